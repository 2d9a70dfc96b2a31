/* Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served by any registry): only the members the project calls. */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * The SDK's entry point. Without the vendor id services (none on this host) every device answers
 * "unsupported device" (1008612) and the listener hears that no ids exist.
 */
public class MdidSdkHelper {

    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
