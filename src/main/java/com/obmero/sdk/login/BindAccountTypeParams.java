/*
 * Builds an event-parameter map with the bound account's type name under "bindAccountType".
 */
package com.obmero.sdk.login;

import java.util.HashMap;

class BindAccountTypeParams  extends HashMap {
    final LoginManager loginManager;
    final Account.AccountType accountType;
    BindAccountTypeParams(LoginManager loginManager, Account.AccountType accountType){
        super();
        this.loginManager = loginManager;
        this.accountType = accountType;
        // A null type is stored as "empty", so building the map does not fail when no type has
        // been resolved yet.
        this.put("bindAccountType", this.accountType == null ? "empty" : this.accountType.getName()); // 统计绑定时的账号类型
    }
}
