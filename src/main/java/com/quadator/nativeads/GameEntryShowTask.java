package com.quadator.nativeads;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.galvono.MopubAdTracker;

final class GameEntryShowTask implements Runnable {
    final String adUnitId;
    final String gameEntry;
    final int gravity;
    final int yOffset;

    GameEntryShowTask(String str, String str2, int i, int i2) {
        this.adUnitId = str;
        this.gameEntry = str2;
        this.gravity = i;
        this.yOffset = i2;
    }

    @Override
    public void run() {
        View view = (View) JDNativeManager.nativeAdViewMap.get(this.adUnitId);
        if (view == null) {
            MopubAdTracker.logError("JDNativeManager---gameEntry:" + this.gameEntry + "---adUnitID:" + this.adUnitId + "---Fail to showNativeAdFixed---No cache");
            return;
        }
        FrameLayout frameLayout = (FrameLayout) JDNativeManager.containerMap.get(this.adUnitId);
        // With no container nothing can be shown, and no error is logged.
        if (frameLayout == null) {
            return;
        }
        // Set only once a view and container exist, so a later close acts on this unit.
        JDNativeManager.currentAdUnitId = this.adUnitId;
        // A container already in a window is not added again, so a repeated show is ignored.
        if (ViewCompat.isAttachedToWindow(frameLayout)) {
            return;
        }
        ImodNative imodNative = (ImodNative) JDNativeManager.imodNativeMap.get(this.adUnitId);
        if (imodNative != null) {
            imodNative.setCurrentTryToShowGameEntry(this.gameEntry);
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the ad spans the full width at its own
        // height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        try {
            // 0: bottom, 1: top, otherwise centered
            if (this.gravity == 0) {
                // 80 is Gravity.BOTTOM, 48 is Gravity.TOP and 17 is Gravity.CENTER.
                JDNativeManager.windowLayoutParams.gravity = 80;
                JDNativeManager.windowLayoutParams.y = this.yOffset;
            } else if (this.gravity == 1) {
                JDNativeManager.windowLayoutParams.gravity = 48;
                JDNativeManager.windowLayoutParams.y = this.yOffset;
            } else {
                JDNativeManager.windowLayoutParams.gravity = 17;
                JDNativeManager.windowLayoutParams.y = 0;
            }
            // Cleared first so the container holds only this ad view.
            frameLayout.removeAllViews();
            frameLayout.addView(view, layoutParams);
            JDNativeManager.windowManager.addView(frameLayout, JDNativeManager.windowLayoutParams);
        } catch (Exception e) {
            MopubAdTracker.logError("JDNativeManager---gameEntry:" + this.gameEntry + "---adUnitID:" + this.adUnitId + "---showException:" + e.toString());
        }
    }
}
