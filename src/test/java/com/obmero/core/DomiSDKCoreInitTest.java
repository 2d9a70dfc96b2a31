package com.obmero.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obmero.authcore.AccountTestSupport;
import com.obmero.authcore.info.DomiSDKInitResult;
import com.obmero.core.info.DomiSDKConfiguration;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.base.SDKInitProvider;
import com.obmero.sdk.net.HostConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;
import stub.backend.Store;

/** S1: the SDK's start from sdkinfo.res, its init against the backend, its hosts and init errors. */
@RunWith(RobolectricTestRunner.class)
public class DomiSDKCoreInitTest {

    private String backend;
    private Activity activity;

    static final class InitResult implements DomiSDKCallback<DomiSDKInitResult> {
        boolean done;
        DomiSDKError error;

        @Override
        public void success(DomiSDKInitResult info) {
            done = true;
        }

        @Override
        public void failure(DomiSDKError info) {
            error = info;
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start().baseUrl();
        Store.clear();
        // each test starts from an SDK that has not been initialised, as a new process does
        AccountTestSupport.resetProcessState();
        Robolectric.setupContentProvider(SDKInitProvider.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        DomiSDKCore.getInstance().setDebug(false);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    private InitResult init() throws InterruptedException {
        InitResult result = new InitResult();
        DomiSDKCore.getInstance().SDKInit(activity, new DomiSDKConfiguration("1.1.0"), result);
        await(() -> result.done);
        return result;
    }

    private Map<String, Object> game() {
        Map<String, Object> game = new ConcurrentHashMap<>();
        game.put("login_configs", "[]");
        game.put("open_params", "{\"social\":{\"addChatGroupUrl\":\"https://chat.example/g1\"}}");
        game.put("region", "SG");
        Store.table("sdk_games").put(activity.getPackageName(), game);
        return game;
    }

    @Test
    public void initFetchesTheGameSettingsFromTheHostSetForTheSdk() throws Exception {
        // the provider applied sdkinfo.res's sdk_host; the game points the SDK at the backend
        assertEquals("https://sdk-api.example/", HostConfig.getApi().baseUrl().toString());
        DomiSDKCore.getInstance().setSdkUrl(backend);
        game();

        InitResult result = init();

        assertEquals(null, result.error);
        assertTrue(DomiSDKCore.getInstance().isHasInit());
        assertEquals("SG", DomiSDKCore.getInstance().getRegion());
        assertEquals(1, Store.table("sdk_devices").size());
        assertEquals(1, Store.table("sdk_devices").values().iterator().next().get("init_count"));
    }

    @Test
    public void debugModeSwitchesToTheTestGatewayAndBack() {
        DomiSDKCore.getInstance().setSdkUrl(backend);
        DomiSDKCore.getInstance().setDebug(true);
        assertEquals("https://api-gateway-test.example/", HostConfig.getApi().baseUrl().toString());
        DomiSDKCore.getInstance().setDebug(false);
        assertEquals(backend + "/", HostConfig.getApi().baseUrl().toString());
    }

    @Test
    public void initErrorsCarryTheHttpOrServerCode() throws Exception {
        DomiSDKCore.getInstance().setSdkUrl(backend + "/nowhere");
        InitResult http = init();
        assertEquals(10013, http.error.getClientCode());
        assertEquals(404, http.error.getDomainCode());

        DomiSDKCore.getInstance().setSdkUrl(backend);
        game().put("disabled", true);
        InitResult server = init();
        assertEquals(10014, server.error.getClientCode());
        assertEquals(4003, server.error.getDomainCode());
        assertEquals("SDKErrorDomainSDKServer", server.error.getErrorDomain());
        assertFalse(DomiSDKCore.getInstance().isHasInit());
    }
}
