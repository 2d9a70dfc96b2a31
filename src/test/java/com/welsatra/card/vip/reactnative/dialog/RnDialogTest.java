package com.welsatra.card.vip.reactnative.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.reactnative.RnTestSupport;
import com.welsatra.card.vip.reactnative.RnTestSupport.JsCallback;
import com.welsatra.card.vip.reactnative.base.ContextKeyManager;
import com.welsatra.card.vip.reactnative.common.CommonRNActivity;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** RN dialogs that JS opens over a page, by the dialog manager module. */
@RunWith(AppTestRunner.class)
public class RnDialogTest {

    private RNDialogReactModule module;
    private String pageToken;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        module = RNDialogReactModule.getInstance(RnTestSupport.reactContext());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("client://common_rn_page?componentName=OrderPage"));
        pageToken = ContextKeyManager.getInstance().getKey(Robolectric.buildActivity(CommonRNActivity.class, link).setup().get());
    }

    @Test
    public void aDialogFromJsShowsItsComponentAndClosesByItsToken() {
        JsCallback shown = new JsCallback();
        module.showNativeDialog(pageToken, "RewardRulesDialog", JavaOnlyMap.of("title", "Rules"), null, "OrderPage", shown);
        ShadowLooper.idleMainLooper();

        assertNull(shown.args[0]);
        String dialogToken = ((ReadableMap) shown.args[1]).getString("DialogToken");
        Dialog dialog = DialogTokenManager.getInstance().getDialogByToken(dialogToken);
        assertTrue(dialog.isShowing());
        ReactRootView root = ((ReactNativeDialog) dialog).rootView;
        assertSame(dialog.getWindow().getDecorView(), root.getRootView());
        assertEquals("RewardRulesDialog", root.getJSModuleName());
        assertEquals(dialogToken, root.getAppProperties().getString("dialogToken"));

        JsCallback closed = new JsCallback();
        module.dismissNativeDialog(pageToken, dialogToken, closed);
        ShadowLooper.idleMainLooper();
        assertEquals("{\"status\":\"succeed\"}", closed.args[1]);
        assertFalse(dialog.isShowing());
        assertNull(DialogTokenManager.getInstance().getDialogByToken(dialogToken));
    }

    @Test
    public void theGuessGoodsDialogOfJsSearchesItsText() throws Exception {
        module.dialogShow(JavaOnlyMap.of("appContextToken", pageToken, "dialogToken", "guess", "dialogType", "GuessGoodsDialog",
                "params", "老式搪瓷茶缸"));
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("SearchSuggestDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());
        // its close reports to JS in RN's native maps, whose library can't load here
        ShadowDialog.getLatestDialog().setDismissMessage(null);
    }

    @Test
    public void closingAnUnknownDialogAnswersNotFound() {
        JsCallback closed = new JsCallback();
        module.dismissNativeDialog(pageToken, "no-such-dialog", closed);
        assertEquals("{\"ErrorMsg\":\"dialogNotFound\"}", closed.args[0]);
    }
}
