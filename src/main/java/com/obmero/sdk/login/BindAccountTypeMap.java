/*
 * Builds the event-parameter map for a successful bind from the BindListener's account type.
 */
package com.obmero.sdk.login;

import java.util.HashMap;

class BindAccountTypeMap extends HashMap {

    final BindListener listener;
    BindAccountTypeMap(BindListener listener) {
        super();
        this.listener = listener;
        // The listener must be non-null; a null type on it is logged as "empty".
        this.put("bindAccountType", this.listener.accountType == null ? "empty" : this.listener.accountType.getName()); // 统计绑定时的账号类型
    }
}
