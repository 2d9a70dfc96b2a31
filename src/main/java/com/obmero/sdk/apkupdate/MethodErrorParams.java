/*
 * Event parameters for an unsupported update method, recording the reason and the parsed method;
 * updateInfo must be non-null at construction.
 */
package com.obmero.sdk.apkupdate;

import java.util.HashMap;

class MethodErrorParams extends HashMap<String, String> {
    MethodErrorParams(ApkUpdater apkUpdater) {
        super();
        this.apkUpdater = apkUpdater;

        put("reason", "methodError");
        put("method", apkUpdater.updateInfo.getMethod());
    }

    final ApkUpdater apkUpdater;
}
