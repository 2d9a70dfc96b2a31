/*
 * Downloads a URL to a file asynchronously through OkHttp. It writes to a temp file derived from
 * the destination and lets DownloadCallback stream, verify and rename it. The static notify
 * helpers are where listener calls are made, and all three ignore a null listener.
 */
package com.welsatra.card.vip.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class FileDownloader {

	public interface DownloadListener2 {


		/**
		 * @param max         the max file size
		 * @param progress    the receive file size
		 * @param readAdd     the read data size
		 */
		void onProgress(long max, long progress, long readAdd);

		void onComplete();

		void onFailed(String errorMsg);
	}

	private static final int BUFFER_SIZE = 8 * 1024;

	static void notifyProgress(final DownloadListener2 listener,
	                           final long max, final long progress, final long readAdd) {
		if (listener != null) {
			listener.onProgress(max, progress,  readAdd);
		}
	}

	static void notifyFailed(final DownloadListener2 listener,
	                         final String errorMsg, String destPath, String tempPath) {
		if (listener != null) {
			listener.onFailed(errorMsg);
		}
	}

	/**
	 * Deletes whatever file remains at tempPath after onComplete, printing any error instead of
	 * throwing.
	 */
	static void notifyComplete(final DownloadListener2 listener,
	                           String destPath, String tempPath) {
		if (listener != null) {
			listener.onComplete();
		}
		try {
			new File(tempPath).delete();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void download(Context context, final String url,
	                            final String destPath, final DownloadListener2 listener) {
		// The hash of destPath is appended to the files directory path, so each destination gets
		// its own temp name and repeated downloads to one destination reuse it.
		String tempPath = context.getFilesDir().getAbsolutePath() + "temp"
				+ destPath.hashCode();
		final File tempFile = new File(tempPath);
		// A failed create reports onFailed and returns, so the request is not enqueued.
		if (!tempFile.exists() || !tempFile.canRead()) {
			// createNewFile returns false for a file that already exists, so a temp file that
			// exists but cannot be read fails here.
			if (!createFileIfAbsent(tempFile)) {
				notifyFailed(listener, "create file failed , please check the permission", destPath, tempPath);
				return;
			}
		}
		OkHttpClient client;
		try {
			// A new client with a 5 second connect timeout is built for each call. Exceptions
			// thrown while building the request, such as an invalid URL, are reported through
			// onFailed.
			client  = new OkHttpClient.Builder().connectTimeout(5,TimeUnit.SECONDS).build();
			final Request request = new Request.Builder().url(url).build();
			Call call = client.newCall(request);
			call.enqueue(new DownloadCallback(0, listener, destPath, tempPath, tempFile));
		} catch (Exception e) {
			notifyFailed(listener, "download error:" + e.toString(), destPath, tempPath);
		}
	}

	private static boolean createFileIfAbsent(File file) {
		try {
			file.getParentFile().mkdirs();
			if (file.createNewFile()) {
				return true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
}
