package com.obmero.ad;

import static com.galvono.AdEngineTestSupport.app;
import static com.galvono.AdEngineTestSupport.await;
import static com.galvono.AdEngineTestSupport.placement;
import static com.galvono.AdEngineTestSupport.unit;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.galvono.AdEngineTestSupport;
import com.obmero.DOMISDK;
import com.quadator.mobileads.TestAdapters;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.AdRoutes;
import stub.backend.BackendServer;
import stub.backend.Store;

/** U2: a Cocos game gets the rewarded, interstitial and native ad events through its plug-in listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CocosCallbacksTest {

    @Test
    public void adEventsReachTheCocosListenerSetAfterTheCallbacks() throws Exception {
        String backend = BackendServer.start().baseUrl();
        Store.clear();
        AdEngineTestSupport.reset(backend);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRoutes.putApp("cocosgame", app(5, "highestShow"));
        AdRoutes.putUnit("cocosgame", "reward", "pr", unit("r1", 5, 1.0, placement("max", TestAdapters.Rewarded.class.getName(),
                new JSONObject().put("placement_id", "rv").put("fill", "true"))));
        AdRoutes.putUnit("cocosgame", "interstitial", "pi", unit("i1", 5, 1.0, placement("max", TestAdapters.Interstitial.class.getName(),
                new JSONObject().put("placement_id", "inter").put("fill", "true"))));
        AdRoutes.putUnit("cocosgame", "native", "pn", unit("n1", 5, 1.0, placement("max", TestAdapters.Native.class.getName(),
                new JSONObject().put("placement_id", "card").put("fill", "true"))));
        AdRoutes.putEntry("cocosgame", "reward", "revive", "pr", false);
        AdRoutes.putEntry("cocosgame", "interstitial", "pause", "pi", false);
        AdRoutes.putEntry("cocosgame", "native", "home", "pn", false);
        List<String> calls = new ArrayList<>();

        DOMISDK.setCocosAdsCallBack();
        DOMISDK.setCocosPluginListener((action, value) -> calls.add(action + " " + value));
        DOMISDK.initAds(activity, "cocosgame", "puid-1", null);
        await(() -> DOMISDK.hasRewardedVideo("revive") && DOMISDK.hasInterstitial("pause") && DOMISDK.hasNativeAd("home"));

        DOMISDK.showVideoAd("revive");
        TestAdapters.Rewarded.last.rewardAndClose();
        DOMISDK.showVideoAd("revive");
        DOMISDK.showInterstitialAd("pause");
        TestAdapters.Interstitial.last.clickAndClose();
        DOMISDK.showNativeAdFixed("home", 0, 0);
        ShadowLooper.idleMainLooper();
        TestAdapters.Native.ads.get("card").impressAndClick();
        DOMISDK.closeNativeAd("home");
        ShadowLooper.idleMainLooper();

        String rewardInfo = new JSONObject().put("gameEntry", "revive").put("adInfo", new JSONObject()
                .put("networkType", "TestNetwork").put("placementId", "rv").put("adUnitId", "r1")).toString();
        assertEquals("rewardedVideoDidAppear " + rewardInfo, calls.get(0));
        List<String> actions = new ArrayList<>();
        for (String call : calls) {
            actions.add(call.substring(0, call.indexOf(' ')));
        }
        assertEquals(Arrays.asList("rewardedVideoDidAppear", "rewardedVideoDidFinishPlay", "rewardedVideoDidDisappear",
                "rewardedVideoDidFailToPlay", "interstitialDidAppear", "interstitialDidReceiveTap", "interstitialDidDisappear",
                "nativeAdDidAppear", "nativeAdDidReceiveTap", "nativeAdDidDisappear"), actions);
        assertEquals("rewardedVideoDidFailToPlay revive", calls.get(3));
    }
}
