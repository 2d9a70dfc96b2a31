package com.welsatra.card.vip.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.login.views.NewLoginActivity;
import com.welsatra.card.vip.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The Facebook button opens Facebook's sign-in; coming back without it signs nobody in. */
@RunWith(AppTestRunner.class)
public class FacebookLoginTest {

    @Before
    public void setUp() throws Exception {
        LoginFlows.start();
    }

    @Test
    public void theFacebookButtonOpensFacebookSignIn() throws Exception {
        NewLoginActivity login = LoginFlows.open(NewLoginActivity.class, new Intent());
        LoginFlows.tap(login, R.id.im_facebook);
        AppTestSupport.await(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.facebook.FacebookActivity", started.intent.getComponent().getClassName());

        shadowOf(login).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        AppTestSupport.await(() -> login.getString(R.string.verify_email_server_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", UserManager.getInstance().getToken());
    }
}
