/*
 * Data holder with two lists: bottom tabs, each holding only a name and a tab id, and top banners
 * holding client URL, context, href, image, type and type_value. Accessors only read and write
 * fields. They neither validate nor copy, and unset fields stay null.
 */
package com.welsatra.card.vip.bean;

import java.util.List;

public class NetEarningBean {

    /**
     * Null until set; the getter returns the stored list itself rather than a copy.
     */
    private List<BottomTabBean> bottomTabList;
    /**
     * Also null until setTopBanner runs; callers must handle a missing banner list.
     */
    private List<TopBannerBean> topBanner;

    public List<BottomTabBean> getBottomTabList() {
        return bottomTabList;
    }

    public List<TopBannerBean> getTopBanner() {
        return topBanner;
    }

    public void setBottomTabList(List<BottomTabBean> bottomTabList) {
        this.bottomTabList = bottomTabList;
    }

    public void setTopBanner(List<TopBannerBean> topBanner) {
        this.topBanner = topBanner;
    }

    /**
     * Smaller than the tab types in the other beans here: only a name and a tab id.
     */
    public static class BottomTabBean {

        private String name;
        private String tabId;

        public String getName() {
            return name;
        }

        public String getTabId() {
            return tabId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTabId(String tabId) {
            this.tabId = tabId;
        }
    }

    /**
     * Every banner field is a String stored as given, with no checks on URL or type values.
     */
    public static class TopBannerBean {

        private String clientUrl;
        private String context;
        private String href;
        private String img;
        private String type;
        /**
         * Keeps its underscore in the field and in both accessors, getType_value and
         * setType_value, unlike clientUrl.
         */
        private String type_value;

        public String getClientUrl() {
            return clientUrl;
        }

        public String getContext() {
            return context;
        }

        public String getHref() {
            return href;
        }

        public String getImg() {
            return img;
        }

        public String getType() {
            return type;
        }

        public String getType_value() {
            return type_value;
        }

        public void setClientUrl(String clientUrl) {
            this.clientUrl = clientUrl;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setType_value(String type_value) {
            this.type_value = type_value;
        }
    }
}
