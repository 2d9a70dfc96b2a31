package com.mopub.mobileads;

import static com.galvono.AdEngineTestSupport.app;
import static com.galvono.AdEngineTestSupport.await;
import static com.galvono.AdEngineTestSupport.placement;
import static com.galvono.AdEngineTestSupport.unit;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.galvono.AdEngineTestSupport;
import com.galvono.AdMasterManager;
import com.galvono.AdStatus;
import com.obmero.DOMIRewardedVideoListener;
import com.obmero.DomiAdInfo;
import com.quadator.common.Imod;
import com.quadator.mobileads.ImodErrorCode;
import com.quadator.mobileads.ImodInterstitial;
import com.quadator.mobileads.ImodRewardedVideos;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import stub.backend.AdRoutes;
import stub.backend.BackendServer;
import stub.backend.Store;

/** D10: the AppLovin MAX adapters as the engine runs them: the SDK set up from the server's network config fills a unit, and each format's failure reaches the game. */
@RunWith(RobolectricTestRunner.class)
public class MaxAdaptersTest {

    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Store.clear();
        AdEngineTestSupport.reset(BackendServer.start().baseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void maxSdkFailsWithoutAKeyAndWithTheServersKeyFillsTheRewardedUnit() throws Exception {
        new MaxAdapterConfiguration().initializeNetwork(activity, new HashMap<>(), (adapter, code) -> events.add(adapter.getSimpleName() + " " + code.name()));
        assertEquals("MaxAdapterConfiguration ADAPTER_CONFIGURATION_ERROR", events.get(0));

        AdRoutes.putApp("game", app(5, "highestShow").put("mediatedNetworks", new JSONObject()
                .put(MaxAdapterConfiguration.class.getName(), new JSONObject().put("sdk_key", "test-sdk-key"))));
        AdRoutes.putUnit("game", "reward", "p1", unit("r1", 1, 1.0, placement("max", MaxRewardedVideoCustomEvent.class.getName(),
                new JSONObject().put("placement_id", "max-r1"))));
        AdRoutes.putEntry("game", "reward", "level_end", "p1", false);
        Imod.getAbSettingFromServer("game", "puid", activity, null);
        await(() -> ImodRewardedVideos.hasRewardedVideo("level_end"));
        assertEquals("test-sdk-key", MaxAdapterConfiguration.getSdk().getSdkKey());
    }

    @Test
    public void maxEventsWithoutAPlacementFailThroughTheEngineToTheGame() throws Exception {
        AdRoutes.putApp("game", app(5, "highestShow"));
        AdRoutes.putUnit("game", "reward", "p1", unit("r1", 1, 1.0, placement("max", MaxRewardedVideoCustomEvent.class.getName(), new JSONObject())));
        AdRoutes.putUnit("game", "interstitial", "p2", unit("i1", 1, 1.0, placement("max", MaxInterstitialCustomEvent.class.getName(), new JSONObject())));
        AdRoutes.putUnit("game", "native", "p3", unit("n1", 1, 1.0, placement("max", MaxNativeCustomEvent.class.getName(), new JSONObject())));
        ImodRewardedVideos.setGameRewardedVideoListener(new DOMIRewardedVideoListener() {
            @Override
            public void onRewardedVideoLoadSuccess(@NonNull String entry, DomiAdInfo adInfo) {
            }

            @Override
            public void onRewardedVideoLoadFailure(@NonNull String entry, int errorCode, String errorMessage) {
                events.add("reward failed " + errorCode);
            }

            @Override
            public void onRewardedVideoStarted(@NonNull String entry, DomiAdInfo adInfo) {
            }

            @Override
            public void onRewardedVideoPlaybackError(@NonNull String entry, int errorCode, String errorMessage) {
            }

            @Override
            public void onRewardedVideoClicked(@NonNull String entry, DomiAdInfo adInfo) {
            }

            @Override
            public void onRewardedVideoClosed(@NonNull String entry, DomiAdInfo adInfo) {
            }

            @Override
            public void onRewardedVideoCompleted(@NonNull String entry, DomiAdInfo adInfo) {
            }
        });
        ImodInterstitial.setGameInterstitialListener(new ImodInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(ImodInterstitial interstitial) {
            }

            @Override
            public void onInterstitialFailed(ImodInterstitial interstitial, ImodErrorCode errorCode) {
                events.add("interstitial failed " + errorCode.getIntCode());
            }

            @Override
            public void onInterstitialShown(ImodInterstitial interstitial) {
            }

            @Override
            public void onInterstitialClicked(ImodInterstitial interstitial) {
            }

            @Override
            public void onInterstitialDismissed(ImodInterstitial interstitial) {
            }
        });
        Imod.getAbSettingFromServer("game", "puid", activity, null);

        int noFill = ImodErrorCode.NO_FILL.getIntCode();
        await(() -> events.contains("reward failed " + noFill) && events.contains("interstitial failed " + noFill)
                && AdMasterManager.getAdUnits().get("n1").getStatus() == AdStatus.AD_STATUS_LOAD_FAIL);
        assertEquals(AdStatus.AD_STATUS_LOAD_FAIL, AdMasterManager.getAdUnits().get("r1").getStatus());
    }
}
