package com.welsatra.card.vip.reactnative.base.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.net.bean.ReactNativeUpdateResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import stub.backend.BackendServer;
import stub.backend.RnRoutes;
import stub.backend.Store;

/**
 * The RN bundle hot update: at start the app asks the backend for a newer bundle, downloads and
 * unpacks it, and loads it from the next start on.
 */
@RunWith(AppTestRunner.class)
public class BundleUpdateTest {

    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the update the start began is done before a test goes on
        AppTestSupport.await(() -> RnRoutes.FIRST_RELEASE.equals(lastVersion()));
    }

    @After
    public void tearDown() throws Exception {
        Store.table("app_rn_releases").keySet().removeIf(v -> !v.equals(RnRoutes.FIRST_RELEASE));
        restart();
    }

    /** The version is read once a run, so the next start is a run without it. */
    private static void restart() throws Exception {
        Field cached = ReactContextHelper.class.getDeclaredField("cachedLastVersion");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    private String lastVersion() {
        SharedPreferences prefs = app.getSharedPreferences("react_native_sp", Context.MODE_PRIVATE);
        return prefs.getString("last_version", null);
    }

    private File bundle(String version) {
        return new File(app.getFilesDir(), "react_native_cache/" + version + "/react_native_res/main.jsbundle");
    }

    @Test
    public void theNewerBundleIsUnpackedAtStartAndLoadedFromTheNextStart() throws Exception {
        File bundle = bundle(RnRoutes.FIRST_RELEASE);
        assertTrue(bundle.isFile());
        assertTrue(new String(Files.readAllBytes(bundle.toPath()), StandardCharsets.UTF_8).contains(RnRoutes.FIRST_RELEASE));
        // this run keeps the packed bundle
        assertNull(BundleUpdateManager.getInstance().getBundlePath(app));

        restart();
        assertEquals(bundle.getAbsolutePath(), BundleUpdateManager.getInstance().getBundlePath(app));
    }

    @Test
    public void onlyAVersionNewerPartByPartIsDownloaded() throws Exception {
        ReactContextHelper.saveLastVersion(app, "1.0.9");
        restart();
        RnRoutes.release("1.0.8");
        RnRoutes.release("1.0.10");
        NewVersionCallback check = new NewVersionCallback(ReactNativeUpdateHelper.getInstance(), app, app);

        check.onUpdated(offer("1.0.8"));
        check.onUpdated(offer("1.0.10"));

        AppTestSupport.await(() -> "1.0.10".equals(lastVersion()));
        assertTrue(bundle("1.0.10").isFile());
        assertFalse(new File(app.getFilesDir(), "react_native_cache/1.0.8").exists());
    }

    @Test
    public void aDownloadFailingItsChecksumIsNotUnpacked() throws Exception {
        RnRoutes.release("1.1.0").put("zipMd5", "00000000000000000000000000000000");
        restart();

        BundleUpdateManager.getInstance().init(app);

        File zip = new File(app.getFilesDir(), "react_native_cache/1.1.0/react_native_cache.zip");
        AppTestSupport.await(zip::isFile);
        Thread.sleep(300);
        assertFalse(bundle("1.1.0").exists());
        assertEquals(RnRoutes.FIRST_RELEASE, lastVersion());
    }

    /** What the backend offers for a released version: its zip and that zip's checksum. */
    private static ReactNativeUpdateResp offer(String version) throws Exception {
        String url = BackendServer.start().baseUrl() + "/rn/bundle/" + version + ".zip";
        ReactNativeUpdateResp resp = new ReactNativeUpdateResp();
        resp.setVersion(version);
        resp.setDownloadUrl(url);
        try (InputStream in = new URL(url).openStream()) {
            resp.setZipMd5(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(in.readAllBytes()))));
        }
        return resp;
    }
}
