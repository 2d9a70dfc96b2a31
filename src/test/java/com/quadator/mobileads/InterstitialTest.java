package com.quadator.mobileads;

import static com.galvono.AdEngineTestSupport.app;
import static com.galvono.AdEngineTestSupport.await;
import static com.galvono.AdEngineTestSupport.placement;
import static com.galvono.AdEngineTestSupport.unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galvono.AdEngineTestSupport;
import com.galvono.AdMasterManager;
import com.quadator.common.Imod;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.backend.AdRoutes;
import stub.backend.BackendServer;
import stub.backend.Store;

/** D3: interstitial load, show, click and dismiss to the game's listener, and the global show limits. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    private final List<String> events = new ArrayList<>();

    private final ImodInterstitial.InterstitialAdListener listener = new ImodInterstitial.InterstitialAdListener() {
        @Override
        public void onInterstitialLoaded(ImodInterstitial interstitial) {
            events.add("loaded");
        }

        @Override
        public void onInterstitialFailed(ImodInterstitial interstitial, ImodErrorCode errorCode) {
            events.add("failed " + errorCode.getIntCode());
        }

        @Override
        public void onInterstitialShown(ImodInterstitial interstitial) {
            events.add("shown " + interstitial.getCurrentTryToShowGameEntry() + " " + interstitial.getLastAdResponse().getSubPlacementId());
        }

        @Override
        public void onInterstitialClicked(ImodInterstitial interstitial) {
            events.add("clicked");
        }

        @Override
        public void onInterstitialDismissed(ImodInterstitial interstitial) {
            events.add("dismissed " + interstitial.getCurrentTryToShowGameEntry());
        }
    };

    @Before
    public void setUp() throws Exception {
        Store.clear();
        AdEngineTestSupport.reset(BackendServer.start().baseUrl());
        TestAdapters.loads.clear();
        ImodInterstitial.setGameInterstitialListener(listener);
    }

    @Test
    public void interstitialLoadsShowsIsClickedAndDismissed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRoutes.putApp("game", app(5, "highestShow"));
        AdRoutes.putUnit("game", "interstitial", "p1", unit("i1", 5, 2.0, placement("max", TestAdapters.Interstitial.class.getName(),
                new JSONObject().put("placement_id", "inter").put("fill", "true"))));
        AdRoutes.putEntry("game", "interstitial", "pause", "p1", false);
        Imod.getAbSettingFromServer("game", "puid", activity, null);

        await(() -> ImodInterstitial.hasInterstitial("pause"));
        ImodInterstitial.ShowInterstitial("pause");
        TestAdapters.Interstitial.last.clickAndClose();
        assertEquals(Arrays.asList("loaded", "shown pause inter", "clicked", "dismissed pause"), events);
        assertEquals(1, AdMasterManager.getTodayShowCount("interstitial", null));
        assertFalse(ImodInterstitial.hasInterstitial("pause"));
    }

    @Test
    public void showLimitsHoldBackTheInterstitial() {
        long now = System.currentTimeMillis();
        AdMasterManager.interstitialShowTriggerTimes = 2;
        assertFalse(ImodInterstitial.canShowNow(now));
        assertTrue(ImodInterstitial.canShowNow(now));

        AdMasterManager.interstitialShowTriggerTimes = 0;
        AdMasterManager.interstitialCoolDown = 60_000;
        AdMasterManager.interstitialShowTime = now;
        assertFalse(ImodInterstitial.canShowNow(now + 30_000));
        assertTrue(ImodInterstitial.canShowNow(now + 60_000));

        AdMasterManager.interstitialStartupCoolDown = 10_000;
        AdMasterManager.lastInitTime = now + 60_000;
        assertFalse(ImodInterstitial.canShowNow(now + 65_000));
        assertTrue(ImodInterstitial.canShowNow(now + 70_000));
    }
}
