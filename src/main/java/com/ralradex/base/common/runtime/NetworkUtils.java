package com.ralradex.base.common.runtime;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    private static final String NETWORK_NONE = "none";
    private static final String NETWORK_WIFI = "wifi";
    private static final String NETWORK_MOBILE = "mobile";
    private static final String NETWORK_ETHERNET = "ethernet";
    private static final String NETWORK_OTHER = "other";

    private NetworkUtils() {
    }

    /**
     * The kind of the active connection; "none" when there is none or it can't be read.
     */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NETWORK_NONE;
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return NETWORK_WIFI;
                case ConnectivityManager.TYPE_MOBILE:
                    return NETWORK_MOBILE;
                case ConnectivityManager.TYPE_ETHERNET:
                    return NETWORK_ETHERNET;
                default:
                    return NETWORK_OTHER;
            }
        } catch (RuntimeException e) {
            return NETWORK_NONE;
        }
    }
}
