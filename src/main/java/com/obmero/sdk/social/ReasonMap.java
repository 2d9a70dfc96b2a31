/*
 * Event parameter map holding a single "reason" entry, and keeping its owner and the reason text
 * as fields.
 */
package com.obmero.sdk.social;

import java.util.HashMap;

class ReasonMap extends HashMap<String, String> {
    ReasonMap(final SocialManager manager, final String reason) {
        super();
        this.owner = manager;
        this.reason = reason;
        this.put("reason", reason);
    }

    final SocialManager owner;
    final String reason;
}
