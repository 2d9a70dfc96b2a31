/*
 * Lists the five shop platforms, each carrying a lowercase string key that getName returns.
 */
package com.welsatra.card.vip.constants;

public enum  PlatformType {
    TB("tb"), JD("jd"), PDD("pdd"),BY("by"),SELF_GOOD("self_goods");
        private String name;
        PlatformType(String name){
            this.name= name;
        }

        public String getName() {
            return name;
        }
    }
