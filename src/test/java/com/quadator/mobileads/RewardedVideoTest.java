package com.quadator.mobileads;

import static com.galvono.AdEngineTestSupport.app;
import static com.galvono.AdEngineTestSupport.await;
import static com.galvono.AdEngineTestSupport.placement;
import static com.galvono.AdEngineTestSupport.unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.galvono.AdEngineTestSupport;
import com.obmero.DOMIRewardedVideoListener;
import com.obmero.DomiAdInfo;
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

/** D2: rewarded video through the waterfall: load, show, reward, close, reload, and the failure when nothing fills. */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {

    private final List<String> events = new ArrayList<>();
    private Activity activity;

    private final DOMIRewardedVideoListener listener = new DOMIRewardedVideoListener() {
        @Override
        public void onRewardedVideoLoadSuccess(@NonNull String gameEntry, DomiAdInfo adInfo) {
            events.add("loaded " + adInfo.getPlacementId());
        }

        @Override
        public void onRewardedVideoLoadFailure(@NonNull String gameEntry, int errorCode, String errorMessage) {
            events.add("load failed " + errorCode);
        }

        @Override
        public void onRewardedVideoStarted(@NonNull String gameEntry, DomiAdInfo adInfo) {
            events.add("started " + gameEntry);
        }

        @Override
        public void onRewardedVideoPlaybackError(@NonNull String gameEntry, int errorCode, String errorMessage) {
            events.add("playback error " + gameEntry + " " + errorCode);
        }

        @Override
        public void onRewardedVideoClicked(@NonNull String gameEntry, DomiAdInfo adInfo) {
            events.add("clicked " + gameEntry);
        }

        @Override
        public void onRewardedVideoClosed(@NonNull String gameEntry, DomiAdInfo adInfo) {
            events.add("closed " + gameEntry);
        }

        @Override
        public void onRewardedVideoCompleted(@NonNull String gameEntry, DomiAdInfo adInfo) {
            events.add("rewarded " + gameEntry);
        }
    };

    @Before
    public void setUp() throws Exception {
        Store.clear();
        AdEngineTestSupport.reset(BackendServer.start().baseUrl());
        TestAdapters.loads.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRoutes.putApp("game", app(5, "highestShow"));
        AdRoutes.putEntry("game", "reward", "level_end", "p1", false);
        ImodRewardedVideos.setGameRewardedVideoListener(listener);
    }

    private static JSONObject rewarded(String placementId, boolean fill) throws Exception {
        return placement("max", TestAdapters.Rewarded.class.getName(),
                new JSONObject().put("placement_id", placementId).put("fill", String.valueOf(fill)));
    }

    @Test
    public void failedNetworkFallsThroughToTheNextThenTheVideoShowsRewardsClosesAndReloads() throws Exception {
        AdRoutes.putUnit("game", "reward", "p1", unit("r1", 5, 2.0, rewarded("empty", false), rewarded("filled", true)));
        Imod.getAbSettingFromServer("game", "puid", activity, null);

        await(() -> ImodRewardedVideos.hasRewardedVideo("level_end"));
        assertEquals(Arrays.asList("empty", "filled"), TestAdapters.loads);

        ImodRewardedVideos.showRewardedVideo("level_end");
        TestAdapters.Rewarded.last.rewardAndClose();
        assertEquals(Arrays.asList("loaded filled", "started level_end", "rewarded level_end", "closed level_end"), events);
        assertFalse(ImodRewardedVideos.hasRewardedVideo("level_end"));

        await(() -> TestAdapters.loads.size() == 4 && ImodRewardedVideos.hasRewardedVideo("level_end"));
    }

    @Test
    public void waterfallWithoutFillReportsTheLoadFailureAndShowFails() throws Exception {
        AdRoutes.putUnit("game", "reward", "p1", unit("r1", 5, 2.0, rewarded("a", false), rewarded("b", false)));
        Imod.getAbSettingFromServer("game", "puid", activity, null);

        await(() -> events.contains("load failed " + ImodErrorCode.NO_FILL.getIntCode()));
        assertEquals(Arrays.asList("a", "b"), TestAdapters.loads);
        ImodRewardedVideos.showRewardedVideo("level_end");
        assertEquals("playback error level_end " + ImodErrorCode.VIDEO_NOT_AVAILABLE.getIntCode(), events.get(events.size() - 1));
    }
}
