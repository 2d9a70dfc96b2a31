/* Stand-in for the Aliyun phone-number auth SDK (gatewayauth), which no registry serves: only the members the SDK calls. No carrier gateway can be reached, so every token request fails with the SDK's own codes. */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {

    private static PhoneNumberAuthHelper instance;

    private final Context context;
    private final Reporter reporter = new Reporter();
    private TokenResultListener listener;
    private String authSDKInfo;
    private AuthUIConfig uiConfig;

    private PhoneNumberAuthHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /** One helper a process; each call replaces the listener. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(context);
        }
        instance.listener = listener;
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        this.authSDKInfo = info;
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void quitLoginPage() {
    }

    /**
     * Fails with 600007 when there is no SIM card, else with 600011: the carrier's gateway, which
     * issues the token, cannot be reached from here.
     */
    public void getLoginToken(Context ctx, int timeout) {
        if (listener == null) {
            return;
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        boolean hasSim = telephony != null && telephony.getSimState() == TelephonyManager.SIM_STATE_READY;
        listener.onTokenFailed(hasSim ? result("600011", "carrier gateway not reachable") : result("600007", "no SIM card"));
    }

    private static String result(String code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public static class Reporter {
        private boolean loggerEnable;

        public void setLoggerEnable(boolean enable) {
            this.loggerEnable = enable;
        }
    }
}
