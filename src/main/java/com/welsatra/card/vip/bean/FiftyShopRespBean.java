/*
 * Data holder for a response that carries a list of bottom tabs. Each tab has a display name, icon
 * URL, layout, name and tab id. Getters and setters store and return fields without checks, so any
 * value may be null.
 */
package com.welsatra.card.vip.bean;

import java.util.List;

public class FiftyShopRespBean {

    /**
     * Null until setBottomTabList is called; the getter returns this same list, so changes made
     * through it change the bean.
     */
    private List<BottomTab> bottomTabList;

    public List<BottomTab> getBottomTabList() {
        return bottomTabList;
    }

    public void setBottomTabList(List<BottomTab> bottomTabList) {
        this.bottomTabList = bottomTabList;
    }

    /**
     * A static nested class, so a tab can be created without an enclosing bean; none of its five
     * string fields has a format enforced here.
     */
    public static class BottomTab {
        private String displayName;
        private String iconUrl;
        private String layout;
        private String name;
        private String tabId;

        public String getDisplayName() {
            return displayName;
        }

        public String getIconUrl() {
            return iconUrl;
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
