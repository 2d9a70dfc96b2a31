package com.galvono;

import static com.galvono.AdEngineTestSupport.placement;
import static com.galvono.AdEngineTestSupport.unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quadator.mobileads.ImodErrorCode;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;

/** The engine's rules: which unit is shown, network caps and cool-downs, the load queue's order, retries. */
@RunWith(RobolectricTestRunner.class)
public class AdMasterManagerRulesTest {

    @Before
    public void setUp() {
        AdEngineTestSupport.reset("http://127.0.0.1:1");
        Context context = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(AdMasterManager.class, "preferences", context.getSharedPreferences("JDAdMasterManager", 0));
    }

    private static void load(String adType, JSONObject... units) throws Exception {
        JSONArray adunits = new JSONArray();
        for (JSONObject unit : units) {
            adunits.put(unit);
        }
        JSONObject strategy = new JSONObject().put("interstitialCoolDown", 60).put("interstitialMaxDaily", 2)
                .put("rewardCoolDown", 0).put("rewardMaxDaily", 5);
        JSONObject data = new JSONObject().put("ruleName", "r").put("roadName", "a").put("adModelName", "m")
                .put("loadStrategy", new JSONObject().put("maxConcurrent", 2).put("waitingTime", 30000))
                .put("showStrategy", new JSONObject().put("pickStrategy", new JSONObject().put("name", "highestShow")))
                .put("adNetworkShowStrategy", new JSONObject().put("netA", strategy).put("netB", strategy))
                .put("adtypes", new JSONObject().put(adType, new JSONObject()
                        .put("placementGroups", new JSONObject().put("p", new JSONObject().put("adunits", adunits)))
                        .put("entrysMap", new JSONObject().put("e", "p").put("default_" + adType, "p"))))
                .put("ingame", new JSONObject());
        AdMasterManager.adUnits = AdMasterManager.parseSettingString(new JSONObject().put("isSuccess", true).put("data", data).toString(), true);
    }

    private static JSONObject simpleUnit(String id, int priority, double price) throws Exception {
        return unit(id, priority, price, placement("netA", "x.Event", new JSONObject()));
    }

    @Test
    public void showPicksTheBestLoadedPriceWithinEachNetworksDailyCapAndCoolDown() throws Exception {
        load("interstitial", simpleUnit("i1", 1, 5.0), simpleUnit("i2", 1, 3.0), simpleUnit("i3", 1, 9.0));
        AdMasterManager.modifyAdStatus("i1", AdStatus.AD_STATUS_LOAD_SUCCESS, "");
        AdMasterManager.modifyAdStatus("i2", AdStatus.AD_STATUS_LOAD_SUCCESS, "");
        AdMasterManager.getEntryMap().put("i1", new EntryInfo("netA"));
        AdMasterManager.getEntryMap().put("i2", new EntryInfo("netB"));

        assertEquals("i1", AdMasterManager.pickAdUnit("e", "interstitial"));
        assertEquals("i1", AdMasterManager.pickAdUnit("unmapped-entry", "interstitial"));
        assertEquals(5.0, AdMasterManager.getHighestPrices().get("interstitial"), 0);

        AdMasterManager.addInterstitialShowCount("ins", "netA");
        AdMasterManager.addInterstitialShowCount("ins", "netA");
        assertEquals("i2", AdMasterManager.pickAdUnit("e", "interstitial"));

        AdMasterManager.getNetworkStrategies().get("netB").setInterstitialLastCloseTime(System.currentTimeMillis());
        assertEquals("", AdMasterManager.pickAdUnit("e", "interstitial"));
    }

    @Test
    public void loadQueueFillsItsFreeSlotsByPriority() throws Exception {
        load("reward", simpleUnit("low", 1, 1), simpleUnit("mid", 5, 1), simpleUnit("high", 9, 1));
        AdMasterManager.refreshRequestQueue();
        ShadowLooper.idleMainLooper();
        assertEquals(new HashSet<>(Arrays.asList("high", "mid")), AdMasterManager.loadingWindow.keySet());
    }

    @Test
    public void failedUnitWaitsItsRetryDelayButAnExpiredOneReloadsAtOnce() throws Exception {
        load("reward", simpleUnit("failed", 1, 1), simpleUnit("expired", 1, 1));
        long now = System.currentTimeMillis();
        AdMasterManager.modifyAdStatus("failed", AdStatus.AD_STATUS_LOAD_FAIL, "", ImodErrorCode.NETWORK_NO_FILL);
        AdMasterManager.modifyAdStatus("expired", AdStatus.AD_STATUS_LOAD_FAIL, "", ImodErrorCode.EXPIRED);
        AdMasterManager.refreshRequestQueue();
        ShadowLooper.idleMainLooper();
        assertEquals(new HashSet<>(Arrays.asList("expired")), AdMasterManager.loadingWindow.keySet());

        AdUnitSetting failed = AdMasterManager.getAdUnits().get("failed");
        assertFalse(failed.canLoad(now + failed.getRetryDelay() - 1000));
        assertTrue(failed.canLoad(now + failed.getRetryDelay() + 1000));
    }
}
