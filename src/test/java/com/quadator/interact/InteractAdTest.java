package com.quadator.interact;

import static com.galvono.AdEngineTestSupport.app;
import static com.galvono.AdEngineTestSupport.await;
import static com.galvono.AdEngineTestSupport.placement;
import static com.galvono.AdEngineTestSupport.unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.net.Uri;
import android.util.Size;
import android.webkit.WebView;
import android.widget.ImageView;

import com.base.log.config.ApplicationContextHolder;
import com.galvono.AdEngineTestSupport;
import com.galvono.AdMasterManager;
import com.obmero.DomiAdInfo;
import com.obmero.interact.DOMIImageInteractAdListener;
import com.obmero.interact.DOMIInteractAdListener;
import com.obmero.interact.DOMIVideoInteractListener;
import com.quadator.common.Imod;
import com.quadator.common.util.PreloadManager;
import com.quadator.common.util.PreloadWebView;
import com.quadator.network.AdResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.backend.AdRoutes;
import stub.backend.BackendServer;
import stub.backend.Store;

/** D7: interact ads: the web page with its loading flow, the image ad with its tap, and the preloaded video. */
@RunWith(RobolectricTestRunner.class)
public class InteractAdTest {

    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13, 'I', 'H', 'D', 'R',
            0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0, 0, 0x1f, 0x15, (byte) 0xc4, (byte) 0x89, 0, 0, 0, 13, 'I', 'D', 'A', 'T',
            0x78, (byte) 0x9c, 0x63, 0x60, 0x60, 0x60, (byte) 0xf8, 0x0f, 0, 0x01, 0x04, 0x01, 0x00, 0x5f, (byte) 0xa4, (byte) 0xd2,
            (byte) 0xa6, 0, 0, 0, 0, 'I', 'E', 'N', 'D', (byte) 0xae, 0x42, 0x60, (byte) 0x82};

    private final List<String> events = new ArrayList<>();
    private String backend;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start().baseUrl();
        Store.clear();
        AdEngineTestSupport.reset(backend);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApplicationContextHolder.set(activity);
        AdRoutes.putApp("game", app(5, "highestShow"));
        AdRoutes.putCreative("/creative/gift.png", "image/png", PNG);
        AdRoutes.putCreative("/creative/clip.mp4", "video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        AdRoutes.putUnit("game", "interact", "ip", unit("int1", 1, 1.0, item("page-1", new JSONObject().put("url", backend + "/page"))));
        AdRoutes.putUnit("game", "imageInteract", "gp", unit("img1", 1, 1.0,
                item("img-1", new JSONObject().put("image_urls", new JSONArray().put(backend + "/creative/gift.png")))));
        AdRoutes.putUnit("game", "videoInteract", "vp", unit("vid1", 1, 1.0,
                item("vid-1", new JSONObject().put("url", backend + "/page").put("video_urls", new JSONArray().put(backend + "/creative/clip.mp4")))));
        AdRoutes.putEntry("game", "interact", "treasure", "ip", false);
        AdRoutes.putEntry("game", "imageInteract", "gift", "gp", false);
        AdRoutes.putEntry("game", "videoInteract", "default_videoInteract", "vp", false);
        Imod.getAbSettingFromServer("game", "puid", activity, null);
        await(() -> JDInteractManager.getInstance().hasInteract("treasure", "interact", null));
    }

    private static JSONObject item(String placementId, JSONObject classData) throws Exception {
        JSONObject item = placement("interact", "com.quadator.interact.JDInteractWebView", classData.put("placementid", placementId));
        item.getJSONObject("placementData").put("x-width", 1).put("x-height", 1);
        return item;
    }

    @Test
    public void webInteractAppearsLoadsItsPageShowsAndCloses() throws Exception {
        JDInteractManager.getInstance().setInteractAdListener(new DOMIInteractAdListener() {
            @Override
            public void interactAdStartLoading(String entry, DomiAdInfo adInfo) {
                events.add("loading " + entry);
            }

            @Override
            public void interactAdDidAppear(String entry, DomiAdInfo adInfo) {
                events.add("appear " + entry);
            }

            @Override
            public void interactAdDidShow(String entry, DomiAdInfo adInfo) {
                events.add("show " + entry);
            }

            @Override
            public void interactAdDidFailToShow(String entry, DomiAdInfo adInfo) {
                events.add("fail " + entry);
            }

            @Override
            public void interactAdDidClose(String entry, DomiAdInfo adInfo) {
                events.add("close " + entry);
            }
        });
        JDInteractManager.getInstance().showInteract("treasure", "interact", null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<JDInteractWebView> controller = Robolectric.buildActivity(JDInteractWebView.class, intent).setup();
        JDInteractWebView page = controller.get();
        assertTrue(page.url.startsWith(backend + "/page?"));

        shadowOf(page.interactAdWebView).getWebViewClient().onPageFinished(page.interactAdWebView, page.url);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("appear treasure", "loading treasure", "show treasure", "close treasure"), events);
    }

    /** A web loading or reload page that the preloader keeps for the given address. */
    private void cache(String url) {
        WebView view = new WebView(new MutableContextWrapper(activity));
        view.loadUrl(url);
        PreloadWebView.getmCachedWebViewStack().push(view);
    }

    private JDInteractWebView openTreasure() {
        JDInteractManager.getInstance().showInteract("treasure", "interact", null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JDInteractWebView page = Robolectric.buildActivity(JDInteractWebView.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    @Test
    public void theAdPageLoadedBehindTheLoadingPageShowsWithItsCloseIcon() {
        AdMasterManager.interactLoadUrl = backend + "/loading";
        cache(AdMasterManager.interactLoadUrl);
        JDInteractWebView page = openTreasure();
        WebView ad = PreloadWebView.getmCachedWebViewStack().peek();
        shadowOf(ad).getWebViewClient().onPageFinished(ad, page.url);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertSame(ad, page.fl_rootView.getChildAt(0));
        assertTrue(page.fl_rootView.getChildAt(1) instanceof ImageView);
    }

    @Test
    public void reloadShowsTheReadyAdPageWithItsCloseIcon() {
        AdMasterManager.interactLoadUrl = backend + "/loading";
        AdMasterManager.interactReloadUrl = backend + "/reload";
        cache(AdMasterManager.interactLoadUrl);
        JDInteractWebView page = openTreasure();
        WebView ad = PreloadWebView.getmCachedWebViewStack().peek();
        cache(AdMasterManager.interactReloadUrl);
        page.loadWebViewCallBack.failed(page.url, "0");
        JSCallBackListener reload = ReflectionHelpers.getField(PreloadWebView.getInstance(), "reLoadCallBack");
        reload.onReload();
        assertSame(ad, page.fl_rootView.getChildAt(0));
        assertTrue(page.fl_rootView.getChildAt(1) instanceof ImageView);
    }

    @Test
    public void anEncodedAmpersandInTheAdAddressStaysEncoded() {
        JDInteractManager.getInstance().showInteract("treasure", "interact", null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AdResponse response = (AdResponse) intent.getSerializableExtra("adResponse");
        response.setUrl(backend + "/page?next=a%26b%3Dc");
        intent.putExtra("adResponse", response);
        JDInteractWebView page = Robolectric.buildActivity(JDInteractWebView.class, intent).setup().get();
        assertEquals("a&b=c", Uri.parse(page.url).getQueryParameter("next"));
    }

    @Test
    public void imageInteractLoadsItsImageAndATapOpensThePage() throws Exception {
        final ImageView[] image = new ImageView[1];
        JDInteractManager.getInstance().setImageInteractAdListener(new DOMIImageInteractAdListener() {
            @Override
            public void imageInteractDidLoad(ImageView imageView, Size size, String entry, DomiAdInfo adInfo) {
                image[0] = imageView;
                events.add("loaded " + entry + " " + size);
            }

            @Override
            public void imageInteractDidLoadFailedForEntry(String entry, Size size, int errorCode, String errorMessage) {
                events.add("failed " + entry + " " + errorCode);
            }

            @Override
            public void imageInteractDidTap(ImageView imageView, Size size, String entry, DomiAdInfo adInfo) {
                events.add("tap " + entry);
            }
        });
        JDInteractManager.getInstance().showInteract("gift", "imageInteract", new Size(1, 1));
        await(() -> !events.isEmpty());
        image[0].performClick();
        assertEquals(Arrays.asList("loaded gift 1x1", "tap gift"), events);
        assertEquals(JDInteractWebView.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        Store.table("ad_creatives").clear();
        JDInteractManager.getInstance().showInteract("gift", "imageInteract", new Size(1, 1));
        await(() -> events.size() == 3);
        assertEquals("failed gift 404", events.get(2));
    }

    @Test
    public void preloadedVideoInteractPlaysFromTheCacheThenOpensItsPage() throws Exception {
        await(() -> JDInteractManager.getInstance().hasInteract("any", "videoInteract", null));
        JDInteractManager.getInstance().showInteract("any", "videoInteract", null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImodVideoInteract.class.getName(), intent.getComponent().getClassName());
        JDInteractManager.getInstance().setVideoInteractListener(new DOMIVideoInteractListener() {
            @Override
            public void videoInteractAdDidStartPlayingVideo(String entry, DomiAdInfo adInfo) {
                events.add("playing " + entry);
            }

            @Override
            public void videoInteractAdDidEndPlayingVideo(String entry, DomiAdInfo adInfo) {
                events.add("ended " + entry);
            }

            @Override
            public void videoInteractDidTap(String entry, DomiAdInfo adInfo) {
                events.add("tap " + entry);
            }

            @Override
            public void videoInteractDidPlayError(String entry, DomiAdInfo adInfo) {
                events.add("error " + entry);
            }
        });
        String playUrl = PreloadManager.getInstance(activity).getPlayUrl(backend + "/creative/clip.mp4");
        assertTrue(playUrl.startsWith("file:"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(playUrl), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.buildActivity(ImodVideoInteract.class, intent).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("playing any", "ended any"), events);
        assertEquals(JDInteractWebView.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
