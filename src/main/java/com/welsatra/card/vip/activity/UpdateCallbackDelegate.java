/*
 * Wraps a download listener so that the service connection of a download request is released when
 * the download ends. On success or error it first unbinds that connection from the given context
 * and logs any failure instead of throwing it; then it forwards the event to the wrapped callback.
 * Start and progress events are forwarded unchanged. A null callback is allowed; events are then
 * dropped after cleanup.
 */
package com.welsatra.card.vip.activity;

import android.content.Context;

import com.ralradex.base.common.runtime.LogUtils;

class UpdateCallbackDelegate implements UpdateService.DownloadListener2 {
    final UpdateService.DownloadRequest serviceConnection;
    final UpdateService.DownloadListener2 callback;
    final Context context;

    UpdateCallbackDelegate(UpdateService.DownloadRequest serviceConnection, UpdateService.DownloadListener2 callback, Context context) {
        this.serviceConnection = serviceConnection;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onLoadSuccess(String filePath) {
        try {
            // The connection is released before the callback runs; unbindService throws
            // IllegalArgumentException for a connection that is not registered, which is caught
            // here so the callback still gets the event.
            context.unbindService(serviceConnection.connection);
        } catch (Throwable th) {
            LogUtils.info("解绑失败", th.getMessage());
        }
        if (callback != null) callback.onLoadSuccess(filePath);
    }

    @Override
    public void error() {
        try {
            context.unbindService(serviceConnection.connection);
        } catch (Throwable th) {
            LogUtils.info("解绑失败", th.getMessage());
        }
        if (callback != null) callback.error();
    }

    @Override
    public void start() {
        if (callback != null) callback.start();
    }

    @Override
    public void update(int progress) {
        // Progress is passed through as given, with no range check.
        if (callback != null) callback.update(progress);
    }
}
