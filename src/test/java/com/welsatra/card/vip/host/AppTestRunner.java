package com.welsatra.card.vip.host;

import com.welsatra.card.vip.BcBuyApplication;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stub.backend.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in: the server starts before the app
 * does, the developer kit's host settings point every app host at it, and the sandbox shares the
 * server's classes (stub.backend) so that tests see the same store.
 */
public class AppTestRunner extends RobolectricTestRunner {

    private static final String[] HOST_KEYS = {
            "HOST_DEFUALT_API", "HOST_CLIENT_API", "HOST_WEB_API", "HOST_WEB_RES_PRIVILEGE", "HOST_WEB_RES_EXCITATION"};

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        String base = BackendServer.start().baseUrl();
        for (String key : HOST_KEYS) {
            System.setProperty("developer.kit." + key, base);
        }
    }

    @Override
    protected Config buildGlobalConfig() {
        return new Config.Builder(super.buildGlobalConfig()).setApplication(BcBuyApplication.class).build();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stub.backend")
                .build();
    }
}
