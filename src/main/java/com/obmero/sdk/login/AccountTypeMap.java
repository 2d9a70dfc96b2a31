/*
 * Builds an event-parameter map with the account type name under "accounttype".
 */
package com.obmero.sdk.login;

import java.util.HashMap;

class AccountTypeMap extends  HashMap {
    final LoginManager loginManager;
    final Account.AccountType accountType ;
    AccountTypeMap(LoginManager loginManager, Account.AccountType accountType) {
        super();
        this.loginManager = loginManager;
        this.accountType = accountType;
        // A null type is logged as "empty" instead of throwing, so the map can be built before a
        // type is known.
        this.put("accounttype", this.accountType == null ? "empty" : this.accountType.getName());
    }
}
