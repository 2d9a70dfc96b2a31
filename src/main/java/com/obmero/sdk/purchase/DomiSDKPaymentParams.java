package com.obmero.sdk.purchase;

import org.json.JSONObject;

/**
 * The server's parameters for paying one order through one channel: the payment id and, under
 * "params", what that channel's SDK or page needs (Alipay order string, WeChat PayReq fields, H5
 * cashier url or form, Google developer payload).
 */
public class DomiSDKPaymentParams {

    private final String paymentId;
    private final String orderInfo;
    private final String developerPayload;
    private final String appid;
    private final String partnerid;
    private final String prepay_id;
    private final String noncestr;
    private final String timestamp;
    private final String packAge;
    private final String sign;
    private final String mweb_url;
    private final String form;
    private final String referer_domain;

    public DomiSDKPaymentParams(JSONObject response) throws Exception {
        paymentId = response.getString("payment_id");
        JSONObject params = response.optJSONObject("params");
        if (params == null) {
            params = new JSONObject();
        }
        orderInfo = value(params, "order_info");
        developerPayload = value(params, "developer_payload");
        appid = value(params, "appid");
        partnerid = value(params, "partnerid");
        prepay_id = value(params, "prepayid");
        noncestr = value(params, "noncestr");
        timestamp = value(params, "timestamp");
        packAge = value(params, "package");
        sign = value(params, "sign");
        mweb_url = value(params, "mweb_url");
        form = value(params, "form");
        referer_domain = value(params, "referer_domain");
    }

    private static String value(JSONObject params, String key) {
        return params.has(key) ? params.optString(key) : null;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackAge() {
        return packAge;
    }

    public String getSign() {
        return sign;
    }

    public String getMweb_url() {
        return mweb_url;
    }

    public String getForm() {
        return form;
    }

    public String getReferer_domain() {
        return referer_domain;
    }

    @Override
    public String toString() {
        return "DomiSDKPaymentParams{paymentId='" + paymentId + "', appid='" + appid + "', prepay_id='" + prepay_id
                + "', mweb_url='" + mweb_url + "'}";
    }
}
