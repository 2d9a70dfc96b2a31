/*
 * Builds the login event's parameters from the account info of a LoginRequestCallback.
 */
package com.obmero.sdk.login;

import java.util.HashMap;

class LoginParams extends HashMap {
    final LoginRequestCallback requestCallback;
    LoginParams(LoginRequestCallback requestCallback){
        super();
        this.requestCallback = requestCallback;
        // The account info and its type must be non-null, or building the map throws.
        this.put("account_type",this.requestCallback.accountInfo.getAccountType().toString());
        this.put("game_account_id",this.requestCallback.accountInfo.getAccountId());
    }
}
