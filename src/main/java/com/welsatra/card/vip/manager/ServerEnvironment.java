/*
 * Picks the server environment by testing AppConfig.defaultApiHost for known host fragments in
 * order, so the first match wins. Both test hosts map to TEST, and any other host falls back to
 * LOCAL.
 */
package com.welsatra.card.vip.manager;

import com.welsatra.card.vip.config.AppConfig;

public class ServerEnvironment {


    public enum Environment2 {
        TEST("test"), PRE("pre_release"), RELEASE("prod"), LOCAL("local");

        Environment2(String key) {
            this.key = key;
        }


        String key;

        public String getKey() {
            return key;
        }

        /**
         * Returns the key, so concatenating a constant yields prod for RELEASE.
         */
        @Override
        public String toString() {
            return key;
        }

    }

    public static Environment2 detect() {
        if (AppConfig.defaultApiHost.contains("release.service.example")) {
            return Environment2.RELEASE;
        }

        if (AppConfig.defaultApiHost.contains("pre.service.example")) {
            return Environment2.PRE;
        }
        if (AppConfig.defaultApiHost.contains("test1.service.example")) {
            return Environment2.TEST;
        }
        if (AppConfig.defaultApiHost.contains("test2.service.example")) {
            return Environment2.TEST;
        }

        return Environment2.LOCAL;
    }

}
