package com.welsatra.card.vip.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.welsatra.card.vip.utils.FileDownloader;
import com.ralradex.base.common.runtime.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Downloads the update APK for the activity bound to it. A {@link DownloadRequest} binds with the
 * APK's url and MD5; once its listener is set through the {@link UpdateBinder}, the file is
 * fetched into the Download folder and checked against the MD5, and the listener hears the start,
 * the progress in percent and the outcome on the main thread. {@link #getInstallIntent} hands the
 * file to the package installer.
 */
public class UpdateService extends Service {

    static final String EXTRA_URL = "url";
    static final String EXTRA_MD5 = "md5";
    static final String APK_NAME = "update.apk";
    static final String FILE_PROVIDER_AUTHORITY = ".fileprovider";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;
    private String md5;

    public interface DownloadListener2 {
        void start();

        void update(int progress);

        void onLoadSuccess(String file);

        void error();
    }

    /** One download: its url and expected MD5; start binds the service and runs it. */
    public static class DownloadRequest {
        private final String url;
        private String md5;
        UpdateServiceConnection connection;

        private DownloadRequest(String url) {
            this.url = url;
        }

        public static DownloadRequest withUrl(String url) {
            return new DownloadRequest(url);
        }

        public DownloadRequest setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        /** The listener hears this download; the service is unbound once it ends. */
        public void start(Context context, DownloadListener2 listener) {
            connection = new UpdateServiceConnection(this, new UpdateCallbackDelegate(this, listener, context));
            Intent intent = new Intent(context, UpdateService.class)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_MD5, md5);
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    public class UpdateBinder extends Binder {
        /** Starts the download of the bound request; the listener hears it. */
        public void setDownloadListener(DownloadListener2 listener) {
            download(listener);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        url = intent.getStringExtra(EXTRA_URL);
        md5 = intent.getStringExtra(EXTRA_MD5);
        return new UpdateBinder();
    }

    static File apkFile() {
        return new File(new File(Environment.getExternalStorageDirectory(), "Download"), APK_NAME);
    }

    private void download(DownloadListener2 listener) {
        final File file = apkFile();
        listener.start();
        if (url == null || url.isEmpty()) {
            listener.error();
            return;
        }
        FileDownloader.download(this, url, file.getAbsolutePath(), new FileDownloader.DownloadListener2() {
            private int lastPercent = -1;

            @Override
            public void onProgress(long max, long progress, long readAdd) {
                if (max <= 0) {
                    return;
                }
                int percent = (int) (progress * 100 / max);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    mainHandler.post(() -> listener.update(percent));
                }
            }

            @Override
            public void onComplete() {
                boolean valid = md5 == null || md5.isEmpty() || md5.equalsIgnoreCase(md5Of(file));
                mainHandler.post(() -> {
                    if (valid) {
                        listener.onLoadSuccess(file.getAbsolutePath());
                    } else {
                        file.delete();
                        listener.error();
                    }
                });
            }

            @Override
            public void onFailed(String errorMsg) {
                LogUtils.info("UpdateService", errorMsg);
                mainHandler.post(listener::error);
            }
        });
    }

    static String md5Of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            return "";
        }
    }

    /** Hands the APK to the package installer through the app's file provider. */
    public static Intent getInstallIntent(Context context, String file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_AUTHORITY, new File(file));
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
