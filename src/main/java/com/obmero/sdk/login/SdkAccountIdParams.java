/*
 * Builds the event-parameter map for a successful relogin, holding the token's account id under
 * "sdkAccountid".
 */
package com.obmero.sdk.login;

import com.obmero.sdk.login.token.AccessToken2;

import java.util.HashMap;

class SdkAccountIdParams extends HashMap {
    final ReloginListener listener;
    final AccessToken2 accessToken;
    SdkAccountIdParams(ReloginListener listener, AccessToken2 accessToken){
        super();
        this.listener = listener;
        this.accessToken = accessToken;
        // The token must be non-null, or the constructor throws.
        this.put("sdkAccountid", this.accessToken.getAccountId());
    }
}
