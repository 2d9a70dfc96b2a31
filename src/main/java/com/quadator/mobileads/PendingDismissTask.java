/*
 * Hides the banner and clears pendingShow, doing nothing unless a show is pending.
 */
package com.quadator.mobileads;

final class PendingDismissTask implements Runnable {
    @Override
    public void run() {
        if (JDBannerManager.pendingShow) {
            JDBannerManager.pendingShow = false;
            JDBannerManager.toggleBanner(false);
        }
    }
}
