/*
 * Builds the event-parameter map for a failed relogin flow.
 */
package com.obmero.sdk.login;

import com.obmero.core.info.DomiSDKError;

import java.util.HashMap;

class ReloginErrorParams extends HashMap {
    final ReloginListener listener;
    final DomiSDKError error;
    ReloginErrorParams(ReloginListener listener, DomiSDKError error){
        super();
        this.listener = listener;
        this.error = error;
        // A null error is logged as "empty", so onFail with no error still produces an event.
        this.put("error", this.error == null ? "empty" : this.error.toString());
    }
}
