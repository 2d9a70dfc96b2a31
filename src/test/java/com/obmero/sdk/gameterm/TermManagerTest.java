package com.obmero.sdk.gameterm;

import static com.obmero.sdk.ServicesTestSupport.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.obmero.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermManagerTest {

    @Test
    public void opensTheTermsAndPrivacyPages() {
        String base = backend();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TermManager terms = TermManager.getInstance();
        terms.setUserPolicyURL(base + "/terms/service.html?game_id=cardvip");
        terms.setPrivacyPolicyURL(base + "/terms/privacy.html?game_id=cardvip");

        terms.showUserPolicyWebView(activity);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        WebViewActivity shown = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView web = shown.findViewById(R.id.cus_ser_web_view);
        assertEquals(base + "/terms/service.html?game_id=cardvip", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.vloading).getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, shown.findViewById(R.id.vloading).getVisibility());

        terms.showPrivacyPolicyWebView(activity);
        page = shadowOf(activity).getNextStartedActivity();
        assertEquals(base + "/terms/privacy.html?game_id=cardvip", page.getStringExtra("url"));

        terms.setPrivacyPolicyURL(" ");
        terms.showPrivacyPolicyWebView(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
