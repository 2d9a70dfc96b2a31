/*
 * Response holder for a user id, a user token and an open map of configuration values keyed by
 * name. UserConfig is a separate nested shape for two settings and is not a field of the outer
 * class.
 */
package com.welsatra.card.vip.net.bean;

import java.util.Map;

public class OnlineParamsRespBean {
    private String uid;
    private String userToken;
    /**
     * Values are untyped Objects, so each entry must be cast or converted by the caller; the map
     * stays null until set.
     */
    private Map<String, Object> config;

    public Map<String, Object> getConfig() {
        return config;
    }

    public String getUid() {
        return uid;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setConfig(Map<String, Object> config) {
        this.config = config;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public static class UserConfig {
        /**
         * Defaults to false, and secondsToWaitForSpalsh defaults to 0, until the setters or a
         * deserializer fill them.
         */
        private boolean showNewcomerRewardDialog;
        private long secondsToWaitForSpalsh;
        public long getSecondsToWaitForSpalsh() {
            return secondsToWaitForSpalsh;
        }

        public boolean isShowNewcomerRewardDialog() {
            return showNewcomerRewardDialog;
        }

        public void setSecondsToWaitForSpalsh(long secondsToWaitForSpalsh) {
            this.secondsToWaitForSpalsh = secondsToWaitForSpalsh;
        }

        public void setShowNewcomerRewardDialog(boolean showNewcomerRewardDialog) {
            this.showNewcomerRewardDialog = showNewcomerRewardDialog;
        }

        @Override
        public String toString() {
            return "UserConfig{" +
                "showNewcomerRewardDialog=" + showNewcomerRewardDialog +
                ", secondsToWaitForSpalsh=" + secondsToWaitForSpalsh +
                '}';
        }
    }
}
