package com.obmero.sdk.apkupdate;

import static com.obmero.sdk.ServicesTestSupport.await;
import static com.obmero.sdk.ServicesTestSupport.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stub.backend.ServicesRoutes;
import stub.backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ApkUpdaterTest {

    private static final byte[] APK = "PK\u0003\u0004 new version of the app".getBytes(StandardCharsets.ISO_8859_1);
    private String base;
    private ActivityController<Activity> controller;
    private Activity activity;
    private final List<Long> handled = new ArrayList<>();
    private final List<ApkUpdater> updaters = new ArrayList<>();

    @Before
    public void setUp() {
        Store.clear();
        base = backend();
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ServicesRoutes.publishRelease(activity.getPackageName(), 200, 150, APK);
    }

    @After
    public void tearDown() {
        for (ApkUpdater updater : updaters) {
            if (updater.updateDialog != null) {
                updater.updateDialog.removeFloatView();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** What the SDK init answer holds for an app of that version code. */
    private String initData(int versionCode) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/v1/update/info").openConnection();
        connection.setRequestProperty("package-name", activity.getPackageName());
        connection.setRequestProperty("package_version", String.valueOf(versionCode));
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(read(in), StandardCharsets.UTF_8)).getJSONObject("data").toString();
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private String check(ApkUpdater updater, int versionCode) throws Exception {
        updaters.add(updater);
        StringBuilder result = new StringBuilder();
        updater.checkUpdate(activity, initData(versionCode), new ApkUpdater.UpdateCheckCallback() {
            @Override
            public void onNoUpdate() {
                result.append("none");
            }

            @Override
            public void onUpdateNeeded() {
                result.append("needed");
            }
        });
        ShadowLooper.idleMainLooper();
        return result.toString();
    }

    /**
     * Does the system download service's part for the next request the app queued: fetches its
     * url into its destination (with the given bytes instead, for a broken transfer) and reports
     * the download complete.
     */
    private boolean completeNextDownload(byte[] instead) throws Exception {
        ShadowLooper.idleMainLooper();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        DownloadManager.Request request = null;
        for (long id = 0; request == null && id <= shadow.getRequestCount(); id++) {
            if (!handled.contains(id)) {
                request = shadow.getRequest(id);
                if (request != null) {
                    handled.add(id);
                }
            }
        }
        if (request == null) {
            return false;
        }
        long id = handled.get(handled.size() - 1);
        ShadowDownloadManager.ShadowRequest shadowRequest = shadowOf(request);
        byte[] bytes;
        try (InputStream in = new URL(shadowRequest.getUri().toString()).openStream()) {
            bytes = read(in);
        }
        File file = new File(shadowRequest.getDestination().getPath());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(instead == null ? bytes : instead);
        }
        shadowRequest.setTotalSize(bytes.length);
        shadowRequest.setBytesSoFar(bytes.length);
        shadowRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
        return true;
    }

    private Intent nextStarted() {
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void downloadsTheUpdateAndHandsItToTheInstaller() throws Exception {
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        ApkUpdater updater = ApkUpdater.create2();
        assertEquals("needed", check(updater, 160));
        assertNotNull(updater.updateDialog.cancelButton.getParent());

        updater.updateDialog.confirmButton.performClick();
        assertTrue(completeNextDownload(null));

        // the app may not install packages yet: the settings page is offered first
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(ask);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, nextStarted().getAction());

        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        controller.pause().resume();
        Intent install = nextStarted();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void comparesVersionsForUpdateAndMandatoryUpdate() throws Exception {
        assertEquals("none", check(ApkUpdater.create2(), 200));
        assertEquals("none", check(ApkUpdater.create2(), 230));

        ApkUpdater optional = ApkUpdater.create2();
        assertEquals("needed", check(optional, 150));
        assertFalse(optional.updateInfo.isMandatory());

        ApkUpdater mandatory = ApkUpdater.create2();
        assertEquals("needed", check(mandatory, 149));
        assertTrue(mandatory.updateInfo.isMandatory());
        assertNull("no way to dismiss", mandatory.updateDialog.cancelButton.getParent());
    }

    @Test
    public void aBrokenDownloadIsRetriedAndNeverInstalled() throws Exception {
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        ApkUpdater updater = ApkUpdater.create2();
        check(updater, 100);
        updater.updateDialog.confirmButton.performClick();

        byte[] broken = "PK truncated".getBytes(StandardCharsets.ISO_8859_1);
        assertTrue(completeNextDownload(broken));
        Intent started = nextStarted();
        assertTrue(started == null || !"application/vnd.android.package-archive".equals(started.getType()));

        // the retry gets the whole file and installs it
        assertTrue(completeNextDownload(null));
        Intent install = nextStarted();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());

        // five broken transfers in a row end the retries
        assertTrue(new File(updater.downloader.getFilePath()).delete());
        ApkUpdater other = ApkUpdater.create2();
        check(other, 100);
        other.updateDialog.confirmButton.performClick();
        int attempts = 0;
        while (completeNextDownload(broken)) {
            attempts++;
        }
        assertEquals(5, attempts);
        assertFalse(other.isDownloading);
        started = nextStarted();
        assertTrue(started == null || !"application/vnd.android.package-archive".equals(started.getType()));
    }
}
