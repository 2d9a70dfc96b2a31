/*
 * Builds an event-parameter map with the account type name under the camel-case key "accountType".
 */
package com.obmero.sdk.login;

import java.util.HashMap;

class AccountTypeParams extends HashMap {
    final LoginManager loginManager;
    final Account.AccountType accountType ;
    AccountTypeParams(LoginManager loginManager, Account.AccountType accountType) {
        super();
        this.loginManager = loginManager;
        this.accountType = accountType;
        // A null type becomes the string "empty", so this constructor does not fail on a missing
        // type.
        this.put("accountType", this.accountType == null ? "empty" : this.accountType.getName());
    }
}
