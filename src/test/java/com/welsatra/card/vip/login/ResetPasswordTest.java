package com.welsatra.card.vip.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.welsatra.card.vip.MainActivity;
import com.welsatra.card.vip.R;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.login.views.ForgotPassWordActivity;
import com.welsatra.card.vip.login.views.NewLoginActivity;
import com.welsatra.card.vip.login.views.ResetPassWordActivity;
import com.welsatra.card.vip.login.views.ResetSuccessActivity;
import com.welsatra.card.vip.login.views.VerifyEmailActivity;
import com.welsatra.card.vip.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import stub.backend.Store;

/** A forgotten password is reset with a mailed code, and the new one signs in. */
@RunWith(AppTestRunner.class)
public class ResetPasswordTest {

    @Before
    public void setUp() throws Exception {
        LoginFlows.start();
    }

    /** From the sign-in tab's "Forgot Password?" to the new-password page of the email. */
    private ResetPassWordActivity toResetPage(String email) throws Exception {
        NewLoginActivity login = LoginFlows.open(NewLoginActivity.class, new Intent());
        LoginFlows.tap(login, R.id.linear_sign_in);
        LoginFlows.tap(login, R.id.tv_forgot_password);
        ForgotPassWordActivity forgot = LoginFlows.follow(ForgotPassWordActivity.class);
        Store.table("outbox").clear();
        LoginFlows.type(forgot, R.id.edit_enter_email_address, email);
        LoginFlows.tap(forgot, R.id.btn_verify_email);
        VerifyEmailActivity verify = LoginFlows.follow(VerifyEmailActivity.class);
        LoginFlows.type(verify, R.id.edit_enter_verify_code, LoginFlows.awaitCodeSentTo(email));
        LoginFlows.tap(verify, R.id.btn_change);
        return LoginFlows.follow(ResetPassWordActivity.class);
    }

    private void enter(ResetPassWordActivity reset, String password, String confirm) throws Exception {
        LoginFlows.type(reset, R.id.edit_new_password, password);
        LoginFlows.type(reset, R.id.edit_confirm_password, confirm);
        LoginFlows.tap(reset, R.id.btn_change);
    }

    @Test
    public void aMailedCodeSetsANewPasswordThatSignsIn() throws Exception {
        LoginFlows.register("cat@example.com", "oldpass1");
        UserManager.getInstance().logout(true);
        enter(toResetPage("cat@example.com"), "newpass1", "newpass1");
        LoginFlows.follow(ResetSuccessActivity.class);

        NewLoginActivity login = LoginFlows.open(NewLoginActivity.class, new Intent());
        LoginFlows.tap(login, R.id.linear_sign_in);
        assertEquals("cat@example.com", LoginFlows.text(login, R.id.edit_enter_email));
        LoginFlows.type(login, R.id.edit_enter_password, "newpass1");
        LoginFlows.tap(login, R.id.btn_sign_in);
        assertEquals(MainActivity.class.getName(), AppTestSupport.awaitStarted().getComponent().getClassName());
        assertEquals(LoginFlows.userWithEmail("cat@example.com").get("loginToken"), UserManager.getInstance().getToken());
    }

    @Test
    public void differentPasswordsAreRefused() throws Exception {
        LoginFlows.register("dan@example.com", "oldpass1");
        ResetPassWordActivity reset = toResetPage("dan@example.com");
        enter(reset, "newpass1", "newpass2");
        assertEquals(View.VISIBLE, reset.findViewById(R.id.tv_password_tint).getVisibility());
        assertEquals(reset.getString(R.string.reset_password_inconsistent), LoginFlows.text(reset, R.id.tv_password_tint));
        assertNull(AppTestSupport.nextStarted());
    }

    @Test
    public void anEmailWithoutAccountCannotBeReset() throws Exception {
        ResetPassWordActivity reset = toResetPage("nobody@example.com");
        enter(reset, "newpass1", "newpass1");
        AppTestSupport.await(() -> reset.getString(R.string.reset_password_email_not_exist).equals(LoginFlows.text(reset, R.id.tv_password_tint)));
        assertNull(AppTestSupport.nextStarted());
    }
}
