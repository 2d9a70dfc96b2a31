/*
 * Adds three server fields to the common payment parameters for startVivoPay, and each stays null
 * when its key is absent from "params". getJSONObject throws if "params" itself is missing.
 */
package com.obmero.sdk.purchase.vivo;

import com.obmero.sdk.purchase.DomiSDKPaymentParams;

import org.json.JSONObject;

public class VivoPaymentParams extends DomiSDKPaymentParams {

    private String accessKey;
    private String transNo;
    private String productDes;

    public VivoPaymentParams(JSONObject response) throws Exception {
        super(response);
        JSONObject jo = response.getJSONObject("params");
        if (jo.has("accessKey")) {
            accessKey = jo.getString("accessKey");
        }
        if (jo.has("orderNumber")) {
            // The server's orderNumber becomes the transaction number, and itemName becomes the
            // product description.
            transNo = jo.getString("orderNumber");
        }
        if (jo.has("itemName")) {
            productDes = jo.getString("itemName");
        }

    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getProductDes() {
        return productDes;
    }

    public String getTransNo() {
        return transNo;
    }
}
