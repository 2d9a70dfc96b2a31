/*
 * Raw map pre-filled with one "afuid" entry holding the given value.
 */
package com.obmero.sdk.base;

import java.util.HashMap;

final class AfUidMap extends HashMap {
    final String afUid;

    AfUidMap(String afUid) {
        super();
        this.afUid = afUid;
        this.put("afuid", afUid);
    }
}
