package com.welsatra.card.vip.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.welsatra.card.vip.MainActivity;
import com.welsatra.card.vip.R;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.login.views.NewLoginActivity;
import com.welsatra.card.vip.manager.AppPreloader;
import com.welsatra.card.vip.manager.OnlineParamsManager;
import com.welsatra.card.vip.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stub.backend.Store;

/** The launcher loads the online params and routes by the stored login; retry on failure. */
@RunWith(AppTestRunner.class)
public class LaunchRouteTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    private Intent launch() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return AppTestSupport.awaitStarted();
    }

    @Test
    public void aStoredLoginGoesToTheMainPageWhichRefreshesItsToken() throws Exception {
        // a new process has not preloaded yet
        Field preloading = AppPreloader.class.getDeclaredField("preloading");
        preloading.setAccessible(true);
        preloading.set(null, null);
        Map<String, Object> user = AppTestSupport.login("alice");
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(OnlineParamsManager.getInstance().isInit());
        Robolectric.buildActivity(MainActivity.class, next).setup();
        AppTestSupport.await(() -> user.get("loginToken").equals(UserManager.getInstance().getToken()));
    }

    @Test
    public void withoutALoginTheLoginPageOpens() throws Exception {
        Intent next = launch();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failedOnlineParamsShowRetryAndRetryGoesOn() throws Exception {
        Map<String, Object> params = Store.table("app_online_params").remove("com.welsatra.card.vip");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        View error = splash.get().findViewById(R.id.layout_error);
        AppTestSupport.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(null, AppTestSupport.nextStarted());

        Store.table("app_online_params").put("com.welsatra.card.vip", new ConcurrentHashMap<>(params));
        splash.get().findViewById(R.id.btn_retry).performClick();
        Intent next = AppTestSupport.awaitStarted();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
