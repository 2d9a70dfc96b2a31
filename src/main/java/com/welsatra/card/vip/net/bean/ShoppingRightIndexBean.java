package com.welsatra.card.vip.net.bean;

import com.welsatra.card.vip.bean.BannerBean;
import com.welsatra.card.vip.bean.SetBean;

import java.util.List;

/**
 * The shopping-privilege page: its icon grid, the half-width and quarter-width banners, the web
 * section, the goods tab below and the popups to show. Older answers name the popups popupList,
 * the web section webviewUrl and the goods tab the first of bottomTabList.
 */
public class ShoppingRightIndexBean {
    private List<SetBean.Item> entryList;
    private List<BannerBean> centerTopBannerList;
    private List<BannerBean> centerBottomBannerList;
    private PopupBean[] trigger_dialog;
    private PopupBean[] popupList;
    private String eagleUrl;
    private String webviewUrl;
    private String tabId;
    private List<HomeTabBean> bottomTabList;

    public List<SetBean.Item> getEntryList() {
        return entryList;
    }

    public List<BannerBean> getCenterTopBannerList() {
        return centerTopBannerList;
    }

    public List<BannerBean> getCenterBottomBannerList() {
        return centerBottomBannerList;
    }

    public PopupBean[] getTrigger_dialog() {
        return trigger_dialog;
    }

    public PopupBean[] getPopupList() {
        return popupList;
    }

    public String getEagleUrl() {
        return eagleUrl;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }

    public String getTabId() {
        return tabId;
    }

    public List<HomeTabBean> getBottomTabList() {
        return bottomTabList;
    }
}
