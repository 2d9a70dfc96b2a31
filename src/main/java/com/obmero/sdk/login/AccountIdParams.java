/*
 * Builds the event parameters for a successful extra-account login: a map holding the token's
 * account id under "accountId", with the listener and token kept as fields.
 */
package com.obmero.sdk.login;

import com.obmero.sdk.login.token.AccessToken2;

import java.util.HashMap;

class AccountIdParams extends HashMap {
    final AdditionLoginListener listener;
    final AccessToken2 accessToken;
    AccountIdParams(AdditionLoginListener listener, AccessToken2 accessToken){
        super();
        this.listener = listener;
        this.accessToken = accessToken;
        // With a null token the map stays empty but can still be logged.
        if(this.accessToken != null) {
            this.put("accountId", this.accessToken.getAccountId());
        }
    }
}
