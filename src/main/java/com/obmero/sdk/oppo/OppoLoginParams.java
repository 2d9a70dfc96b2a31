/*
 * Event parameter map for OPPO login that records the start info's silent flag under isSilently.
 */
package com.obmero.sdk.oppo;

import java.util.HashMap;

class OppoLoginParams extends HashMap {

    final OppoLoginClient.LoginTask owner;
    final OppoLoginClient.LoginStartInfo info;

    OppoLoginParams(OppoLoginClient.LoginTask owner, OppoLoginClient.LoginStartInfo info) {
        this.owner = owner;
        this.info = info;
        put("isSilently",info.isSilent());
    }
}
