/*
 * An event parameter map for a successful check. It holds the birthday both as a field and under
 * the key "birthday"; owner is kept only as a field.
 */
package com.obmero.sdk.realname;

import java.util.HashMap;

class AuthSuccessEventParams extends HashMap {
    final RealNameAuthHandler owner;
    final String birthday;
    AuthSuccessEventParams(RealNameAuthHandler owner, String birthday) {
        this.owner = owner;
        this.birthday = birthday;
        put("birthday", birthday);
    }
}
