package com.obmero.ad;

import static com.galvono.AdEngineTestSupport.app;
import static com.galvono.AdEngineTestSupport.await;
import static com.galvono.AdEngineTestSupport.placement;
import static com.galvono.AdEngineTestSupport.unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvono.AdEngineTestSupport;
import com.obmero.DOMISDK;
import com.obmero.ad.callback.ClickAdListener;
import com.obmero.ad.dialog.LoadRewardAdFailedDialog;
import com.obmero.ad.manager.JodoAdManager;
import com.obmero.ad.manager.RewardAdManager;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.backend.AdRoutes;
import stub.backend.BackendServer;
import stub.backend.Store;

/** D2 and D9: the rewarded video as the app shows it through RewardAdManager, and its UX rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardAdManagerTest {

    /** The page a network plays its ad in. */
    public static class AdPage extends Activity {
    }

    private final List<String> events = new ArrayList<>();
    private final ClickAdListener listener = new ClickAdListener() {
        @Override
        public void onShown() {
            events.add("rewarded");
        }

        @Override
        public void onClicked() {
            events.add("clicked");
        }

        @Override
        public void onClose() {
            events.add("closed");
        }

        @Override
        public void onFailed(@NonNull String message) {
            events.add("failed: " + message);
        }
    };
    private AdStates states;
    private Activity launcher;

    @Before
    public void setUp() throws Exception {
        String backend = BackendServer.start().baseUrl();
        Store.clear();
        AdEngineTestSupport.reset(backend);
        JodoAdManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        RewardAdManager.INSTANCE.setTipParams(null);
        states = AdStates.register();
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
        AdRoutes.putApp("cardvip", app(5, "highestShow"));
        AdRoutes.putEntry("cardvip", "reward", "sign_in", "p1", false);
    }

    @After
    public void tearDown() {
        states.unregister();
        JodoAdManager.INSTANCE.release();
    }

    private void loadAdPageVideo() throws Exception {
        AdRoutes.putUnit("cardvip", "reward", "p1", unit("r1", 5, 2.0,
                placement("max", AdPageRewarded.class.getName(), new JSONObject().put("placement_id", "rv"))));
        DOMISDK.initAds(launcher, "cardvip", "puid-1", null);
        await(() -> DOMISDK.hasRewardedVideo("sign_in"));
    }

    private static Dialog shownDialog() {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void watchedVideoRewardsAndCloses() throws Exception {
        loadAdPageVideo();

        RewardAdManager.INSTANCE.showRewardVideoAd("sign_in", listener, null, null);
        AdPageRewarded.start();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        AdPageRewarded.rewardAndClose();

        assertEquals(Arrays.asList("rewarded", "closed"), events);
        assertEquals(Arrays.asList(1, 3), states.states);
        assertNull(launcher.findViewById(R.id.view_domi_ad_tip));
        assertNull(shownDialog());
    }

    @Test
    public void closingWithinTwoSecondsFailsWithTheDialog() throws Exception {
        loadAdPageVideo();

        RewardAdManager.INSTANCE.showRewardVideoAd("sign_in", listener, null, null);
        AdPageRewarded.start();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        AdPageRewarded.rewardAndClose();

        assertEquals(Arrays.asList("rewarded", "failed: play video time less than 2s"), events);
        assertEquals(Arrays.asList(1, 2), states.states);
        assertTrue(shownDialog() instanceof LoadRewardAdFailedDialog);
    }

    @Test
    public void videoNoNetworkFilledFailsWithTheDialog() throws Exception {
        AdRoutes.putUnit("cardvip", "reward", "p1", unit("r1", 5, 2.0, placement("max",
                TestAdapters.Rewarded.class.getName(), new JSONObject().put("placement_id", "empty").put("fill", "false"))));
        TestAdapters.loads.clear();
        DOMISDK.initAds(launcher, "cardvip", "puid-1", null);
        await(() -> TestAdapters.loads.contains("empty"));

        RewardAdManager.INSTANCE.showRewardVideoAd("sign_in", listener, null, null);

        assertEquals(Collections.singletonList("failed: No reward ads"), events);
        assertEquals(Collections.singletonList(2), states.states);
        assertTrue(shownDialog() instanceof LoadRewardAdFailedDialog);
    }

    @Test
    public void adInItsOwnPageShowsRotatingTipsUntilClosed() throws Exception {
        RewardAdManager.INSTANCE.setTipParams(Collections.singletonMap("video_ad_common_start_show_tip", "[\"tip one\",\"tip two\"]"));
        loadAdPageVideo();

        RewardAdManager.INSTANCE.showRewardVideoAd("sign_in", listener, null, null);
        Activity adPage = Robolectric.buildActivity(AdPage.class).setup().get();
        AdPageRewarded.start();

        View tip = adPage.findViewById(R.id.view_domi_ad_tip);
        TextView text = tip.findViewById(R.id.tv_video_ad_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("tip one", text.getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, tip.getVisibility());
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("tip two", text.getText().toString());

        AdPageRewarded.rewardAndClose();
        assertEquals(View.GONE, tip.getVisibility());
        assertEquals(Arrays.asList("rewarded", "closed"), events);
    }
}
