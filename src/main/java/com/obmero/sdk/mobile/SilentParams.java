/*
 * Event parameter map for silent mobile login that always sets isSilently to true.
 */
package com.obmero.sdk.mobile;

import java.util.HashMap;

class SilentParams extends HashMap {

    final MobileLoginClient owner;

    SilentParams(MobileLoginClient owner) {
        this.owner = owner;
        put("isSilently",true);
    }
}
