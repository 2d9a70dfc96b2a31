package com.welsatra.card.vip.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.login.views.NewLoginActivity;
import com.welsatra.card.vip.login.views.VerifyEmailActivity;
import com.welsatra.card.vip.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

import stub.backend.Store;

/** Registering and signing in with an email and the code mailed to it; its input rules. */
@RunWith(AppTestRunner.class)
public class EmailLoginTest {

    @Before
    public void setUp() throws Exception {
        LoginFlows.start();
    }

    @Test
    public void theMailedCodeRegistersTheEmailAndSignsIn() throws Exception {
        LoginFlows.register("ann@example.com", "secret12");

        Map<String, Object> user = LoginFlows.userWithEmail("ann@example.com");
        assertEquals("1", user.get("groupId"));
        assertEquals(user.get("loginToken"), UserManager.getInstance().getToken());
        assertEquals(user.get("sessionToken"), UserManager.getInstance().getSessionToken());
    }

    @Test
    public void anEmptyOrMalformedEmailIsRefusedBeforeAnyCodeIsSent() throws Exception {
        NewLoginActivity login = LoginFlows.open(NewLoginActivity.class, new Intent());
        LoginFlows.tap(login, R.id.linear_register);
        LoginFlows.type(login, R.id.edit_enter_password, "secret12");
        for (String email : new String[]{" ", "ann@", "ann.example.com"}) {
            LoginFlows.type(login, R.id.edit_enter_email, email);
            LoginFlows.tap(login, R.id.btn_sign_in);
            assertEquals(View.VISIBLE, login.findViewById(R.id.tv_error_tint).getVisibility());
            assertEquals(login.getString(R.string.new_login_activity_error_tint), LoginFlows.text(login, R.id.tv_error_tint));
        }
        assertNull(AppTestSupport.nextStarted());
        assertTrue(Store.table("outbox").isEmpty());
    }

    @Test
    public void aWrongCodeIsShownAndSignsNobodyIn() throws Exception {
        NewLoginActivity login = LoginFlows.open(NewLoginActivity.class, new Intent());
        VerifyEmailActivity verify = LoginFlows.toVerifyEmail(login, "bea@example.com", "secret12");
        String code = LoginFlows.awaitCodeSentTo("bea@example.com");
        LoginFlows.type(verify, R.id.edit_enter_verify_code, code.equals("000000") ? "111111" : "000000");
        LoginFlows.tap(verify, R.id.btn_change);

        AppTestSupport.await(() -> verify.findViewById(R.id.tv_error_tint).getVisibility() == View.VISIBLE);
        assertEquals(verify.getString(R.string.verify_email_invalid_code), LoginFlows.text(verify, R.id.tv_error_tint));
        assertNull(AppTestSupport.nextStarted());
        assertNull(LoginFlows.userWithEmail("bea@example.com"));
        assertEquals("", UserManager.getInstance().getToken());
    }
}
