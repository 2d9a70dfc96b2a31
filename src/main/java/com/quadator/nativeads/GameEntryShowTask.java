/*
 * Shows the cached native ad view for one ad unit in that unit's container, added to the window
 * manager at the top, bottom or center of the screen. It needs an earlier load to have cached the
 * view and a container for the unit, and records the unit as current and the entry on its
 * ImodNative, so later close and event handling act on this ad.
 */
package com.quadator.nativeads;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.galvono.MopubAdTracker;

final class GameEntryShowTask implements Runnable {
    final String adUnitId;
    final String gameEntry;
    final int gravity;
    final int yOffset;

    GameEntryShowTask(String adUnitId, String gameEntry, int gravity, int yOffset) {
        this.adUnitId = adUnitId;
        this.gameEntry = gameEntry;
        this.gravity = gravity;
        this.yOffset = yOffset;
    }

    @Override
    public void run() {
        View view = JDNativeManager.nativeAdViewMap.get(this.adUnitId);
        // Without a cached view there is nothing to show; the failure is only logged.
        if (view == null) {
            MopubAdTracker.logError("JDNativeManager---gameEntry:" + this.gameEntry + "---adUnitID:" + this.adUnitId + "---Fail to showNativeAdFixed---No cache");
            return;
        }
        FrameLayout frameLayout = JDNativeManager.containerMap.get(this.adUnitId);
        if (frameLayout == null) {
            return;
        }
        // Set only once a view and container exist, so a later close acts on this unit.
        JDNativeManager.currentAdUnitId = this.adUnitId;
        // An attached container means the ad is already showing, so it is not added again, though
        // the current unit has still switched.
        if (ViewCompat.isAttachedToWindow(frameLayout)) {
            return;
        }
        ImodNative imodNative = JDNativeManager.imodNativeMap.get(this.adUnitId);
        if (imodNative != null) {
            imodNative.setCurrentTryToShowGameEntry(this.gameEntry);
        }
        // The ad spans the full width at its own height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        try {
            // 0: bottom, 1: top, otherwise centered
            if (this.gravity == 0) {
                JDNativeManager.windowLayoutParams.gravity = Gravity.BOTTOM;
                // yOffset shifts the window away from the chosen edge; gravity 0 with yOffset 100
                // sits 100 px above the bottom.
                JDNativeManager.windowLayoutParams.y = this.yOffset;
            } else if (this.gravity == 1) {
                JDNativeManager.windowLayoutParams.gravity = Gravity.TOP;
                JDNativeManager.windowLayoutParams.y = this.yOffset;
            } else {
                JDNativeManager.windowLayoutParams.gravity = Gravity.CENTER;
                JDNativeManager.windowLayoutParams.y = 0;
            }
            // Clearing first drops any earlier child, so the container holds only this ad view.
            frameLayout.removeAllViews();
            frameLayout.addView(view, layoutParams);
            JDNativeManager.windowManager.addView(frameLayout, JDNativeManager.windowLayoutParams);
        } catch (Exception e) {
            MopubAdTracker.logError("JDNativeManager---gameEntry:" + this.gameEntry + "---adUnitID:" + this.adUnitId + "---showException:" + e.toString());
        }
    }
}
