/*
 * Event parameters logged with an interactive visitor login, holding isSilently set to false.
 */
package com.obmero.sdk.auth.visitor;

import java.util.HashMap;

class LoginParams extends HashMap<String, Object> {
    final VisitorLoginManager outer;
    LoginParams(VisitorLoginManager visitorLoginManager) {
        outer = visitorLoginManager;
        put("isSilently", false);
    }
}
