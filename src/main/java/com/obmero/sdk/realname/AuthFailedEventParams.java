/*
 * A map of event parameters for a failed real-name check. The constructor keeps the code, reason
 * and wait seconds as fields and also puts them under the keys "code", "reason" and "waitSec";
 * owner is kept only as a field.
 */
package com.obmero.sdk.realname;

import java.util.HashMap;

class AuthFailedEventParams extends HashMap {
    final RealNameAuthHandler owner;
    final int code;
    final String reason;
    final int waitSec;
    AuthFailedEventParams(RealNameAuthHandler owner,
                          int code , String reason, int waitSec) {
        this.owner = owner;
        this.code = code;
        this.reason = reason;
        this.waitSec = waitSec;
        put("code", code);
        put("reason", reason);
        put("waitSec", waitSec);
    }
}
