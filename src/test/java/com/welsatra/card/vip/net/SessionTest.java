package com.welsatra.card.vip.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welsatra.card.vip.MainActivity;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.login.views.NewLoginActivity;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stub.backend.AppRoutes;

/** A stored login refreshes its token on the main page; an expired one (401) opens login. */
@RunWith(AppTestRunner.class)
public class SessionTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    @Test
    public void theMainPageRefreshesTheStoredToken() throws Exception {
        Map<String, Object> user = AppTestSupport.login("bob");
        String old = UserManager.getInstance().getToken();
        Robolectric.buildActivity(MainActivity.class).setup();
        // the refresh replaced the token at the server, and the user loaded; the page's user fetch
        // runs beside the refresh, so the app holds the new token or, until the next refresh, the one it replaced
        AppTestSupport.await(() -> old.equals(user.get("previousLoginToken"))
                && ((Number) user.get("uid")).longValue() == UserManager.getInstance().getUserInfo().getUid());
        assertSame(user, AppRoutes.userByToken(UserManager.getInstance().getToken()));
    }

    @Test
    public void anUnknownTokenOpensTheLoginPageAsExpired() throws Exception {
        SpUtils.setString(RuntimeEnvironment.getApplication(), "token", "no-such-token");
        boolean[] failed = new boolean[1];
        UserManager.getInstance().fetchUserInfo((success, info, msg) -> failed[0] = !success);
        Intent login = AppTestSupport.awaitStarted();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("loginStatusExpired", false));
        AppTestSupport.await(() -> failed[0]);
    }
}
