/*
 * Builds an event-parameter map that describes an extra account by type and id, and leaves the map
 * empty when no account is given.
 */
package com.obmero.sdk.login;

import java.util.HashMap;

class AdditionAccountParams extends HashMap {
    final LoginManager loginManager;
    final Account account;
    AdditionAccountParams(LoginManager loginManager, Account account) {
        super();
        this.loginManager = loginManager;
        this.account = account;
        if(account != null) {
            // The AccountType object itself is stored, not its name; its toString returns the name
            // when the map is printed.
            this.put("additonAccountType", account.getAccountType());
            this.put("additonAccountId", account.getAccountId());
        }
    }
}
