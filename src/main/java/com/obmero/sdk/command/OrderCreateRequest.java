/*
 * Requests the payment methods available for an order. requestPaymentMethods builds a signed JSON
 * body from the order, item and character fields and enqueues it on the purchase host. It hands
 * the response to PaymentMethodsCallback, which reports to the given MethodsListener. Build
 * failures go to the listener as client error 10029 and stop before any network call.
 * MethodsListener is the contract shared by this class and the callback.
 */
package com.obmero.sdk.command;

import android.text.TextUtils;

import com.base.network.HeaderManager;
import com.base.util.StringUtil;
import com.base.util.WebUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.api.PaymentMethodsApi;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.purchase.DomiSDKPaymentMethods;

import java.util.List;

import org.json.JSONObject;

public class OrderCreateRequest {

    public OrderCreateRequest() {
    }

    public void requestPaymentMethods(MethodsListener listener, String game_order_id, String cp_order_id,
                                      String item_id, long item_price, String item_currency, int item_type,
                                      String character_name, String character_id, String server_id,
                                      String server_name, String cp_extra_data) {
        String reqBody = null;
        // Body building and its error reporting run only when a listener is given.
        if (listener != null) {
            try {
                reqBody = buildPaymentMethodsBody(game_order_id, cp_order_id, item_id, item_price, item_currency, item_type,
                        character_name, character_id, server_id, server_name, cp_extra_data);
                // An empty body fails with 10029 and returns, so nothing is sent.
                if (TextUtils.isEmpty(reqBody)) {
                    listener.onFail(DomiSDKError.newBuilder(10029)
                            .reason("purchaseGetPaymentMethodsNetworkError")
                            .cause(new Exception("requestBody is null"))
                            .domain("SDKErrorDomainSDKClient")
                            .build());
                    return;
                }
            } catch (Exception ex) {
                // Any exception thrown while building, such as from JSONObject.put or the signing
                // step, is reported as the cause and also stops the request.
                listener.onFail(DomiSDKError.newBuilder(10029)
                        .reason("purchaseGetPaymentMethodsNetworkError")
                        .cause(ex)
                        .domain("SDKErrorDomainSDKClient")
                        .build());
                return;
            }
        }

        // Headers are read at call time; the callback holds this instance and the listener for
        // reporting.
        NetworkClient.getInstance().enqueue(HostConfig.forPurchase()
                .create(PaymentMethodsApi.class)
                .getPaymentMethods(HeaderManager.getInstance().getHeadersMap(), reqBody),
                new PaymentMethodsCallback(this, listener), 3);
    }

    /**
     * Throws instead of reporting, leaving error handling to whoever calls it.
     */
    public String buildPaymentMethodsBody(String game_order_id, String cp_order_id,
                                          String item_id, long item_price, String item_currency, int item_type,
                                          String character_name, String character_id, String server_id, String server_name, String cp_extra_data) throws Exception {
        JSONObject jo_main = new JSONObject();
        jo_main.put("game_order_id", game_order_id);
        jo_main.put("cp_order_id", cp_order_id);
        JSONObject jo_item = new JSONObject();
        jo_item.put("id", item_id);
        // A price of 0 is left out of the item, and so is a blank currency: with price 0 and
        // currency " " the item holds only id and type.
        if (item_price != 0) {
            jo_item.put("price", item_price);
        }
        if (!StringUtil.isBlank(item_currency)) {
            jo_item.put("currency", item_currency);
        }
        jo_item.put("type", item_type);
        jo_main.put("item", jo_item);
        JSONObject jo_characterInfo = new JSONObject();
        // In org.json, put with a null value removes the key, so null character fields are simply
        // absent from character_info.
        jo_characterInfo.put("character_name", character_name);
        jo_characterInfo.put("character_id", character_id);
        jo_characterInfo.put("server_id", server_id);
        jo_characterInfo.put("server_name", server_name);
        jo_main.put("character_info", jo_characterInfo);
        // Seconds since the epoch: 12345678 ms gives 12345.
        jo_main.put("timestamp", System.currentTimeMillis() / 1000);
        jo_main.put("cp_extra_data", cp_extra_data);
        // Runs just before serialization, so any field it adds or changes is part of the sent
        // body.
        WebUtil.encryptSHA256(jo_main);
        return jo_main.toString();
    }

    /**
     * 获取支付方式回调
     */
    public interface MethodsListener {
        /**
         * Called by PaymentMethodsCallback with the game_order_id from the response data and a
         * non-empty list of parsed methods.
         */
        void onSuccess(String game_order_id, List<DomiSDKPaymentMethods> paymentMethodsList);

        void onFail(DomiSDKError error);
    }
}
