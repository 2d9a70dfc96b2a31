/*
 * Holds app-wide constants; the file provider authority is the package name plus
 * ".WebViewFileProvider", built when the class first loads.
 */
package com.welsatra.card.vip.utils;

import com.welsatra.card.vip.BcBuyApplication;

public class AppConstants {
    public static final boolean debug = false;

    public static final String fileProviderAuthority = BcBuyApplication.getInstanceOfApp().getPackageName() + ".WebViewFileProvider";

}
