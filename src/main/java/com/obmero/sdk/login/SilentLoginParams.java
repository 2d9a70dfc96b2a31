/*
 * Builds an event-parameter map whose only entry, "isSilently", is always true, marking the logged
 * event as a silent login.
 */
package com.obmero.sdk.login;

import java.util.HashMap;

class SilentLoginParams  extends HashMap {
    final LoginManager.LoginHelper loginHelper;
    SilentLoginParams(LoginManager.LoginHelper loginHelper){
        super();
        this.loginHelper = loginHelper;
        this.put("isSilently", true);
    }
}
