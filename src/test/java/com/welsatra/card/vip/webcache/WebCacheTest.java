package com.welsatra.card.vip.webcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.activity.ProtocolActivity;
import com.welsatra.card.vip.adapter.MyHeaderAndFooterWrapper;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.net.bean.WebCacheConfig;
import com.welsatra.card.vip.web.intercept.InterceptorChain;
import com.welsatra.card.vip.widget.MyWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import stub.backend.BackendServer;
import stub.backend.Store;
import stub.backend.WebRoutes;

/**
 * The offline web package: checked at start, downloaded, kept per version, and served to the
 * WebView in place of the network for the pages it holds.
 */
@RunWith(AppTestRunner.class)
public class WebCacheTest {

    private final WebViewCacheCore core = WebViewCacheCore.getInstance();
    private Context app;
    private String base;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        base = BackendServer.start().baseUrl();
        // the check the start made is answered, and a download it began is done
        AppTestSupport.await(() -> core.checked);
        AppTestSupport.await(() -> !downloading(WebRoutes.FIRST_RELEASE));
        // the cache is a process-wide object: this run starts from none, as a new install does
        core.usingConfig = new WebCacheConfig();
        core.cachedConfig = new WebCacheConfig();
        core.silentConfig = new WebCacheConfig();
        core.getCachedUrls().clear();
        core.checked = false;
        deleteAll(new File(app.getFilesDir(), "webCache"));
        core.init(app);
        // ready as soon as its zip and config are on disk; the download then reads the pages it holds
        AppTestSupport.await(() -> core.isCacheReady() && core.getCachedUrls().size() >= WebRoutes.PAGES.length);
    }

    @After
    public void tearDown() {
        Store.table("app_web_releases").keySet().removeIf(v -> !v.equals(WebRoutes.FIRST_RELEASE));
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    private static WebResourceRequest get(String url) {
        Uri uri = Uri.parse(url);
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return uri;
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /** What the WebView gets for the url: the cached file, or null to load it from the network. */
    private static String served(String url) throws IOException {
        WebResourceResponse response = InterceptorChain.getInstance().intercept(null, get(url));
        if (response == null) {
            return null;
        }
        try (InputStream in = response.getData()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A download of the version into its folder is under way (the downloader's file, or the one it hands on). */
    private boolean downloading(String version) {
        String temp = new File(versionDir(version), "webCache.ziptemp").getAbsolutePath();
        return new File(temp).exists() || new File(app.getFilesDir().getAbsolutePath() + "temp" + temp.hashCode()).exists();
    }

    private File versionDir(String version) {
        return new File(app.getFilesDir(), "webCache/" + version);
    }

    @Test
    public void thePackageIsDownloadedAtStartAndItsPagesAreServedFromIt() throws Exception {
        assertEquals(WebRoutes.FIRST_RELEASE, core.getUsingVersion());
        assertTrue(new File(versionDir(WebRoutes.FIRST_RELEASE), "webCache.zip").isFile());
        assertTrue(served(base + "/card").contains("web package " + WebRoutes.FIRST_RELEASE));

        // a page the app opens asks its web view's client, which answers from the package
        String url = base + "/kefu?is_fullscreen=1&u_custom_info=p1";
        Intent open = new Intent(app, ProtocolActivity.class).putExtra("url", url);
        ProtocolActivity screen = Robolectric.buildActivity(ProtocolActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_main);
        MyWebView web = (MyWebView) ((ViewGroup) ((MyHeaderAndFooterWrapper) list.getAdapter()).getHeaderView()).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        WebResourceResponse page = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, get(url));
        assertEquals("text/html", page.getMimeType());
        try (InputStream in = page.getData()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("web package " + WebRoutes.FIRST_RELEASE));
        }
    }

    @Test
    public void aNewerReleaseReplacesTheInstalledOneAndAnUpToDateCheckChangesNothing() throws Exception {
        WebRoutes.release("1.0.2", false);
        core.checkUpdate(new ConfigSyncTask(core));
        AppTestSupport.await(() -> "1.0.2".equals(core.getUsingVersion()) && core.isCacheReady());
        assertEquals("1.0.2", core.getPendingVersion());
        assertTrue(served(base + "/order").contains("web package 1.0.2"));
        AppTestSupport.await(() -> !versionDir(WebRoutes.FIRST_RELEASE).exists());

        // up to date: the check answers no data
        Object[] answer = {"none"};
        core.checkUpdate(resp -> answer[0] = resp);
        AppTestSupport.await(() -> !"none".equals(answer[0]));
        assertNull(answer[0]);
    }

    @Test
    public void aSilentReleaseIsFetchedAheadAndInstalledFromDiskAtTheNextCheck() throws Exception {
        WebRoutes.release("1.0.2", true);
        core.checkUpdate(new ConfigSyncTask(core));
        File silentZip = new File(app.getFilesDir(), "webCache/silent/1.0.2/webCache.zip");
        AppTestSupport.await(() -> "1.0.2".equals(core.getSilentVersion()));
        assertTrue(silentZip.isFile());
        assertEquals(WebRoutes.FIRST_RELEASE, core.getUsingVersion());

        WebRoutes.release("1.0.2", false);
        core.checkUpdate(new ConfigSyncTask(core));
        AppTestSupport.await(() -> "1.0.2".equals(core.getUsingVersion()));
        assertFalse(silentZip.exists());
        assertTrue(new File(versionDir("1.0.2"), "webCache.zip").isFile());
    }

    @Test
    public void whatThePackageCannotAnswerGoesToTheNetwork() throws Exception {
        assertNull(served(base + "/bc/v1/user/info"));
        assertNull(served("http://localhost:1/kefu"));

        // a download that is no zip is not installed
        WebCacheConfig broken = WebCacheConfig.createWebCacheConfig(
                "{\"UrlPrefVersion\":\"2.0.0\",\"UrlPrefZipFile\":\"" + base + "/kefu\",\"UrlPrefUrls\":[]}");
        core.installOrDownload(broken);
        AppTestSupport.await(() -> !downloading("2.0.0"));
        assertFalse(new File(versionDir("2.0.0"), "webCache.zip").exists());
        assertEquals(WebRoutes.FIRST_RELEASE, core.getUsingVersion());

        // without the installed zip, the pages load from the network
        assertTrue(new File(versionDir(WebRoutes.FIRST_RELEASE), "webCache.zip").delete());
        assertFalse(core.isCacheReady());
        assertNull(served(base + "/kefu"));
    }
}
