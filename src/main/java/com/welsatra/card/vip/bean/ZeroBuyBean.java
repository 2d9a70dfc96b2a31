/*
 * Data holder for three tab lists (bottom, popup and main) plus a red-packet entry flag.
 * BottomItem and Item carry the same six string fields but are separate types. PopupTabItem
 * carries only a name and a tab id. Accessors just store and return values, so the lists stay null
 * and the flag stays false until set.
 */
package com.welsatra.card.vip.bean;

import java.util.List;

public class ZeroBuyBean {
    /**
     * The getter returns this same list, so edits made through it change the bean.
     */
    private List<BottomItem> bottomTabList;
    private List<PopupTabItem> popupTabList;
    /**
     * Primitive boolean, so it reads false until setRedPacketEntry(true) is called; its getter is
     * named getRedPacketEntry, not isRedPacketEntry.
     */
    private boolean redPacketEntry;
    /**
     * Null until set; holds Item elements, not BottomItem.
     */
    private List<Item> tabList;

    public List<BottomItem> getBottomTabList() {
        return bottomTabList;
    }

    public List<PopupTabItem> getPopupTabList() {
        return popupTabList;
    }

    public boolean getRedPacketEntry() {
        return redPacketEntry;
    }

    public List<Item> getTabList() {
        return tabList;
    }

    public void setBottomTabList(List<BottomItem> bottomTabList) {
        this.bottomTabList = bottomTabList;
    }

    public void setPopupTabList(List<PopupTabItem> popupTabList) {
        this.popupTabList = popupTabList;
    }

    public void setRedPacketEntry(boolean redPacketEntry) {
        this.redPacketEntry = redPacketEntry;
    }

    public void setTabList(List<Item> tabList) {
        this.tabList = tabList;
    }

    /**
     * Only name and tab id, unlike the six-field tab types below.
     */
    public static class PopupTabItem {
        /**
         * The fields have package access, so classes in com.welsatra.card.vip.bean can write them
         * directly.
         */
        String name;
        String tabId;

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
     * Matches Item field for field, yet the two stay separate types, so neither can be put in the
     * other's list.
     */
    public static class BottomItem {
        private String displayName;
        private String iconUrl;
        /**
         * A String, not a boolean, so callers compare text; no allowed values are fixed here.
         */
        private String isSortBox;
        private String layout;
        private String name;
        private String tabId;

        public String getDisplayName() {
            return displayName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getIsSortBox() {
            return isSortBox;
        }

        public String getLayout() {
            return layout;
        }

        public String getName() {
            return name;
        }

        public String getTabId() {
            return tabId;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setIsSortBox(String isSortBox) {
            this.isSortBox = isSortBox;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTabId(String tabId) {
            this.tabId = tabId;
        }
    }

    /**
     * Element type of tabList; it has the same six fields as BottomItem.
     */
    public static class Item {

        private String displayName;
        private String iconUrl;
        /**
         * Like BottomItem.isSortBox, this is held as free text.
         */
        private String isSortBox;
        private String layout;
        private String name;
        private String tabId;

        public String getDisplayName() {
            return displayName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getIsSortBox() {
            return isSortBox;
        }

        public String getLayout() {
            return layout;
        }

        public String getName() {
            return name;
        }

        public String getTabId() {
            return tabId;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setIsSortBox(String isSortBox) {
            this.isSortBox = isSortBox;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTabId(String tabId) {
            this.tabId = tabId;
        }
    }
}
