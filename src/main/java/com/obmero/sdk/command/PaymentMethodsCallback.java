/*
 * Parses the payment-methods response and reports it to a MethodsListener. onResponse first
 * separates HTTP failure (10013) and a non-success body status (10014 with the server's code and
 * message). On full success it reads the data string as JSON and builds one DomiSDKPaymentMethods
 * per entry of payment_methods. It passes them to onSuccess together with game_order_id. Each
 * parse problem gets its own 10014 reason, so the listener can tell a missing list, a bad entry
 * and bad JSON apart; transport failures become 10012.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.purchase.DomiSDKPaymentMethods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PaymentMethodsCallback implements NetworkClient.ResponseCallback<ApiResult> {

    final OrderCreateRequest request;

    final OrderCreateRequest.MethodsListener listener;

    PaymentMethodsCallback(OrderCreateRequest request, OrderCreateRequest.MethodsListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> apiResponse) {
        if (apiResponse.isSuccessful()) {
            if (NetworkClient.isSuccess(apiResponse.body().getStatus())) {
                if (listener != null) {
                    try {
                        // The data string is parsed as a JSON object; malformed text lands in the
                        // outer catch as purchaseGetPaymentMethodsParseJsonError.
                        JSONObject jsonObject = new JSONObject(apiResponse.body().getData());

                        // getJSONArray throws when the key is absent or not an array, which also
                        // goes to the outer catch; an empty array takes the ItemsIsNull branch.
                        JSONArray jsonArray = jsonObject.getJSONArray("payment_methods");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            try {
                                List<DomiSDKPaymentMethods> paymentMethodsList = new ArrayList<>();
                                // If any single entry fails to parse, the whole list is dropped
                                // and ParseItemsError is reported, so a partial list is never
                                // delivered.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    DomiSDKPaymentMethods domiSDKPaymentMethods = new DomiSDKPaymentMethods(jsonArray.getJSONObject(i));
                                    paymentMethodsList.add(domiSDKPaymentMethods);
                                }
                                if (paymentMethodsList.size() > 0) {
                                    // getString throws if game_order_id is missing, and the inner
                                    // catch reports it as ParseItemsError; an exception thrown
                                    // inside the listener's onSuccess lands there too.
                                    listener.onSuccess(jsonObject.getString("game_order_id"), paymentMethodsList);
                                } else {
                                    listener.onFail(DomiSDKError.newBuilder(10014)
                                            .reason("purchaseGetPaymentMethodsResultListIsEmptyError")
                                            .rawCode(apiResponse.code())
                                            .detail(apiResponse.body() != null ? apiResponse.body().toString() : "")
                                            .domain("SDKErrorDomainSDKServer")
                                            .build());
                                }
                            } catch (Exception ex) {
                                listener.onFail(DomiSDKError.newBuilder(10014)
                                        .reason("purchaseGetPaymentMethodsParseItemsError")
                                        .cause(ex)
                                        .domain("SDKErrorDomainSDKServer")
                                        .build());
                            }
                        } else {
                            // The cause message points to the server-side configuration as the
                            // place to look.
                            listener.onFail(DomiSDKError.newBuilder(10014)
                                    .reason("purchaseGetPaymentMethodsItemsIsNullError")
                                    .cause(new Exception("Please check the background configuration"))
                                    .domain("SDKErrorDomainSDKServer")
                                    .build());
                        }
                    } catch (Exception ex) {
                        listener.onFail(DomiSDKError.newBuilder(10014)
                                .reason("purchaseGetPaymentMethodsParseJsonError")
                                .cause(ex)
                                .domain("SDKErrorDomainSDKServer")
                                .build());
                    }
                }
            } else {
                if (listener != null) {
                    // HTTP succeeded but the server status did not, so the server's own code and
                    // message are passed on as raw code and detail.
                    listener.onFail(DomiSDKError.newBuilder(10014)
                            .reason("purchaseGetPaymentMethodsNetworkError")
                            .rawCode(apiResponse.body().getStatus().getCode())
                            .detail(apiResponse.body().getStatus().getMessage())
                            .domain("SDKErrorDomainSDKServer")
                            .build());
                }
            }
        } else {
            if (listener != null) {
                listener.onFail(DomiSDKError.newBuilder(10013)
                        .reason("purchaseGetPaymentMethodsNetworkError")
                        .rawCode(apiResponse.code())
                        .detail(apiResponse.body() != null ? apiResponse.body().toString() : "")
                        .domain("SDKErrorDomainSDKServer")
                        .build());
            }
        }
    }

    /**
     * Nothing is reported on a retry; the listener hears only the final onResponse or onFailure.
     */
    @Override
    public void onRetry(ApiCall<ApiResult> call, Throwable t, int retryCount) {
    }

    @Override
    public void onFailure(ApiCall<ApiResult> call, Throwable t) {
        t.printStackTrace();
        if (listener != null) {
            listener.onFail(DomiSDKError.newBuilder(10012)
                    .reason("purchaseGetPaymentMethodsNetworkError")
                    .cause(t)
                    .domain("SDKErrorDomainSDKServer")
                    .build());
        }
    }

    @Override
    public long getRetryDelay(int retryCount) {
        // The same 5000 is returned for every retry count, so waits do not grow.
        return 5000;
    }
}
