/*
 * Shared string constants. They hold an ad placement name, key names for stored preferences (union
 * tokens, the first permission check, the init-all-SDKs flag, the first active time) and two host
 * base URLs.
 */
package com.obmero.constants;

public class DomiConstants {
    public static final String INTERACT_AD_PLACEMENT = "interact_ad";
    
    public interface PreferenceKeys {
        String UNION_ACCESS_TOKEN = "union_access_token";
        String UNION_REFRESH_TOKEN = "union_refresh_token";
        String FIRST_CHECK_PERMISSION = "is_first_check_permission";
        String CAN_INIT_ALL_SDK = "can_init_all_sdk_in_application";
        String FIRST_ACTIVE_TIME = "first_active_time";
    }

    public interface HostUrls {
        String GATEWAY_URL = "https://api-gateway-test.example";
        String PUB_URL = "https://publish.example";
    }
}
