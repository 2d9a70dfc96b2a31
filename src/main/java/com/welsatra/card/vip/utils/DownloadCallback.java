/*
 * Receives an OkHttp response, streams the body into a temp file and, once the byte count checks
 * out, moves it to the destination path. Every outcome goes through FileDownloader's notify
 * methods. These callbacks run on OkHttp's background callback thread, so listener calls arrive
 * there and not on the main thread.
 */
package com.welsatra.card.vip.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import retrofit2.internal.EverythingIsNonNull;

final class DownloadCallback implements Callback {
    final long totalBytes;
    /**
     * Running total reported as progress; it starts at totalBytes, which FileDownloader.download
     * passes as 0.
     */
    long downloadedBytes;
    final FileDownloader.DownloadListener2 listener;
    final String destPath;
    final String tempPath;
    final File tempFile;

    DownloadCallback(long initialBytes, FileDownloader.DownloadListener2 downloadListener, String destFilePath, String tempFilePath, File file) {
        totalBytes = initialBytes;
        listener = downloadListener;
        destPath = destFilePath;
        tempPath = tempFilePath;
        tempFile = file;
        downloadedBytes = totalBytes;
    }

    @Override
    @EverythingIsNonNull
    public void onFailure(Call call, IOException e) {
        FileDownloader.notifyFailed(listener, e.getMessage(), destPath, tempPath);
    }

    @Override
    @EverythingIsNonNull
    public void onResponse(Call call, Response response) throws IOException {
        // A non-2xx status, for example 404, reports "http error 404" and closes the response
        // without touching the temp file.
        if (!response.isSuccessful()) {
            FileDownloader.notifyFailed(listener, "http error " + response.code(), destPath, tempPath);
            response.close();
            return;
        }
        if (response.body() != null) {
            // OkHttp returns -1 here when the server sent no length.
            long contentLength = response.body().contentLength();
            InputStream is = response.body().byteStream();
            int len = 0;
            byte[] buf = new byte[8192];
            // Opened without append, so any earlier temp content is overwritten.
            FileOutputStream fos = new FileOutputStream(tempFile);
            try {
                while ((len = is.read(buf, 0, 8192)) != -1) {
                    fos.write(buf, 0, len);
                    downloadedBytes += len;
                    FileDownloader.notifyProgress(listener, contentLength, downloadedBytes,
                            len);
                }
                // For example, a 20000-byte body read as 8192, 8192 and 3616 bytes ends at 20000
                // and is renamed. An unknown length of -1 is accepted without checking the count.
                if (contentLength == downloadedBytes
                        || contentLength == -1) {
                    File finalFile = new File(destPath);
                    finalFile.getParentFile().mkdirs();
                    if (tempFile.renameTo(finalFile)) {
                        FileDownloader.notifyComplete(listener, destPath, tempPath);
                    } else {
                        FileDownloader.notifyFailed(listener, "rename file failed", destPath, tempPath);
                    }
                } else {
                    FileDownloader.notifyFailed(listener, "download unknown error", destPath, tempPath);
                }
            } finally {
                // Runs even if a listener call throws, so both streams get closed.
                fos.flush();
                fos.close();
                is.close();
            }
        } else {
            FileDownloader.notifyFailed(listener, "response body empty", destPath, tempPath);
        }
    }

}
