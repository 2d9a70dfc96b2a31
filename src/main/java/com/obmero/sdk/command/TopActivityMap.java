/*
 * A one-entry HashMap holding the given top activity under top_activity, filled at construction
 * for CmdAppResume.
 */
package com.obmero.sdk.command;

import java.util.HashMap;

class TopActivityMap extends HashMap<String, String> {

    final CmdAppResume owner;

    final String topActivity;

    TopActivityMap(CmdAppResume owner, String topActivity) {
        this.owner = owner;
        this.topActivity = topActivity;

        put("top_activity", topActivity);
    }
}
