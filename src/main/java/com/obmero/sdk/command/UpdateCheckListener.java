/*
 * Receives the result of the update check started during init; when no update is needed it reports
 * init success to the FingerInitListener's callback, if one is set.
 */
package com.obmero.sdk.command;

import com.obmero.sdk.apkupdate.ApkUpdater;

class UpdateCheckListener implements ApkUpdater.UpdateCheckCallback {

    final SdkInitCallback owner;

    UpdateCheckListener(SdkInitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onNoUpdate() {
        SdkInitCommand.InitCallback callback = owner.owner.callback;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onUpdateNeeded() {
    }
}
