/* Stand-in for the vivo union SDK (com.vivo.unionsdk.open), which no registry serves: only the members the project calls. The vivo account service is not available through it. */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String openId, String authToken);

    void onVivoAccountLogout(int requestCode);

    void onVivoAccountLoginCancel();
}
