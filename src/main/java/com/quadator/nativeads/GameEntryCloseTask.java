/*
 * Removes the native ad window for the manager's current ad unit, and unless the flag passed in is
 * true, reports the close and tells the game listener which entry was dismissed. The gameEntry
 * given here appears only in log lines; the reported entry comes from that unit's ImodNative.
 * Missing or detached containers are only logged.
 */
package com.quadator.nativeads;

import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.obmero.DomiSDKNativeAdListener;
import com.galvono.MopubAdTracker;

final class GameEntryCloseTask implements Runnable {
    final String gameEntry;
    // The dismissal is reported only when this is false.
    final boolean notifyListener;

    GameEntryCloseTask(String gameEntry, boolean silent) {
        this.gameEntry = gameEntry;
        this.notifyListener = silent;
    }

    @Override
    public void run() {
        FrameLayout frameLayout = JDNativeManager.containerMap.get(JDNativeManager.currentAdUnitId);
        if (frameLayout != null) {
            // A detached container is not being shown, so removal is skipped and only logged.
            if (!ViewCompat.isAttachedToWindow(frameLayout)) {
                MopubAdTracker.logError("JDNativeManager---gameEntry:" + this.gameEntry + "---adUnitID:" + JDNativeManager.currentAdUnitId + "---The container is not attached to window");
                return;
            }
            try {
                // Any exception from removal or reporting is caught and logged, so the task never
                // throws; if removeView fails, nothing is reported.
                JDNativeManager.windowManager.removeView(frameLayout);
                ImodNative imodNative = JDNativeManager.imodNativeMap.get(JDNativeManager.currentAdUnitId);
                if (!this.notifyListener && imodNative != null) {
                    MopubAdTracker.reportClosePlayAd("native", JDNativeManager.currentAdUnitId, imodNative.getCurrentTryToShowGameEntry(), imodNative.getAdResponse(JDNativeManager.thirdPartyAdInfoMap.get(JDNativeManager.currentAdUnitId)));
                    DomiSDKNativeAdListener listener = ImodNative.mGameListener;
                    if (listener != null) {
                        listener.onNativeAdDismissed(imodNative.getCurrentTryToShowGameEntry());
                    }
                }
                MopubAdTracker.logInfo("JDNativeManager---gameEntry:" + this.gameEntry + "---adUnitID:" + JDNativeManager.currentAdUnitId + "---ad window removed");
            } catch (Exception e) {
                MopubAdTracker.logError("JDNativeManager---gameEntry:" + this.gameEntry + "---adUnitID:" + JDNativeManager.currentAdUnitId + "---closeException:" + e.toString());
            }
            return;
        }
        MopubAdTracker.logError("JDNativeManager---gameEntry:" + this.gameEntry + "---adUnitID:" + JDNativeManager.currentAdUnitId + "---The " + JDNativeManager.currentAdUnitId + " Container is cached");
    }
}
