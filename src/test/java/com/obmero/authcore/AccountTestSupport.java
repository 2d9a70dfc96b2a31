package com.obmero.authcore;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.base.log.config.ApplicationContextHolder;
import com.base.network.HeaderManager;
import com.facebook.internal.FacebookInitProvider;
import com.obmero.authcore.info.DomiSDKInitResult;
import com.obmero.core.DomiSDKCallback;
import com.obmero.core.DomiSDKCore;
import com.obmero.core.info.DomiSDKConfiguration;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.base.SDKInitProvider;
import com.obmero.sdk.config.SdkInfo;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessTokenStore;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.purchase.func.PurchaseManager2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;
import stub.backend.Store;

/**
 * What the account tests share: a started and initialised SDK pointed at the backend stand-in,
 * an empty store and no login left from another test, and callbacks that record their outcome.
 */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /** An empty store, the SDK host on the stand-in, no stored token, and the SDK initialised. */
    static Activity start() throws Exception {
        BackendServer backend = BackendServer.start();
        Store.clear();
        // the providers Android starts with the process: the SDK's and the Facebook SDK's
        Robolectric.setupContentProvider(SDKInitProvider.class);
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.welsatra.card.vip.FacebookInitProvider");
        HostConfig.setSdkHost(backend.baseUrl());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        resetProcessState();
        Result<DomiSDKInitResult> init = new Result<>();
        DomiSDKCore.getInstance().SDKInit(activity, new DomiSDKConfiguration("1.1.0"), init);
        await(() -> init.done);
        assertNull(init.error);
        return activity;
    }

    /**
     * What a new process starts from: an SDK not yet initialised, with the shipped sdkinfo.res and
     * no payment manager, no token in memory, no session headers, no running tasks.
     */
    public static void resetProcessState() throws Exception {
        ApplicationContextHolder.set(RuntimeEnvironment.getApplication());
        setStatic(Class.forName("com.obmero.sdk.command.SdkInitCommand"), "initialized", false);
        Field hasInit = DomiSDKCore.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.setBoolean(DomiSDKCore.getInstance(), false);
        setStatic(SdkInfo.class, "cachedInfo", null);
        setStatic(PurchaseManager2.class, "instance", null);
        setStatic(AccessTokenStore.class, "instance", null);
        LoginManager.getInstance().setCurrentAccount(null);
        HeaderManager.getInstance().removeHeader("session-token");
        HeaderManager.getInstance().removeHeader("game-account-id");
        DomiSDKLoginManager.getInstance().mobileRepetitionClick = false;
        Class<?> single = Class.forName("com.obmero.sdk.task.SingleTask");
        ((Collection<?>) getStatic(single, "runningTaskClasses")).clear();
        ((Collection<?>) getStatic(single, "queuedTasks")).clear();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    /** The last code the stand-in "sent" to an email address or phone number. */
    static String lastCodeSentTo(String to) {
        String code = null;
        long newest = -1;
        for (Map.Entry<String, Map<String, Object>> mail : Store.table("outbox").entrySet()) {
            if (to.equals(mail.getValue().get("to")) && Long.parseLong(mail.getKey()) > newest) {
                newest = Long.parseLong(mail.getKey());
                code = (String) mail.getValue().get("code");
            }
        }
        return code;
    }

    static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Records one outcome of an SDK call. */
    static final class Result<T> implements DomiSDKCallback<T> {
        volatile boolean done;
        T value;
        DomiSDKError error;

        @Override
        public void success(T value) {
            this.value = value;
            done = true;
        }

        @Override
        public void failure(DomiSDKError error) {
            this.error = error;
            done = true;
        }

        Result<T> await() throws InterruptedException {
            AccountTestSupport.await(() -> done);
            return this;
        }
    }
}
