package com.welsatra.card.vip.manager;

/**
 * The app's distribution channel, as the local config names it.
 */
public class ChannelUtils {

    public static String getChannel() {
        return LocalConfigManager.getChannel();
    }
}
