/*
 * Adds the callback URL from the server response to the common payment parameters; startPay passes
 * it to the GameCenterSDK PayInfo.
 */
package com.obmero.sdk.purchase.oppo;

import com.obmero.sdk.purchase.DomiSDKPaymentParams;

import org.json.JSONObject;

public class OppoPaymentParams extends DomiSDKPaymentParams {

    private String callbackUrl;

    public OppoPaymentParams(JSONObject response) throws Exception {
        super(response);
        // getJSONObject throws if "params" is absent, which fails construction; a missing
        // callbackUrl only leaves the field null.
        JSONObject jo = response.getJSONObject("params");
        if (jo.has("callbackUrl")) {
            callbackUrl = jo.getString("callbackUrl");
        }
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    @Override
    public String toString() {
        return "OppoPaymentParams{" +
                "callbackUrl='" + callbackUrl + '\'' +
                '}';
    }
}
