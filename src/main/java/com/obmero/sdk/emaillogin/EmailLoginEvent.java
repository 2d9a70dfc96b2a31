/*
 * Event payload logged on an interactive email login, with isSilently set to false.
 */
package com.obmero.sdk.emaillogin;

import java.util.HashMap;

@SuppressWarnings("unchecked")
class EmailLoginEvent extends HashMap {
    final EmailLoginModule module;
    EmailLoginEvent(EmailLoginModule module){
        this.module = module;
        put("isSilently", false);
    }
}
