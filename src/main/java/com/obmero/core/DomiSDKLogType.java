/*
 * Severity tags for SDK events; getName gives the lowercase string that logSDKEvent stores under
 * the type key.
 */
package com.obmero.core;

import com.base.IPublic;

public enum DomiSDKLogType implements IPublic {
    info("info"),
    error("error"),
    warning("warning");

    String name = null;

    DomiSDKLogType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
