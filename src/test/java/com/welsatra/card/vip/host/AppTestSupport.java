package com.welsatra.card.vip.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.welsatra.card.vip.manager.OnlineParamsManager;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.util.SpUtils;
import com.obmero.authcore.AccountTestSupport;
import com.obmero.constants.DomiConstants;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stub.backend.AppRoutes;
import stub.backend.Store;

/** What the app's tests and the host share: a clean start, a logged-in user, waiting. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * The app's process-wide state back to a fresh start (the singletons outlive one test's
     * application), with the privacy policies agreed to. The store, with every area's seed data, was
     * set before the application started (AppTestRunner) and keeps what its start-up requests made.
     */
    public static void reset() throws Exception {
        // what the last test's app left under way (answers posted to the main looper) lands before it is undone
        shadowOf(Looper.getMainLooper()).idle();
        SpUtils.prefs = null;
        UserManager.getInstance().logout(true);
        Field loginDay = UserManager.class.getDeclaredField("loginDayState");
        loginDay.setAccessible(true);
        loginDay.setInt(UserManager.getInstance(), -1);
        Field init = OnlineParamsManager.class.getDeclaredField("isInit");
        init.setAccessible(true);
        init.setBoolean(OnlineParamsManager.getInstance(), false);
        Field auditParams = OnlineParamsManager.class.getDeclaredField("auditParams");
        auditParams.setAccessible(true);
        auditParams.set(OnlineParamsManager.getInstance(), Collections.emptyMap());
        AccountTestSupport.resetProcessState();
        setPrivacyAgreed(true);
    }

    /** Stores whether the user agreed to the privacy policies; a first start has not. */
    public static void setPrivacyAgreed(boolean agreed) {
        SpUtils.setBoolean(RuntimeEnvironment.getApplication(), DomiConstants.PreferenceKeys.CAN_INIT_ALL_SDK, agreed);
    }

    /** A user of the backend with a live SDK session, logged in on the device as a stored login does. */
    public static Map<String, Object> login(String name) {
        Map<String, Object> user = AppRoutes.createUser(name, name + "@example.com");
        // the SDK session the login was made with, valid for the day
        Map<String, Object> session = new ConcurrentHashMap<>();
        session.put("account", String.valueOf(user.get("uid")));
        session.put("expires", System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1));
        Store.table("sessions").put((String) user.get("sessionToken"), session);
        Context context = RuntimeEnvironment.getApplication();
        SpUtils.setString(context, "token", (String) user.get("loginToken"));
        SpUtils.setString(context, "sessionToken", (String) user.get("sessionToken"));
        UserManager.getInstance().saveUid(String.valueOf(user.get("uid")));
        return user;
    }

    /** Runs the main looper (its clock too) until the condition holds; answers arrive on it. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            pass(50);
        }
    }

    /** Lets millis of app time pass, and a little real time for network answers. */
    public static void pass(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Math.min(50, millis - t), TimeUnit.MILLISECONDS);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity and returns its intent. */
    public static Intent awaitStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }
}
