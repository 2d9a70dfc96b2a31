package com.quadator.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * 横幅广告视图，加载成功后渠道的横幅视图是它唯一的子视图
 */
public class ImodView extends FrameLayout {

    public interface BannerAdListener {
        void onBannerLoaded(ImodView banner);

        void onBannerFailed(ImodView banner, ImodErrorCode errorCode);

        void onBannerClicked(ImodView banner);

        void onBannerExpanded(ImodView banner);

        void onBannerCollapsed(ImodView banner);
    }

    AdViewController mAdViewController;
    private BannerAdListener bannerAdListener;

    public ImodView(@NonNull Context context) {
        super(context);
        mAdViewController = new AdViewController(this);
    }

    public void setBannerAdListener(BannerAdListener listener) {
        bannerAdListener = listener;
    }

    public BannerAdListener getBannerAdListener() {
        return bannerAdListener;
    }

    public void setAdUnitId(String adUnitId) {
        mAdViewController.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return mAdViewController.adUnitId;
    }

    public void loadAd() {
        mAdViewController.loadAd();
    }

    public void destroy() {
        mAdViewController.invalidate();
        removeAllViews();
    }
}
