/*
 * Plain data holder for the search page response: three lists and a hint string. Each list's
 * element type is a nested static class made of fields with getters and setters. Nothing here
 * validates, copies or defaults values, so any field or list stays null until it is set.
 */
package com.welsatra.card.vip.search.model;

import java.util.List;
import java.util.Map;

public class SearchRespBean {

    /**
     * This and the other two lists may be null when never set, so callers must check before
     * iterating.
     */
    private List<BannerBean> bannerList;
    private List<HotKeyBean> hotKeyList;
    private List<HotRankBean> hotRankList;
    /**
     * Plain text with no formatting or fallback applied here; null when absent.
     */
    private String inputHint;

    /**
     * Banner item with three independent string fields; none is required by this class.
     */
    public static class BannerBean {
        private String clientUrl;
        private String context;
        private String img;

        public String getClientUrl() {
            return clientUrl;
        }

        public String getContext() {
            return context;
        }

        public String getImg() {
            return img;
        }

        public void setClientUrl(String clientUrl) {
            this.clientUrl = clientUrl;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }


    /**
     * Hot keyword item with five string fields. color is kept as text and is not parsed here, so
     * any colour conversion and its failure handling belong to the caller.
     */
    public static class HotKeyBean {
        private String clientUrl;
        private String color;
        private String context;
        private String img;
        private String title;

        public String getClientUrl() {
            return clientUrl;
        }

        public String getColor() {
            return color;
        }

        public String getContext() {
            return context;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public void setClientUrl(String clientUrl) {
            this.clientUrl = clientUrl;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    /**
     * Ranked item. hotCount and hotCountChange are Strings, not numbers, so any sorting or
     * arithmetic on them needs parsing by the caller, with handling for null or non-numeric text.
     */
    public static class HotRankBean {
        private String clientUrl;
                private String hotCount;
        private String hotCountChange;
        private String img;
        /**
         * Values are untyped Objects, so readers must cast each entry and be ready for any type or
         * null.
         */
        private Map<String, Object> logParams;
        private String title;
        private String titleIcon;

        public String getClientUrl() {
            return clientUrl;
        }

        public String getHotCount() {
            return hotCount;
        }

        public String getHotCountChange() {
            return hotCountChange;
        }

        public String getImg() {
            return img;
        }

        public Map<String, Object> getLogParams() {
            // Returns the stored map itself, so changes made through the result change this bean.
            return logParams;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleIcon() {
            return titleIcon;
        }

        public void setClientUrl(String clientUrl) {
            this.clientUrl = clientUrl;
        }


        public void setHotCount(String hotCount) {
            this.hotCount = hotCount;
        }

        public void setHotCountChange(String hotCountChange) {
            this.hotCountChange = hotCountChange;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleIcon(String titleIcon) {
            this.titleIcon = titleIcon;
        }
    }

    /**
     * List getters return the stored references directly. Editing a returned list changes this
     * response for every other holder of it.
     */
    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public List<HotKeyBean> getHotKeyList() {
        return hotKeyList;
    }

    public List<HotRankBean> getHotRankList() {
        return hotRankList;
    }

    public String getInputHint() {
        return inputHint;
    }

    /**
     * Setters store the given list reference without copying, so later edits by the caller still
     * show up here.
     */
    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    public void setHotKeyList(List<HotKeyBean> hotKeyList) {
        this.hotKeyList = hotKeyList;
    }

    public void setHotRankList(List<HotRankBean> hotRankList) {
        this.hotRankList = hotRankList;
    }

    public void setInputHint(String inputHint) {
        this.inputHint = inputHint;
    }
}
