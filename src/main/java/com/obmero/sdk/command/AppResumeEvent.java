package com.obmero.sdk.command;

import java.util.HashMap;

/**
 * Parameters of the app_resume event: the class of the activity that resumed.
 */
final class AppResumeEvent extends HashMap<String, String> {
    final CmdAppResume command;

    AppResumeEvent(CmdAppResume command, String className) {
        this.command = command;
        put("className", className);
    }
}
