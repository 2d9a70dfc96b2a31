/*
 * Once the service is bound, hands the stored download listener to the service's binder.
 */
package com.welsatra.card.vip.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class UpdateServiceConnection implements ServiceConnection {

    final UpdateService.DownloadRequest callback;

    final UpdateService.DownloadListener2 listener;

    UpdateServiceConnection(UpdateService.DownloadRequest request, UpdateService.DownloadListener2 listener) {
        callback = request;
        this.listener = listener;
    }

    /**
     * Casts the binder to UpdateService.UpdateBinder, so any other binder type throws
     * ClassCastException.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ((UpdateService.UpdateBinder) service).setDownloadListener(listener);
    }

    /**
     * Disconnection is ignored, and the listener is not cleared here.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
