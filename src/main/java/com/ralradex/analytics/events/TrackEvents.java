/*
 * Groups event-name strings into nested classes by feature: VIP activation, web resource download,
 * location permission and lookup, and step fetching. Only constants live here; nothing in this
 * file sends an event.
 */
package com.ralradex.analytics.events;

public class TrackEvents {

    public static class VipEvents {
        public static final String ON_VIP_ACTIVE = "on_vip_active";

        public static final String ON_ACTIVE_RESUME = "on_active_resume";
    }

    public static class WebResEvents {
        public static final String WEB_RES_START_DOWNLOAD = "web_res_start_download";
        public static final String WEB_RES_DOWNLOAD_FAILED = "web_res_download_failed";
        public static final String WEB_RES_DOWNLOAD_SUCC = "web_res_download_succ";
        public static final String WEB_RES_VERIFY_FAILED = "web_res_verify_failed";
        /**
         * Differs from WEB_RES_DOWNLOAD_SUCC, succ versus success, so the two are counted as
         * separate event ids.
         */
        public static final String WEB_RES_DOWNLOAD_SUCC_ALT = "web_res_download_success";
    }

    public static class LocationEvents{
        public static final String LOCATION_PERMISSION_SUCC = "get_location_permission_succ";
        public static final String LOCATION_PERMISSION_FAIL = "get_location_permission_fail";
        public static final String LOCATION_SUCC = "get_location_succ";
        public static final String LOCATION_FAILED = "get_location_failed";
    }

    public static class StepEvents {
        public static final String STEP_FETCH_SUCC = "step_fetch_succ";
        public static final String STEP_FETCH_FAIL = "step_fetch_fail";
    }

}
