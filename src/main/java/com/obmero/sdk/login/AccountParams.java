/*
 * Builds an event-parameter map holding an account's type name and id under the keys "accountype"
 * and "accountid".
 */
package com.obmero.sdk.login;

import java.util.HashMap;

class AccountParams extends HashMap {
    final LoginManager loginManager;
    final AccountInfo accountInfo;
    AccountParams(LoginManager loginManager, AccountInfo accountInfo) {
        super();
        this.loginManager = loginManager;
        this.accountInfo = accountInfo;
        // Both the account info and its account type must be non-null here, or the constructor
        // throws a NullPointerException.
        this.put("accountype", accountInfo.getAccountType().getName());
        this.put("accountid", accountInfo.getAccountId());
    }
}
