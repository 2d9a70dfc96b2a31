/*
 * Event payload logged on a silent email login, with isSilently set to true.
 */
package com.obmero.sdk.emaillogin;

import java.util.HashMap;

@SuppressWarnings("unchecked")
class SilentEmailLoginEvent extends HashMap {
    final EmailLoginModule module;
    SilentEmailLoginEvent(EmailLoginModule module){
        this.module = module;
        put("isSilently", true);
    }
}
