package com.obmero.sdk.api.command;

import com.base.network.HeaderManager;
import com.base.util.WebUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.purchase.DomiSDKPaymentItemDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Fetches the game's item catalog from the purchase host. Failures use the 10012 (network), 10013
 * (HTTP) and 10014 (server status or reply) split of the other purchase requests.
 */
public class PaymentItemsCommand {

    public interface ItemDetailsListener {
        void onSuccess(List<DomiSDKPaymentItemDetails> list);

        void onFail(DomiSDKError error);
    }

    interface CatalogApi {
        @POST("v1/purchase/catalog")
        ApiCall<ApiResult> getCatalog(@HeaderMap Map<String, String> headers, @Body String body);
    }

    public void execute(ItemDetailsListener listener) {
        String reqBody;
        try {
            JSONObject jo = new JSONObject();
            jo.put("timestamp", System.currentTimeMillis() / 1000);
            WebUtil.encryptSHA256(jo);
            reqBody = jo.toString();
        } catch (Exception ex) {
            listener.onFail(DomiSDKError.newBuilder(10014)
                    .reason("getCatalogNetworkError")
                    .cause(ex)
                    .domain("SDKErrorDomainSDKClient")
                    .build());
            return;
        }
        NetworkClient.getInstance().enqueue(HostConfig.forPurchase()
                .create(CatalogApi.class)
                .getCatalog(HeaderManager.getInstance().getHeadersMap(), reqBody),
                new CatalogResponseCallback(listener), 3);
    }

    static class CatalogResponseCallback implements NetworkClient.ResponseCallback<ApiResult> {
        final ItemDetailsListener listener;

        CatalogResponseCallback(ItemDetailsListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> response) {
            if (!response.isSuccessful()) {
                listener.onFail(DomiSDKError.newBuilder(10013)
                        .reason("getCatalogNetworkError")
                        .rawCode(response.code())
                        .detail(response.bodyText())
                        .domain("SDKErrorDomainSDKServer")
                        .build());
                return;
            }
            if (!NetworkClient.isSuccess(response.body().getStatus())) {
                listener.onFail(DomiSDKError.newBuilder(10014)
                        .reason("getCatalogNetworkError")
                        .rawCode(response.body().getStatus().getCode())
                        .detail(response.body().getStatus().getMessage())
                        .domain("SDKErrorDomainSDKServer")
                        .build());
                return;
            }
            List<DomiSDKPaymentItemDetails> items = new ArrayList<>();
            try {
                JSONArray array = new JSONObject(response.body().getData()).getJSONArray("items");
                for (int i = 0; i < array.length(); i++) {
                    items.add(new DomiSDKPaymentItemDetails(array.getJSONObject(i)));
                }
            } catch (Exception ex) {
                listener.onFail(DomiSDKError.newBuilder(10014)
                        .reason("getCatalogParseJsonError")
                        .cause(ex)
                        .domain("SDKErrorDomainSDKServer")
                        .build());
                return;
            }
            listener.onSuccess(items);
        }

        @Override
        public void onFailure(ApiCall<ApiResult> call, Throwable t) {
            listener.onFail(DomiSDKError.newBuilder(10012)
                    .reason("getCatalogNetworkError")
                    .cause(t)
                    .domain("SDKErrorDomainSDKServer")
                    .build());
        }

        @Override
        public long getRetryDelay(int retryCount) {
            return 5000;
        }
    }
}
