/*
 * Event parameter map for interactive mobile login that always sets isSilently to false.
 */
package com.obmero.sdk.mobile;

import java.util.HashMap;

class NonSilentParams extends HashMap {
    final MobileLoginClient login;

    NonSilentParams(MobileLoginClient login) {
        this.login = login;
        put("isSilently",false);
    }
}
