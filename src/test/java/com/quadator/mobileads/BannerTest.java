package com.quadator.mobileads;

import static com.galvono.AdEngineTestSupport.app;
import static com.galvono.AdEngineTestSupport.await;
import static com.galvono.AdEngineTestSupport.placement;
import static com.galvono.AdEngineTestSupport.unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.galvono.AdEngineTestSupport;
import com.galvono.AdMasterManager;
import com.galvono.AdStatus;
import com.quadator.common.Imod;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stub.backend.AdRoutes;
import stub.backend.BackendServer;
import stub.backend.Store;

/** D5: the banner unit registered by the load queue shows in its window after its waterfall loads, and is dismissed. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void bannerShowsInItsWindowAfterTheWaterfallLoadsAndIsDismissed() throws Exception {
        Store.clear();
        AdEngineTestSupport.reset(BackendServer.start().baseUrl());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRoutes.putApp("game", app(5, "highestShow"));
        AdRoutes.putUnit("game", "banner", "p1", unit("b1", 5, 1.0,
                placement("max", TestAdapters.Banner.class.getName(), new JSONObject().put("placement_id", "empty").put("fill", "false")),
                placement("max", TestAdapters.Banner.class.getName(), new JSONObject().put("placement_id", "bottom").put("fill", "true"))));
        Imod.getAbSettingFromServer("game", "puid", activity, null);
        await(() -> "b1".equals(JDBannerManager.getAdUnitId()));

        JDBannerManager.showBanner(0);
        ShadowLooper.idleMainLooper();
        FrameLayout container = JDBannerManager.containers.get("b1");
        ImodView banner = (ImodView) container.getChildAt(0);
        assertEquals("bottom", banner.getChildAt(0).getTag());
        assertTrue(container.isAttachedToWindow());
        assertEquals(AdStatus.AD_STATUS_SHOWING, AdMasterManager.getAdUnits().get("b1").getStatus());

        JDBannerManager.dismissBanner();
        ShadowLooper.idleMainLooper();
        assertFalse(container.isAttachedToWindow());
        assertFalse(JDBannerManager.containers.containsKey("b1"));
    }
}
