package com.obmero.ad;

import static com.galvono.AdEngineTestSupport.app;
import static com.galvono.AdEngineTestSupport.await;
import static com.galvono.AdEngineTestSupport.placement;
import static com.galvono.AdEngineTestSupport.unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.id.Puid;
import com.base.log.config.ApplicationContextHolder;
import com.galvono.AdEngineTestSupport;
import com.obmero.DOMISDK;
import com.obmero.ad.callback.AdLifecycleListener;
import com.obmero.ad.callback.NativeAdListener;
import com.obmero.ad.callback.VideoAdListener;
import com.obmero.ad.dialog.LoadRewardAdFailedDialog;
import com.obmero.ad.manager.InteractAdManager;
import com.obmero.ad.manager.JodoAdManager;
import com.obmero.ad.view.InteractImageView;
import com.quadator.common.util.PreloadManager;
import com.quadator.interact.ImodVideoInteract;
import com.quadator.interact.JDInteractWebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.backend.AdRoutes;
import stub.backend.BackendServer;
import stub.backend.Store;

/** D7 and its D9 tips: web, video and image interact ads as the RN pages, the app links and the RN image view open them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InteractAdManagerTest {

    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13, 'I', 'H', 'D', 'R',
            0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0, 0, 0x1f, 0x15, (byte) 0xc4, (byte) 0x89, 0, 0, 0, 13, 'I', 'D', 'A', 'T',
            0x78, (byte) 0x9c, 0x63, 0x60, 0x60, 0x60, (byte) 0xf8, 0x0f, 0, 0x01, 0x04, 0x01, 0x00, 0x5f, (byte) 0xa4, (byte) 0xd2,
            (byte) 0xa6, 0, 0, 0, 0, 'I', 'E', 'N', 'D', (byte) 0xae, 0x42, 0x60, (byte) 0x82};

    private final List<String> events = new ArrayList<>();
    private AdStates states;
    private String backend;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start().baseUrl();
        Store.clear();
        AdEngineTestSupport.reset(backend);
        JodoAdManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        JodoAdManager.INSTANCE.setConfig(null);
        states = AdStates.register();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApplicationContextHolder.set(activity);
        AdRoutes.putApp("cardvip", app(5, "highestShow"));
        AdRoutes.putCreative("/creative/gift.png", "image/png", PNG);
        AdRoutes.putCreative("/creative/clip.mp4", "video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        AdRoutes.putUnit("cardvip", "interact", "ip", unit("int1", 1, 1.0, item(new JSONObject().put("url", backend + "/page"))));
        AdRoutes.putUnit("cardvip", "imageInteract", "gp", unit("img1", 1, 1.0,
                item(new JSONObject().put("image_urls", new JSONArray().put(backend + "/creative/gift.png")))));
        AdRoutes.putUnit("cardvip", "videoInteract", "vp", unit("vid1", 1, 1.0, item(new JSONObject().put("url", backend + "/page")
                .put("video_urls", new JSONArray().put(backend + "/creative/clip.mp4")))));
        AdRoutes.putEntry("cardvip", "interact", "interact_ad", "ip", false);
        AdRoutes.putEntry("cardvip", "imageInteract", "gift", "gp", false);
        AdRoutes.putEntry("cardvip", "videoInteract", "default_videoInteract", "vp", false);
        DOMISDK.initAds(activity, "cardvip", Puid.getPuid(activity), null);
        await(() -> DOMISDK.hasInteractAd("interact_ad"));
    }

    @After
    public void tearDown() {
        states.unregister();
        JodoAdManager.INSTANCE.release();
    }

    private static JSONObject item(JSONObject classData) throws Exception {
        JSONObject item = placement("interact", JDInteractWebView.class.getName(), classData.put("placementid", "creative"));
        item.getJSONObject("placementData").put("x-width", 1).put("x-height", 1);
        return item;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private AdLifecycleListener lifecycle() {
        return new AdLifecycleListener() {
            @Override
            public void onLoaded() {
                events.add("loaded");
            }

            @Override
            public void onClose() {
                events.add("closed");
            }

            @Override
            public void onFailed() {
                events.add("failed");
            }
        };
    }

    @Test
    public void appLinkOpensTheWebInteractAndItsCloseIsReported() {
        InteractAdManager.INSTANCE.open(Uri.parse("client://interact_ad/"));
        Intent intent = nextStarted();
        assertEquals(JDInteractWebView.class.getName(), intent.getComponent().getClassName());
        assertEquals("interact_ad", intent.getStringExtra("entrance"));

        InteractAdManager.INSTANCE.showAd("interact_ad", false, lifecycle());
        ActivityController<JDInteractWebView> page = Robolectric.buildActivity(JDInteractWebView.class, nextStarted()).setup();
        page.pause().stop().destroy();

        assertEquals(Collections.singletonList("closed"), events);
        assertEquals(Collections.singletonList(22), states.states);
    }

    @Test
    public void missingInteractFailsAndShowsTheDialogOnlyWhenAsked() {
        InteractAdManager.INSTANCE.showAd("nowhere", false, lifecycle());
        ShadowLooper.idleMainLooper();
        assertEquals(null, ShadowDialog.getLatestDialog());

        InteractAdManager.INSTANCE.showAd("nowhere", true, lifecycle());
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("failed", "failed"), events);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadRewardAdFailedDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void videoInteractPlaysThenItsPageShowsTheFinishTip() throws Exception {
        JodoAdManager.INSTANCE.setConfig(Collections.singletonMap("video_interact_ad_common_finish_show_tip", "Try it for coins"));
        await(() -> DOMISDK.hasVideoInteract("video_task"));
        InteractAdManager.INSTANCE.showAd("video_task", false, new VideoAdListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onComplete() {
                events.add("complete");
            }

            @Override
            public void onFail() {
                events.add("fail");
            }
        });
        Intent video = nextStarted();
        assertEquals(ImodVideoInteract.class.getName(), video.getComponent().getClassName());
        String playUrl = PreloadManager.getInstance(activity).getPlayUrl(backend + "/creative/clip.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(playUrl), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.buildActivity(ImodVideoInteract.class, video).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("start", "complete"), events);
        assertEquals(Arrays.asList(1, 3), states.states);

        JDInteractWebView page = Robolectric.buildActivity(JDInteractWebView.class, nextStarted()).setup().get();
        View tip = page.findViewById(R.id.view_domi_ad_tip);
        assertEquals("Try it for coins", ((TextView) tip.findViewById(R.id.tv_video_ad_tip)).getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void interactImageViewShowsTheImageOfItsEntryAndSize() throws Exception {
        InteractImageView view = new InteractImageView(activity);
        view.setAdEntry("gift");
        view.setAdWidth(1);
        view.setAdHeight(1);
        view.setAdListener(new NativeAdListener() {
            @Override
            public void onLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdViewAdded(@NonNull View ad) {
                events.add("view " + (ad instanceof ImageView));
            }

            @Override
            public void onFailedWithCode(int code, @Nullable String msg) {
                events.add("failed " + code);
            }
        });
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        await(() -> !events.isEmpty());
        assertEquals(Arrays.asList("loaded", "view true"), events);

        view.setAdEntry("no_such_entry");
        ((ViewGroup) view.getParent()).removeView(view);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        assertEquals("failed -1", events.get(2));
    }
}
