/*
 * Fetches the parameters needed to pay for an order through a store channel. fetch builds a signed
 * JSON body from the order id, the chosen method's payload and the store price details, then
 * enqueues it on the purchase host. It gives the reply to PaymentParamsCallback, which parses it
 * by this fetcher's channel and reports to the listener. Build failures go to the listener as
 * client error 10030 and stop before any request is made.
 */
package com.obmero.sdk.command;

import android.text.TextUtils;

import com.base.network.HeaderManager;
import com.base.util.WebUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.api.PaymentParamsApi;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.purchase.DomiSDKPaymentParams;

import org.json.JSONObject;

public class PaymentParamsFetcher {
    /**
     * Package-private and read by PaymentParamsCallback when the response arrives; OPPO and VIVO
     * select their own parsers, and any other value selects the generic one.
     */
    String channel;

    public PaymentParamsFetcher() {
        // An empty channel selects the default parser.
        channel = "";
    }

    public PaymentParamsFetcher(String channel) {
        this.channel = channel;
    }

    public void fetch(final ParamsFetchListener listener, String game_order_id, String payment_method_payload,
                                     String store_price, String store_currency, String store_region) {

        String reqBody = null;
        // Body building and its error reporting run only when a listener is given.
        if (listener != null) {
            try {
                reqBody = buildPaymentParamsBody(game_order_id, payment_method_payload, store_price, store_currency, store_region);
                // An empty body fails with 10030 and returns early, so nothing is sent.
                if (TextUtils.isEmpty(reqBody)) {
                    listener.onFail(DomiSDKError.newBuilder(10030)
                            .reason("purchaseGetPaymentParamsNetworkError")
                            .cause(new Exception("requestBody is null"))
                            .domain("SDKErrorDomainSDKClient")
                            .build());
                    return;
                }
            } catch (Exception ex) {
                // Exceptions from JSON building or signing become the cause and also stop the
                // request.
                listener.onFail(DomiSDKError.newBuilder(10030)
                        .reason("purchaseGetPaymentParamsNetworkError")
                        .cause(ex)
                        .domain("SDKErrorDomainSDKClient")
                        .build());
                return;
            }
        }

        // Headers are read at call time; the callback keeps this fetcher so it can read channel
        // later.
        NetworkClient.getInstance().enqueue(HostConfig.forPurchase()
                .create(PaymentParamsApi.class)
                .getPaymentParams(HeaderManager.getInstance().getHeadersMap(), reqBody),
                new PaymentParamsCallback(this, listener), 3);
    }

    private String buildPaymentParamsBody(String game_order_id, String payment_method_payload,
                                          String store_price, String store_currency, String store_region) throws Exception {
        JSONObject jo_main = new JSONObject();
        jo_main.put("game_order_id", game_order_id);
        jo_main.put("payment_method_payload", payment_method_payload);
        JSONObject jo_storeInfo = new JSONObject();
        // Store price is sent as a string here, and a null store value drops its key from
        // store_info.
        jo_storeInfo.put("price", store_price);
        jo_storeInfo.put("currency", store_currency);
        jo_storeInfo.put("region", store_region);
        jo_main.put("store_info", jo_storeInfo);
        // Seconds since the epoch: 12345678 ms gives 12345.
        jo_main.put("timestamp", System.currentTimeMillis() / 1000);
        // Runs just before serialization, so any field it adds or changes is part of the sent
        // body.
        WebUtil.encryptSHA256(jo_main);
        return jo_main.toString();
    }

    public interface ParamsFetchListener {
        /**
         * Receives an OppoPaymentParams or VivoPaymentParams when the channel matched, otherwise
         * the base DomiSDKPaymentParams.
         */
        void onSuccess(DomiSDKPaymentParams paymentParams);

        void onFail(DomiSDKError error);
    }
}
