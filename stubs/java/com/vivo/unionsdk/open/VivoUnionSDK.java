/* Stand-in for the vivo union SDK (com.vivo.unionsdk.open), which no registry serves: only the members the project calls. The vivo account service is not available through it. */
package com.vivo.unionsdk.open;

import android.app.Activity;

public class VivoUnionSDK {

    private static VivoAccountCallback accountCallback;

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    /** No vivo account can sign in here: the registered callback hears that the login ended unfinished. */
    public static void login(Activity activity) {
        if (accountCallback != null) {
            accountCallback.onVivoAccountLoginCancel();
        }
    }

    /** No vivo wallet can pay here: the order ends unpaid. */
    public static void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        callback.onVivoPayResult(payInfo.getTransNo(), false, "vivo pay is not available");
    }

    /** With no vivo exit dialog to show, leaving is confirmed at once. */
    public static void exit(Activity activity, VivoExitCallback callback) {
        callback.onExitConfirm();
    }

    /** vivo's service is not reached: the report goes nowhere. */
    public static void reportRoleInfo(VivoRoleInfo info) {
    }
}
