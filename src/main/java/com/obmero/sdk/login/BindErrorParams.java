/*
 * Builds the event-parameter map for a failed bind, holding the error's text under "error".
 */
package com.obmero.sdk.login;

import com.obmero.core.info.DomiSDKError;

import java.util.HashMap;

class BindErrorParams extends HashMap {
    final BindListener listener;
    final DomiSDKError error;
    BindErrorParams(BindListener listener, DomiSDKError error){
        super();
        this.listener = listener;
        this.error = error;
        // The error must be non-null here; unlike ReloginErrorParams, there is no "empty"
        // fallback.
        this.put("error", this.error.toString());
    }

}
