package com.welsatra.card.vip.reactnative.module;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.reactnative.RnTestSupport;
import com.welsatra.card.vip.reactnative.base.BaseReactPackage;
import com.welsatra.card.vip.reactnative.common.CommonRNActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** "Guess what you copied": JS hands over the clipboard text when a page comes to the front. */
@RunWith(AppTestRunner.class)
public class AppLifecycleTest {

    @Test
    public void copiedTextThatFindsNoGoodsOffersTheSearchDialog() throws Exception {
        AppTestSupport.reset();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("client://common_rn_page?componentName=OrderPage"));
        Robolectric.buildActivity(CommonRNActivity.class, link).setup();
        AppLifecycle module = RnTestSupport.module(new BaseReactPackage(), "AppLifeCycle");

        module.onShowGuessGoodsDialog("no goods are called like this");

        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("SearchSuggestDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());
    }
}
