/*
 * Parses the payment-params response for a PaymentParamsFetcher and reports to its
 * ParamsFetchListener. The fetcher's channel, read when the response arrives, picks the parser:
 * OPPO and VIVO get their own DomiSDKPaymentParams subtypes and any other value gets the base
 * type. HTTP failure gives 10013, and a non-success body status gives 10014 with the server's code
 * and message. A parse failure gives 10014 with the exception, and a transport failure gives
 * 10012.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.purchase.DomiSDKPaymentParams;
import com.obmero.sdk.purchase.oppo.OppoPaymentParams;
import com.obmero.sdk.purchase.vivo.VivoPaymentParams;

import org.json.JSONObject;

class PaymentParamsCallback implements NetworkClient.ResponseCallback<ApiResult> {

    /**
     * Needed for its channel field, which chooses the parser below.
     */
    final PaymentParamsFetcher request;
    final PaymentParamsFetcher.ParamsFetchListener listener;

    PaymentParamsCallback(PaymentParamsFetcher request, PaymentParamsFetcher.ParamsFetchListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> apiResponse) {
        if (apiResponse.isSuccessful()) {
            if (NetworkClient.isSuccess(apiResponse.body().getStatus())) {
                if (listener != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(apiResponse.body().getData());
                        DomiSDKPaymentParams paymentParams = null;

                        // 按渠道解析对应的支付参数
                        switch (request.channel) {
                            // Matching is exact and case-sensitive, so "oppo" falls to default; a
                            // null channel makes the String switch throw NullPointerException,
                            // which the catch reports as ParseJsonError.
                            case "OPPO":
                                paymentParams = new OppoPaymentParams(jsonObject);
                                break;
                            case "VIVO":
                                paymentParams = new VivoPaymentParams(jsonObject);
                                break;
                            default:
                                // The empty channel set by the fetcher's no-argument constructor
                                // lands here.
                                paymentParams = new DomiSDKPaymentParams(jsonObject);
                                break;
                        }
                        // An exception thrown inside the listener's onSuccess is also caught and
                        // reported through onFail as a parse error.
                        listener.onSuccess(paymentParams);
                    } catch (Exception ex) {
                        listener.onFail(DomiSDKError.newBuilder(10014)
                                .reason("purchaseGetPaymentParamsParseJsonError")
                                .cause(ex)
                                .domain("SDKErrorDomainSDKServer")
                                .build());
                    }
                }
            } else {
                if (listener != null) {
                    // The server's own status code and message are passed on as raw code and
                    // detail.
                    listener.onFail(DomiSDKError.newBuilder(10014)
                            .reason("purchaseGetPaymentParamsNetworkError")
                            .rawCode(apiResponse.body().getStatus().getCode())
                            .detail(apiResponse.body().getStatus().getMessage())
                            .domain("SDKErrorDomainSDKServer")
                            .build());
                }
            }
        } else {
            if (listener != null) {
                // Detail is the body's text form, or an empty string when there is no body.
                listener.onFail(DomiSDKError.newBuilder(10013)
                        .reason("purchaseGetPaymentParamsNetworkError")
                        .rawCode(apiResponse.code())
                        .detail(apiResponse.body() == null ? "" : apiResponse.body().toString())
                        .domain("SDKErrorDomainSDKServer")
                        .build());
            }
        }
    }

    /**
     * Nothing is reported on a retry; the listener hears only the final outcome.
     */
    @Override
    public void onRetry(ApiCall<ApiResult> call, Throwable t, int retryCount) {
    }

    @Override
    public void onFailure(ApiCall<ApiResult> call, Throwable t) {
        t.printStackTrace();
        if (listener != null) {
            listener.onFail(DomiSDKError.newBuilder(10012)
                    .reason("purchaseGetPaymentParamsNetworkError")
                    .cause(t)
                    .domain("SDKErrorDomainSDKServer")
                    .build());
        }
    }

    @Override
    public long getRetryDelay(int retryCount) {
        // The same 5000 is returned for every retry count.
        return 5000;
    }
}
