package com.obmero.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obmero.abtest.config.ApiEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;
import stub.backend.Store;

/** S8: online params and AB tests from the backend, the cache and the timeout fallback. */
@RunWith(RobolectricTestRunner.class)
public class DomiABTestClientTest {

    private Context context;
    private String backend;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        backend = BackendServer.start().baseUrl();
        Store.clear();
        ApiEnvironment.setBaseUrl(backend);
        Map<String, Object> config = new ConcurrentHashMap<>();
        config.put("params", "{\"adType_homepage\":2}");
        config.put("version", 7);
        Store.table("ab_configs").put("home", config);
        Map<String, Object> experiment = new ConcurrentHashMap<>();
        experiment.put("cgi", "home");
        experiment.put("layer", "L1");
        experiment.put("roads", "[{\"road\":\"A\",\"params\":{\"btn_color\":\"red\"}},"
                + "{\"road\":\"B\",\"params\":{\"btn_color\":\"blue\"}}]");
        experiment.put("white_list", "[\"white-puid\"]");
        experiment.put("white_road", "B");
        Store.table("ab_experiments").put("button", experiment);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    @Test
    public void initFetchesTheUsersParamsAndLaterReadsComeFromTheCache() throws Exception {
        DomiABTestConfigOptions options = new DomiABTestConfigOptions(context, "home", "cardvip");
        options.setPuid("white-puid");
        boolean[] inited = new boolean[2];
        DomiABTestClient.init(options, 5, ok -> {
            inited[0] = true;
            inited[1] = ok;
        });
        await(() -> inited[0]);
        assertTrue(inited[1]);

        assertEquals(2, (int) DomiABTestClient.fastGetABTest("adType_homepage", 1).getValue());
        DomiABTestOnlineParam<String> color = DomiABTestClient.fastGetABTest("btn_color", "none");
        assertEquals("blue", color.getValue());
        assertEquals("7", color.getDataVersion());
        assertEquals("x", DomiABTestClient.fastGetABTest("unknown", "x").getValue());

        Object[] async = new Object[1];
        DomiABTestClient.<String>asyncGetABTest("btn_color", "none", 5, param -> async[0] = param.getValue());
        await(() -> async[0] != null);
        assertEquals("blue", async[0]);
        assertEquals(1, Store.table("ab_requests").get("white-puid").get("count"));
    }

    static final class TestList implements DomiGetTestListCallback {
        DomiTestListInfo info;
        DomiABTestError error;

        @Override
        public void onSuccess(DomiTestListInfo testListInfo) {
            info = testListInfo;
        }

        @Override
        public void onFail(DomiABTestError e) {
            error = e;
        }
    }

    private TestList testList(int timeoutSeconds) throws InterruptedException {
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("adType_homepage", 1);
        TestList result = new TestList();
        DomiABTestClient.getOnlineParamsAsync(context, "home", "legacy-user", "p1", "u1", "", timeoutSeconds,
                defaults, result);
        await(() -> result.info != null || result.error != null);
        return result;
    }

    @Test
    public void aTimedOutFetchFallsBackToTheCacheThenToTheDefaults() throws Exception {
        TestList online = testList(5);
        assertEquals(DomiTestListInfo.SourceType.Online, online.info.getStatus());
        assertEquals(2, online.info.getParams().get("adType_homepage"));

        ApiEnvironment.setBaseUrl("http://127.0.0.1:1");
        TestList cached = testList(1);
        assertEquals(DomiTestListInfo.SourceType.Cache, cached.info.getStatus());
        assertEquals(2, cached.info.getParams().get("adType_homepage"));

        com.base.util.io.PreferencesUtil.removeKey(context, "cache_online_params");
        TestList defaults = testList(1);
        assertEquals(DomiTestListInfo.SourceType.Default, defaults.info.getStatus());
        assertEquals(1, defaults.info.getParams().get("adType_homepage"));
    }
}
