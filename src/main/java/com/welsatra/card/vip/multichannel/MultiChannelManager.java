package com.welsatra.card.vip.multichannel;

/**
 * Settings that differ between the app's distribution channels.
 */
public class MultiChannelManager {

    public static class Constant {
        /** The push SDK this build registers with (reported in the request header). */
        public static final String PUSH_SDK = "jpush";
        /** Hosts of the channel's own backends; this build has none besides the default host. */
        public static final String WECHAT_APP_ID_MD5 = "";
        public static final String APP_KEY_MD5 = "";
    }
}
