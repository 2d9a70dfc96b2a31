/*
 * Module and sub-module names attached to SDK events, which DomiSDKEvents writes under the module
 * and subModule keys. ModuleNames holds shared string values for the module part.
 */
package com.obmero.core;

import com.base.IPublic;

public class DomiSDKModuleInfo implements IPublic {

    String module = null;
    String subModule = null;

    public DomiSDKModuleInfo(String module, String subModule) {
        this.module = module;
        this.subModule = subModule;
    }

    public String getModule() {
        return module;
    }

    public String getSubModule() {
        return subModule;
    }

    public static class ModuleNames {
        public static final String SDK_MODULE = "sdk";
        public static final String SDK_CORE_MODULE = "sdk_core";
        public static final String GAME_MODULE = "game";
    }
}
