package com.quadator.nativeads;

import static com.galvono.AdEngineTestSupport.app;
import static com.galvono.AdEngineTestSupport.await;
import static com.galvono.AdEngineTestSupport.placement;
import static com.galvono.AdEngineTestSupport.unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.galvono.AdEngineTestSupport;
import com.obmero.DomiSDKNativeAdListener;
import com.obmero.DomiSDKNativeCustomAdListener;
import com.quadator.common.Imod;
import com.quadator.mobileads.TestAdapters;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.AdRoutes;
import stub.backend.BackendServer;
import stub.backend.Store;

/** D4: cached native ads show in their window, report impression, click and close; custom natives load by style. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Store.clear();
        AdEngineTestSupport.reset(BackendServer.start().baseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRoutes.putApp("game", app(5, "highestShow"));
        AdRoutes.putUnit("game", "native", "p1", unit("n1", 5, 1.0, placement("max", TestAdapters.Native.class.getName(),
                new JSONObject().put("placement_id", "card").put("fill", "true"))));
        AdRoutes.putUnit("game", "native", "p2", unit("n2", 5, 1.0, placement("max", TestAdapters.Native.class.getName(),
                new JSONObject().put("placement_id", "feed-card").put("fill", "true"))).put("style", "big"));
        AdRoutes.putEntry("game", "native", "home", "p1", false);
        AdRoutes.putEntry("game", "native", "feed", "p2", false);
    }

    @Test
    public void cachedNativeShowsReportsImpressionAndClickAndCloses() throws Exception {
        ImodNative.setGameNativeListener(new DomiSDKNativeAdListener() {
            @Override
            public void onNativeAdClicked(String entry) {
                events.add("clicked " + entry);
            }

            @Override
            public void onNativeAdDidShown(String entry) {
                events.add("shown " + entry);
            }

            @Override
            public void onNativeAdDismissed(String entry) {
                events.add("dismissed " + entry);
            }
        });
        Imod.getAbSettingFromServer("game", "puid", activity, null);
        await(() -> ImodNative.hasNativeAd("home"));

        ImodNative.showNativeAdFixed("home", 0, 0);
        ShadowLooper.idleMainLooper();
        View view = JDNativeManager.nativeAdViewMap.get("n1");
        assertTrue(view.isAttachedToWindow());
        TestAdapters.Native.ads.get("card").impressAndClick();
        ImodNative.closeNativeAd("home");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("shown home", "clicked home", "dismissed home"), events);
    }

    @Test
    public void customNativeLoadsTheUnitOfItsStyleForTheGame() throws Exception {
        ImodNative.setGameNativeCustomListener(new DomiSDKNativeCustomAdListener() {
            @Override
            public void onNativeAdLoadSuccess(String entry, View view, String extra) {
                events.add("loaded " + entry + " " + view.getTag() + " " + extra);
            }

            @Override
            public void onNativeAdLoadFail(String entry, String reason, int errorCode) {
                events.add("failed " + entry);
            }

            @Override
            public void onNativeAdClicked(String entry, String extra) {
            }

            @Override
            public void onNativeAdDismissed(String entry, View closeView, String extra) {
            }

            @Override
            public void onNativeAdDidShown(String entry, String extra) {
            }
        });
        Imod.getAbSettingFromServer("game", "puid", activity, null);
        await(() -> ImodNative.hasNativeAd("home"));

        ImodNative.showNativeAdFixed("feed", "big", activity);
        ImodNative.showNativeAdFixed("feed", "small", activity);
        assertEquals(Arrays.asList("loaded feed feed-card big", "failed feed"), events);
    }
}
