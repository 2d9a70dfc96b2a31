package com.welsatra.card.vip.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.welsatra.card.vip.MainActivity;
import com.welsatra.card.vip.R;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.login.views.NewLoginActivity;
import com.welsatra.card.vip.login.views.VerifyEmailActivity;
import com.welsatra.card.vip.manager.UserManager;
import com.obmero.core.DomiSDKCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stub.backend.AppLoginRoutes;
import stub.backend.Store;

/** "Not now" signs in as a guest, whose start inits the SDK; a guest becomes a member with a mailed code, once an email is free. */
@RunWith(AppTestRunner.class)
public class GuestLoginTest {

    @Before
    public void setUp() throws Exception {
        LoginFlows.start();
    }

    private Map<String, Object> loginAsGuest() throws Exception {
        NewLoginActivity login = LoginFlows.open(NewLoginActivity.class, new Intent());
        LoginFlows.tap(login, R.id.linear_register);
        LoginFlows.tap(login, R.id.tv_not_now);
        assertEquals(MainActivity.class.getName(), AppTestSupport.awaitStarted().getComponent().getClassName());
        for (Map<String, Object> user : Store.table("app_users").values()) {
            if (user.get("loginToken").equals(UserManager.getInstance().getToken())) {
                return user;
            }
        }
        throw new AssertionError("no user has the stored token");
    }

    private VerifyEmailActivity askToBecomeMember(String email) throws Exception {
        // As the React Native page opens it: with the source of the upgrade for the sign-up events.
        NewLoginActivity.toVisitorLoginActivity(RuntimeEnvironment.getApplication(), new Bundle());
        NewLoginActivity upgrade = LoginFlows.follow(NewLoginActivity.class);
        return LoginFlows.toVerifyEmail(upgrade, email, "secret12");
    }

    @Test
    public void notNowSignsInAsAGuest() throws Exception {
        Map<String, Object> guest = loginAsGuest();
        assertEquals(AppLoginRoutes.GUEST_GROUP, guest.get("groupId"));
    }

    @Test
    public void aGuestsStartInitsTheSdk() throws Exception {
        loginAsGuest();
        LoginFlows.open(MainActivity.class, new Intent());
        AppTestSupport.await(DomiSDKCore.getInstance()::isHasInit);
    }

    @Test
    public void aGuestBecomesAMemberWithTheMailedCode() throws Exception {
        Map<String, Object> guest = loginAsGuest();
        VerifyEmailActivity verify = askToBecomeMember("gus@example.com");
        LoginFlows.type(verify, R.id.edit_enter_verify_code, LoginFlows.awaitCodeSentTo("gus@example.com"));
        LoginFlows.tap(verify, R.id.btn_change);

        AppTestSupport.await(verify::isFinishing);
        assertEquals(999, shadowOf(verify).getResultCode());
        assertEquals("1", guest.get("groupId"));
        assertEquals("gus@example.com", guest.get("email"));
    }

    @Test
    public void anEmailTakenByAnotherAccountIsNotLinked() throws Exception {
        LoginFlows.register("taken@example.com", "secret12");
        UserManager.getInstance().logout(true);
        Map<String, Object> guest = loginAsGuest();
        VerifyEmailActivity verify = askToBecomeMember("taken@example.com");
        LoginFlows.type(verify, R.id.edit_enter_verify_code, LoginFlows.awaitCodeSentTo("taken@example.com"));
        LoginFlows.tap(verify, R.id.btn_change);

        // the loading dialog shows first; the answer replaces it with the sign-in offer
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign_in) != null);
        assertEquals(AppLoginRoutes.GUEST_GROUP, guest.get("groupId"));
        assertEquals("", guest.get("email"));
    }
}
