package com.welsatra.card.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.manager.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Map;

import stub.backend.GoodsRoutes;

/** A newer version is prompted; its APK is downloaded by UpdateService, checked and handed to the installer. */
@RunWith(AppTestRunner.class)
public class UpdateTest {

    private final StringBuilder events = new StringBuilder();
    private String file;

    private final UpdateService.DownloadListener2 listener = new UpdateService.DownloadListener2() {
        @Override
        public void start() {
            events.append("start ");
        }

        @Override
        public void update(int progress) {
            events.append(progress).append(' ');
        }

        @Override
        public void onLoadSuccess(String path) {
            file = path;
            events.append("done");
        }

        @Override
        public void error() {
            events.append("error");
        }
    };

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
    }

    /** Starts the download as AppUtils does; the bound service is the real one. */
    private void download(String url, String md5) {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, UpdateService.class).putExtra("url", url).putExtra("md5", md5);
        UpdateService service = Robolectric.buildService(UpdateService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, UpdateService.class), service.onBind(bind));
        UpdateService.DownloadRequest.withUrl(url).setMd5(md5).start(app, listener);
    }

    @Test
    public void aNewerVersionOfTheBackendIsPrompted() throws Exception {
        GoodsRoutes.publishVersion(99, "9.9", false);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.loadUpdateInfo(page, false, null);
        AppTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(page.getString(R.string.str_packagemanager_get_new_version),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void theDownloadedApkGoesToThePackageInstaller() throws Exception {
        Map<String, Object> version = GoodsRoutes.publishVersion(99, "9.9", false);
        download((String) version.get("apkUrl"), (String) version.get("md5"));
        AppTestSupport.await(() -> file != null);
        assertTrue(events.toString().startsWith("start "));
        assertTrue(events.toString().contains("100 "));
        assertEquals(version.get("md5"), UpdateService.md5Of(new File(file)));
        Intent install = UpdateService.getInstallIntent(RuntimeEnvironment.getApplication(), file);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.welsatra.card.vip.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void aDownloadThatDoesNotMatchItsMd5IsDiscarded() throws Exception {
        Map<String, Object> version = GoodsRoutes.publishVersion(99, "9.9", true);
        download((String) version.get("apkUrl"), "00000000000000000000000000000000");
        AppTestSupport.await(() -> events.toString().endsWith("error"));
        assertFalse(UpdateService.apkFile().exists());
        assertNotNull(version.get("apkUrl"));
    }
}
