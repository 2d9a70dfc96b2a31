package com.obmero.ad;

import static com.galvono.AdEngineTestSupport.app;
import static com.galvono.AdEngineTestSupport.await;
import static com.galvono.AdEngineTestSupport.placement;
import static com.galvono.AdEngineTestSupport.unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvono.AdEngineTestSupport;
import com.obmero.DOMIInterstitialAdListener;
import com.obmero.DOMISDK;
import com.obmero.DomiAdInfo;
import com.obmero.ad.callback.NativeAdCallback;
import com.obmero.ad.callback.SplashAdListener;
import com.obmero.ad.manager.AdManager;
import com.obmero.ad.manager.InterstitialAdManager;
import com.obmero.ad.manager.JodoAdManager;
import com.obmero.ad.view.NativeAdView;
import com.quadator.mobileads.TestAdapters;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.AdRoutes;
import stub.backend.BackendServer;
import stub.backend.Store;

/** D3, D4 and D8: interstitial, native and smart ads as the app and the RN pages show them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdFormatsTest {

    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        String backend = BackendServer.start().baseUrl();
        Store.clear();
        AdEngineTestSupport.reset(backend);
        TestAdapters.loads.clear();
        JodoAdManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRoutes.putApp("cardvip", app(5, "highestShow"));
    }

    @After
    public void tearDown() {
        JodoAdManager.INSTANCE.release();
    }

    private static JSONObject filled(Class<?> adapter, String placementId) throws Exception {
        return placement("max", adapter.getName(), new JSONObject().put("placement_id", placementId).put("fill", "true"));
    }

    private void putInterstitial(double price) throws Exception {
        AdRoutes.putUnit("cardvip", "interstitial", "pi", unit("i1", 5, price, filled(TestAdapters.Interstitial.class, "inter")));
        AdRoutes.putEntry("cardvip", "interstitial", "pause", "pi", false);
    }

    private NativeAdCallback nativeCallback(String name) {
        return new NativeAdCallback() {
            @Override
            public void onLoaded() {
                events.add(name + " loaded");
            }

            @Override
            public void onAdViewAdded(@NonNull View view) {
                events.add(name + " view " + view.getTag());
            }

            @Override
            public void onShown() {
                events.add(name + " shown");
            }

            @Override
            public void onClose() {
                events.add(name + " closed");
            }

            @Override
            public void onFailed(@Nullable String message) {
                events.add(name + " failed");
            }
        };
    }

    @Test
    public void interstitialFromAnRnPageShowsClosesThenFailsUntilReloaded() throws Exception {
        putInterstitial(1.0);
        DOMISDK.initAds(activity, "cardvip", "puid-1", null);
        await(() -> DOMISDK.hasInterstitial("pause"));
        SplashAdListener listener = new SplashAdListener() {
            @Override
            public void onLoaded() {
                events.add("loaded");
            }

            @Override
            public void onShown() {
                events.add("shown");
            }

            @Override
            public void onClose() {
                events.add("closed");
            }

            @Override
            public void onFailed(@Nullable String message) {
                events.add("failed: " + message);
            }
        };

        InterstitialAdManager.INSTANCE.showAd("pause", listener);
        TestAdapters.Interstitial.last.clickAndClose();
        InterstitialAdManager.INSTANCE.showAd("pause", listener);

        assertEquals(Arrays.asList("shown", "closed", "failed: No interstitial ads"), events);
    }

    @Test
    public void nativeAdFillsItsContainerAndTheRnNativeAdView() throws Exception {
        AdRoutes.putUnit("cardvip", "native", "pn", unit("n1", 5, 1.0, filled(TestAdapters.Native.class, "feed-card")).put("style", "Wide_Picture"));
        AdRoutes.putEntry("cardvip", "native", "feed", "pn", false);
        DOMISDK.initAds(activity, "cardvip", "puid-1", null);
        await(() -> TestAdapters.loads.contains("feed-card"));
        ViewGroup content = activity.findViewById(android.R.id.content);

        FrameLayout container = new FrameLayout(activity);
        content.addView(container);
        AdManager.instance.showNativeAd("feed", "Wide_Picture", 0, container, activity, nativeCallback("list"));
        await(() -> container.getChildCount() == 1);
        TestAdapters.Native.ads.get("feed-card").impressAndClick();
        assertEquals("feed-card", container.getChildAt(0).getTag());

        NativeAdView rnView = new NativeAdView(activity, null, 0);
        rnView.setAdEntry("feed");
        rnView.setAdStyle("Wide_Picture");
        rnView.setNativeAdListener(nativeCallback("rn"));
        content.addView(rnView);
        await(() -> events.contains("rn view feed-card"));

        assertEquals(Arrays.asList("list loaded", "list view feed-card", "list shown", "rn shown", "rn loaded", "rn view feed-card"), events);
    }

    @Test
    public void smartAdShowsTheBestPricedTypeThatItsCheckFoundLoaded() throws Exception {
        putInterstitial(5.0);
        AdRoutes.putUnit("cardvip", "reward", "pr", unit("r1", 5, 2.0, filled(TestAdapters.Rewarded.class, "rv")));
        AdRoutes.putEntry("cardvip", "reward", "sign_in", "pr", false);
        DOMISDK.setInterstitialListener(new DOMIInterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(String gameEntry, DomiAdInfo adInfo) {
            }

            @Override
            public void onInterstitialFailed(String gameEntry, int errorCode, String errorMessage) {
            }

            @Override
            public void onInterstitialShown(String gameEntry, DomiAdInfo adInfo) {
                events.add("interstitial shown " + gameEntry);
            }

            @Override
            public void onInterstitialClicked(String gameEntry, DomiAdInfo adInfo) {
            }

            @Override
            public void onInterstitialDismissed(String gameEntry, DomiAdInfo adInfo) {
            }
        });
        DOMISDK.initAds(activity, "cardvip", "puid-1", null);
        await(() -> DOMISDK.hasInterstitial("pause") && DOMISDK.hasRewardedVideo("sign_in"));

        DOMISDK.showSmartAd("pause");
        assertTrue(events.isEmpty());
        assertTrue(DOMISDK.hasSmartAd("pause"));
        DOMISDK.showSmartAd("pause");

        assertEquals(Arrays.asList("interstitial shown pause"), events);
    }
}
