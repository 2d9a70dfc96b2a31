package com.welsatra.card.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import stub.backend.Store;

/** The welcome page marks the VIP welcome as seen and goes to the main page; renew reloads. */
@RunWith(AppTestRunner.class)
public class VipWelcomeTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    @Test
    public void welcomeMarksTheAchievementAndGoesToTheMainPage() throws Exception {
        Map<String, Object> user = AppTestSupport.login("erin");
        // The page opens from the app, which has loaded the user's achievements by then.
        boolean[] loaded = {false};
        UserManager.getInstance().fetchAchievement((success, info) -> loaded[0] = success);
        AppTestSupport.await(() -> loaded[0]);
        Robolectric.buildActivity(VipWelcomeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("client://vip_welcome"))).setup();
        Intent next = AppTestSupport.awaitStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Map<String, Object> done = Store.table("app_achievements").get(String.valueOf(user.get("uid")));
        assertTrue(done != null && done.containsKey("isShowVipWelcome"));
    }

    @Test
    public void renewReloadsTheUserAndCloses() throws Exception {
        Map<String, Object> user = AppTestSupport.login("finn");
        user.put("vipUser", true);
        ActivityController<VipWelcomeActivity> page = Robolectric.buildActivity(VipWelcomeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("client://vip_welcome?renew=1"))).setup();
        AppTestSupport.await(() -> page.get().isFinishing());
        assertTrue(UserManager.getInstance().isVip());
    }
}
