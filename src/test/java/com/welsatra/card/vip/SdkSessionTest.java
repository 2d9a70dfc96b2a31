package com.welsatra.card.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.login.LoginFlows;
import com.welsatra.card.vip.login.views.NewLoginActivity;
import com.welsatra.card.vip.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Map;

import stub.backend.Store;

/** A stored login whose SDK session the server has ended (error 1003) goes back to the login page. */
@RunWith(AppTestRunner.class)
public class SdkSessionTest {

    @Test
    public void anEndedSdkSessionIsClearedAndOpensTheLoginPageAsExpired() throws Exception {
        LoginFlows.start();
        Map<String, Object> user = AppTestSupport.login("sal");
        Store.table("sessions").remove((String) user.get("sessionToken"));
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent[] login = new Intent[1];
        AppTestSupport.await(() -> {
            Intent next = AppTestSupport.nextStarted();
            if (next != null && NewLoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                login[0] = next;
            }
            return login[0] != null;
        });
        assertTrue(login[0].getBooleanExtra("loginStatusExpired", false));
        assertEquals("", UserManager.getInstance().getSessionToken());
    }
}
