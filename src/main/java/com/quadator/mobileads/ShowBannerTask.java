package com.quadator.mobileads;

final class ShowBannerTask implements Runnable {
    final int position;

    ShowBannerTask(int position) {
        this.position = position;
    }

    @Override
    public void run() {
        // pendingShow stays set until dismissed, so a banner unit loaded later still shows
        JDBannerManager.position = position;
        JDBannerManager.pendingShow = true;
        JDBannerManager.toggleBanner(true);
    }
}
