package com.quadator.mobileads;

import android.widget.FrameLayout;

import com.galvono.MopubAdTracker;

/**
 * 横幅加载成功后放进当前广告单元的窗口容器
 */
final class BannerAdListenerImpl implements ImodView.BannerAdListener {
    final ImodView imodView;

    BannerAdListenerImpl(ImodView imodView) {
        this.imodView = imodView;
    }

    @Override
    public void onBannerLoaded(ImodView banner) {
        FrameLayout container = JDBannerManager.containers.get(imodView.getAdUnitId());
        if (container == null) {
            MopubAdTracker.logError("JDBannerManager---banner loaded without container");
            banner.destroy();
            return;
        }
        container.removeAllViews();
        container.addView(banner);
    }

    @Override
    public void onBannerFailed(ImodView banner, ImodErrorCode errorCode) {
        MopubAdTracker.logError("JDBannerManager---banner failed:" + errorCode);
    }

    @Override
    public void onBannerClicked(ImodView banner) {
        MopubAdTracker.logInfo("JDBannerManager---banner clicked");
    }

    @Override
    public void onBannerExpanded(ImodView banner) {
    }

    @Override
    public void onBannerCollapsed(ImodView banner) {
    }
}
