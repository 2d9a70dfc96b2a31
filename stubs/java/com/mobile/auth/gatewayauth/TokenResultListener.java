/* Stand-in for the Aliyun phone-number auth SDK (gatewayauth), which no registry serves: only the members the SDK calls. No carrier gateway can be reached, so every token request fails with the SDK's own codes. */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
