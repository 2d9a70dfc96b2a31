package com.obmero.sdk.customer;

import static com.obmero.sdk.ServicesTestSupport.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.obmero.sdk.gameterm.WebViewActivity;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DomiSDKCustomerManagerTest {

    @Test
    public void opensTheCustomerServicePageOfTheLoggedInAccount() {
        String base = backend();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager.getInstance().setCurrentAccount(
                AccessToken2.parse("{\"game_account_id\":\"acc-42\",\"session_token\":\"s-42\"}"));
        CustomerManager.getInstance().onLoginSucceed();
        CustomerWebController.setEnabled(true);
        Map<String, Object> custom = new HashMap<>();
        custom.put("domi_userId", "u-1");

        assertTrue(DomiSDKCustomerManager.launchCustomerWithTransitPage(activity, null, null, custom));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        Uri url = Uri.parse(page.getStringExtra("url"));
        assertTrue(url.toString().startsWith(base + "/customer/index.html"));
        assertEquals("cardvip", url.getQueryParameter("game_id"));
        assertEquals("acc-42", url.getQueryParameter("account_id"));
        assertEquals("{\"domi_userId\":\"u-1\"}", url.getQueryParameter("custom"));

        // after logout the page no longer names the account; switched off, nothing opens
        CustomerManager.getInstance().clear();
        DomiSDKCustomerManager.launchCustomerWithTransitPage(activity, null, null, custom);
        assertNull(Uri.parse(shadowOf(activity).getNextStartedActivity().getStringExtra("url")).getQueryParameter("account_id"));
        CustomerWebController.setEnabled(false);
        assertFalse(DomiSDKCustomerManager.launchCustomerWithTransitPage(activity, null, null, custom));
        assertNull(shadowOf(activity).getNextStartedActivity());
        CustomerWebController.setEnabled(true);
    }
}
