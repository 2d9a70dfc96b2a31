package com.obmero.sdk.api.command;

import com.base.network.HeaderManager;
import com.base.util.WebUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.purchase.DomiSDKPurchasedItem;
import com.obmero.sdk.purchase.DomiSDKSubscriptionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Fetches the logged-in account's purchases for a character in one call: the consumable orders and
 * the subscriptions. A server status failure carries the server's code as domain code (5006 means
 * the session is no longer logged in).
 */
public class PurchasedItemsCommand {

    public interface PurchasedItemsListener {
        void onConsumablesSuccess(List<DomiSDKPurchasedItem> list);

        void onSubscriptionsSuccess(List<DomiSDKSubscriptionItem> list);

        void onFail(DomiSDKError error);
    }

    interface PurchasedItemsApi {
        @POST("v1/purchase/purchased/list")
        ApiCall<ApiResult> getPurchasedItems(@HeaderMap Map<String, String> headers, @Body String body);
    }

    public void execute(String characterId, PurchasedItemsListener listener) {
        String reqBody;
        try {
            JSONObject jo = new JSONObject();
            jo.put("character_id", characterId);
            jo.put("timestamp", System.currentTimeMillis() / 1000);
            WebUtil.encryptSHA256(jo);
            reqBody = jo.toString();
        } catch (Exception ex) {
            listener.onFail(DomiSDKError.newBuilder(10014)
                    .reason("getPurchasedItemsNetworkError")
                    .cause(ex)
                    .domain("SDKErrorDomainSDKClient")
                    .build());
            return;
        }
        NetworkClient.getInstance().enqueue(HostConfig.forPurchase()
                .create(PurchasedItemsApi.class)
                .getPurchasedItems(HeaderManager.getInstance().getHeadersMap(), reqBody),
                new PurchasedItemsResponseCallback(listener), 3);
    }

    static class PurchasedItemsResponseCallback implements NetworkClient.ResponseCallback<ApiResult> {
        final PurchasedItemsListener listener;

        PurchasedItemsResponseCallback(PurchasedItemsListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> response) {
            if (!response.isSuccessful()) {
                listener.onFail(DomiSDKError.newBuilder(10013)
                        .reason("getPurchasedItemsNetworkError")
                        .rawCode(response.code())
                        .detail(response.bodyText())
                        .domain("SDKErrorDomainSDKServer")
                        .build());
                return;
            }
            if (!NetworkClient.isSuccess(response.body().getStatus())) {
                listener.onFail(DomiSDKError.newBuilder(10014)
                        .reason("getPurchasedItemsNetworkError")
                        .rawCode(response.body().getStatus().getCode())
                        .detail(response.body().getStatus().getMessage())
                        .domain("SDKErrorDomainSDKServer")
                        .build());
                return;
            }
            List<DomiSDKPurchasedItem> consumables = new ArrayList<>();
            List<DomiSDKSubscriptionItem> subscriptions = new ArrayList<>();
            try {
                JSONObject data = new JSONObject(response.body().getData());
                JSONArray array = data.optJSONArray("consumables");
                for (int i = 0; array != null && i < array.length(); i++) {
                    consumables.add(new DomiSDKPurchasedItem(array.getJSONObject(i)));
                }
                array = data.optJSONArray("subscriptions");
                for (int i = 0; array != null && i < array.length(); i++) {
                    subscriptions.add(new DomiSDKSubscriptionItem(array.getJSONObject(i)));
                }
            } catch (Exception ex) {
                listener.onFail(DomiSDKError.newBuilder(10014)
                        .reason("getPurchasedItemsParseJsonError")
                        .cause(ex)
                        .domain("SDKErrorDomainSDKServer")
                        .build());
                return;
            }
            listener.onConsumablesSuccess(consumables);
            listener.onSubscriptionsSuccess(subscriptions);
        }

        @Override
        public void onFailure(ApiCall<ApiResult> call, Throwable t) {
            listener.onFail(DomiSDKError.newBuilder(10012)
                    .reason("getPurchasedItemsNetworkError")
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
