/*
 * Event parameters marking a no-update result caused by missing update info or a missing context.
 */
package com.obmero.sdk.apkupdate;

import java.util.HashMap;

class ParamErrorParams extends HashMap<String, String> {
    ParamErrorParams(ApkUpdater apkUpdater) {
        super();
        this.apkUpdater = apkUpdater;

        put("reason", "paramError");

    }

    final ApkUpdater apkUpdater;
}
