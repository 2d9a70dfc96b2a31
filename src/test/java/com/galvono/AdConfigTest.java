package com.galvono;

import static com.galvono.AdEngineTestSupport.app;
import static com.galvono.AdEngineTestSupport.await;
import static com.galvono.AdEngineTestSupport.placement;
import static com.galvono.AdEngineTestSupport.unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quadator.common.Imod;
import com.quadator.mobileads.ImodRewardedVideos;
import com.quadator.mobileads.TestAdapters;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stub.backend.AdRoutes;
import stub.backend.BackendServer;
import stub.backend.Store;

/** D1: ad init fetches the app's ad model from the ad server, loads its units, bids, and survives a failed fetch. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    private String backend;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start().baseUrl();
        Store.clear();
        AdEngineTestSupport.reset(backend);
        TestAdapters.loads.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRoutes.putApp("game", app(1, "highestShow"));
        String rewarded = TestAdapters.Rewarded.class.getName();
        AdRoutes.putUnit("game", "reward", "p1", unit("r-low", 1, 3.0,
                placement("max", rewarded, new JSONObject().put("placement_id", "low").put("fill", "true"))));
        AdRoutes.putUnit("game", "reward", "p1", unit("r-high", 9, 1.0,
                placement("max", rewarded, new JSONObject().put("placement_id", "high").put("fill", "true"))));
        AdRoutes.putEntry("game", "reward", "level_end", "p1", false);
        AdRoutes.putEntry("game", "reward", "shop", "p1", true);
    }

    @Test
    public void initFetchesTheAppsModelLoadsByPriorityAndShowsByPrice() throws Exception {
        Map<String, String> params = new HashMap<>();
        Imod.setInGameOnlineParamsListener(params::putAll);
        Imod.getAbSettingFromServer("game", "puid-7", activity, null);

        await(() -> ImodRewardedVideos.hasRewardedVideo("level_end") && TestAdapters.loads.size() == 2);
        assertEquals(Arrays.asList("high", "low"), TestAdapters.loads);
        assertEquals("r-low", AdMasterManager.pickAdUnit("level_end", "reward"));
        assertEquals("rule-1", AdMasterManager.ruleName);
        assertEquals(AdRoutes.road("puid-7"), AdMasterManager.roadName);
        assertEquals("3", params.get("level_gate"));
        assertTrue(AdMasterManager.forbiddenEntries.contains("shop"));
    }

    @Test
    public void failedFetchFallsBackToTheCachedModel() throws Exception {
        Imod.getAbSettingFromServer("game", "puid-7", activity, null);
        await(() -> TestAdapters.loads.size() == 2);

        AdEngineTestSupport.reset("http://127.0.0.1:1");
        TestAdapters.loads.clear();
        Imod.getAbSettingFromServer("game", "puid-7", activity, null);
        await(() -> TestAdapters.loads.size() == 2);
        assertEquals(2, AdMasterManager.getAdUnits().size());
    }

    @Test
    public void auctionWinnerLeadsItsPlacementsWaterfall() throws Exception {
        JSONArray biddings = new JSONArray()
                .put(new JSONObject().put("network", "max").put("data", "{\"placement_id\":\"bid-max\"}"))
                .put(new JSONObject().put("network", "cheap").put("data", "{\"placement_id\":\"bid-cheap\"}"));
        AdRoutes.putBiddings("game", "reward", "p1", biddings);
        AdRoutes.putBid("game", "max", 5.0);
        AdRoutes.putBid("game", "cheap", 1.0);

        Imod.getAbSettingFromServer("game", "puid-7", activity, null);
        await(() -> pendingOf("r-low") != null || pendingOf("r-high") != null);
        JSONObject winner = pendingOf("r-low") != null ? pendingOf("r-low") : pendingOf("r-high");
        assertEquals("max", winner.getString("network"));
        assertEquals(5.0, winner.getDouble("price"), 0);
        assertEquals("com.mopub.mobileads.MaxRewardedVideoCustomEvent",
                winner.getJSONObject("placementData").getString("x-custom-event-class-name"));
    }

    private static JSONObject pendingOf(String adUnitId) {
        AdUnitSetting setting = AdMasterManager.getAdUnits().get(adUnitId);
        return setting == null || setting.getPendingAds().isEmpty() ? null : setting.getPendingAds().get(0);
    }
}
