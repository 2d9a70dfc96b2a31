/*
 * Event parameters logged with a silent visitor login, holding isSilently set to true.
 */
package com.obmero.sdk.auth.visitor;

import java.util.HashMap;

class SilentLoginParams extends HashMap<String, Object> {
    final VisitorLoginManager outer;
    SilentLoginParams(VisitorLoginManager visitorLoginManager) {
        outer = visitorLoginManager;
        put("isSilently", true);
    }
}
