package com.welsatra.card.vip.net.bean;

import com.welsatra.card.vip.bean.BannerBean;
import com.welsatra.card.vip.bean.CenterNavTab;
import com.welsatra.card.vip.bean.ImgLinkBean;
import com.welsatra.card.vip.bean.SetBean;
import com.welsatra.card.vip.net.bean.jd.ActivityPopup;

import java.util.List;

/**
 * The native home page: its category tabs and centre tab, the banners and icons of each block,
 * the float icons and the popups.
 */
public class HomeDataRespBean {
    private List<ActivityPopup> popup;
    private List<HomeTabBean> tab;
    private CenterNavTab centerNavTab;
    private List<BannerBean> topBanner;
    private List<BannerBean> floatIcon;
    private List<SetBean.Item> entry;
    private List<BannerBean> banner;
    private List<BannerBean> centerBanner;
    private List<BannerBean> activity;
    private List<CenterNav> centerNav;
    private List<ImgLinkBean> centerCustomBanner;
    private List<BannerBean> excitationNav;
    private List<BannerBean> leftCarouselBanner;
    private List<BannerBean> rightBanner;

    public List<ActivityPopup> getPopup() {
        return popup;
    }

    /** The category tabs; empty when the answer has none. */
    public List<HomeTabBean> getTab() {
        return tab == null ? new java.util.ArrayList<>() : tab;
    }

    public CenterNavTab getCenterNavTab() {
        return centerNavTab;
    }

    public List<BannerBean> getTopBanner() {
        return topBanner;
    }

    public List<BannerBean> getFloatIcon() {
        return floatIcon;
    }

    public List<SetBean.Item> getEntry() {
        return entry;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<BannerBean> getCenterBanner() {
        return centerBanner;
    }

    public List<BannerBean> getActivity() {
        return activity;
    }

    public List<CenterNav> getCenterNav() {
        return centerNav;
    }

    public List<ImgLinkBean> getCenterCustomBanner() {
        return centerCustomBanner;
    }

    public List<BannerBean> getExcitationNav() {
        return excitationNav;
    }

    public List<BannerBean> getLeftCarouselBanner() {
        return leftCarouselBanner;
    }

    public List<BannerBean> getRightBanner() {
        return rightBanner;
    }
}
