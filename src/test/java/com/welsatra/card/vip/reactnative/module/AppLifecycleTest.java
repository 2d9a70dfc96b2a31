package com.welsatra.card.vip.reactnative.module;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.reactnative.RnTestSupport;
import com.welsatra.card.vip.reactnative.base.BaseReactPackage;
import com.welsatra.card.vip.reactnative.common.CommonRNActivity;
import com.welsatra.card.vip.search.views.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** "Guess what you copied": JS hands over the clipboard text when a page comes to the front. */
@RunWith(AppTestRunner.class)
public class AppLifecycleTest {

    private static String dialogFor(String clipboard) throws Exception {
        AppTestSupport.reset();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("client://common_rn_page?componentName=OrderPage"));
        Robolectric.buildActivity(CommonRNActivity.class, link).setup();
        AppLifecycle module = RnTestSupport.module(new BaseReactPackage(), "AppLifeCycle");

        module.onShowGuessGoodsDialog(clipboard);

        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog().getClass().getSimpleName();
    }

    @Test
    public void copiedTextThatFindsNoGoodsOffersTheSearchDialog() throws Exception {
        assertEquals("SearchSuggestDialog", dialogFor("老式搪瓷茶缸"));
    }

    @Test
    public void theSearchDialogSearchesTheCopiedText() throws Exception {
        dialogFor("老式搪瓷茶缸");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_taobao).performClick();
        Intent open;
        do {
            open = AppTestSupport.awaitStarted();
        } while (!SearchActivity.class.getName().equals(open.getComponent().getClassName()));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        AppTestSupport.pass(100);
        assertEquals("老式搪瓷茶缸", search.getSupportFragmentManager().findFragmentById(R.id.result_container).getArguments().getString("keyword"));
    }

    @Test
    public void copiedGoodsLinkShowsThatGoods() throws Exception {
        assertEquals("MultiPlatformGoodsDialog", dialogFor("【无线蓝牙耳机】https://item.taobao.com/item.htm?id=600100 打开淘宝"));
    }
}
