package com.welsatra.card.vip.host;

import com.welsatra.card.vip.manager.OnlineTimer;
import com.welsatra.card.vip.util.SpUtils;
import com.obmero.app.core.AdService;

import org.greenrobot.eventbus.EventBus;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

import stub.backend.BackendServer;
import stub.push.PushServerClient;

/**
 * Runs the app under Robolectric against the backend stand-in: the server starts before the app
 * does, the developer kit's host settings and, while a test runs, the push server's property point
 * every app host at it, each test's app starts on a store with every area's seed data, and the
 * sandbox shares the server's classes (stub.backend) so that tests see the same store. The
 * application is BcBuyApplication (robolectric.properties of the app package).
 */
public class AppTestRunner extends RobolectricTestRunner {

    private static final String[] HOST_KEYS = {
            "HOST_DEFUALT_API", "HOST_CLIENT_API", "HOST_WEB_API", "HOST_WEB_RES_PRIVILEGE", "HOST_WEB_RES_EXCITATION", "HOST_ADS",
            "HOST_AUCTION", "HOST_SENSORS", "HOST_SENSORS_ABTEST"};

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        String base = BackendServer.start().baseUrl();
        for (String key : HOST_KEYS) {
            System.setProperty("developer.kit." + key, base);
        }
    }

    /** Each test's app starts on a store holding every area's seed data, as a new process meets the backend. */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        BackendServer.reset();
        // the push server is this test's: an app of a plain Robolectric test registers with its own stand-in
        System.setProperty(PushServerClient.SERVER_PROPERTY, BackendServer.start().baseUrl());
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return AppLifecycle.class;
    }

    /** Each test's app starts as a new process: the last app's process-wide registrations end with it. */
    public static class AppLifecycle extends DefaultTestLifecycle {
        @Override
        public void afterTest(Method method) {
            try {
                // the answers to this app's requests come back to it, not to the next test's app
                BackendServer.awaitQuiet(100, 2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (EventBus.getDefault().isRegistered(AdService.INSTANCE)) {
                AdService.INSTANCE.release();
            }
            System.clearProperty(PushServerClient.SERVER_PROPERTY);
            SpUtils.prefs = null;
            OnlineTimer.getInstance().pause();
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stub.backend")
                .build();
    }
}
