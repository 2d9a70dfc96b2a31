/*
 * Event parameters for the login log entry: a raw HashMap holding only the silent flag, under the
 * key isSilently. The task and start info are kept as fields, but they are not put into the map.
 */
package com.obmero.sdk.googlelogin;

import java.util.HashMap;

@SuppressWarnings("unchecked")
class LoginTrackingParams extends HashMap {
    final GoogleLoginManager.GoogleLoginTask task;
    final GoogleLoginManager.LoginStartInfo startInfo;

    LoginTrackingParams(GoogleLoginManager.GoogleLoginTask task, GoogleLoginManager.LoginStartInfo startInfo) {
        this.task = task;
        this.startInfo = startInfo;

        put("isSilently", startInfo.isSilent());
    }
}
