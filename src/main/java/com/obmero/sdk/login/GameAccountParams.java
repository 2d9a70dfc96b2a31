/*
 * Builds the link event's parameters from a BindCallback's account: its type text and its id.
 */
package com.obmero.sdk.login;

import java.util.HashMap;

class GameAccountParams extends HashMap {
    final BindCallback callback;
    GameAccountParams(BindCallback callback){
        super();
        this.callback = callback;
        // Both the account and its type must be non-null here.
        this.put("account_type", this.callback.account.getAccountType().toString());
        this.put("game_account_id",this.callback.account.getAccountId());
    }
}
