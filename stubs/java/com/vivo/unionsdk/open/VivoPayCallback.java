/* Stand-in for the vivo union SDK (com.vivo.unionsdk.open), which no registry serves: only the members the project calls. */
package com.vivo.unionsdk.open;

/** The pay result: the vivo order number, whether it was paid, and the reason. */
public interface VivoPayCallback {

    void onVivoPayResult(String orderNumber, boolean isSuccess, String reason);
}
