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
import com.welsatra.card.vip.reactnative.RnTestSupport;
import com.welsatra.card.vip.reactnative.RnTestSupport.JsCallback;
import com.welsatra.card.vip.reactnative.base.ContextKeyManager;
import com.welsatra.card.vip.reactnative.common.CommonRNActivity;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** RN dialogs that JS opens over a page, by the dialog manager module. */
@RunWith(AppTestRunner.class)
public class RnDialogTest {

    private RNDialogReactModule module;
    private String pageToken;

    @Before
    public void setUp() {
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
        ReactNativeDialog rnDialog = (ReactNativeDialog) dialog;
        assertSame(rnDialog.rootView, dialog.findViewById(rnDialog.rootView.getId()));

        JsCallback closed = new JsCallback();
        module.dismissNativeDialog(pageToken, dialogToken, closed);
        ShadowLooper.idleMainLooper();
        assertEquals("{\"status\":\"succeed\"}", closed.args[1]);
        assertFalse(dialog.isShowing());
        assertNull(DialogTokenManager.getInstance().getDialogByToken(dialogToken));
    }

    @Test
    public void closingAnUnknownDialogAnswersNotFound() {
        JsCallback closed = new JsCallback();
        module.dismissNativeDialog(pageToken, "no-such-dialog", closed);
        assertEquals("{\"ErrorMsg\":\"dialogNotFound\"}", closed.args[0]);
    }
}
