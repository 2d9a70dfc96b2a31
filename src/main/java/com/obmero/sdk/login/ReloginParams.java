/*
 * Parameter map logged with device login events, marking them with isSilently false.
 */
package com.obmero.sdk.login;

import java.util.HashMap;

class ReloginParams extends HashMap {
    final LoginManager.LoginHelper loginHelper;

    ReloginParams(LoginManager.LoginHelper loginHelper) {
        this.loginHelper = loginHelper;
        this.put("isSilently", Boolean.valueOf(false));
    }
}
