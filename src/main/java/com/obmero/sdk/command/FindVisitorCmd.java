package com.obmero.sdk.command;

import com.base.network.HeaderManager;
import com.base.util.WebUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.api.LoginAccountApi;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;

import org.json.JSONObject;

/**
 * Asks the SDK server for the visitor id already made for this device; a blank id means there is
 * none yet.
 */
public class FindVisitorCmd {

    public interface FindVisitorListener {
        void onFailure(DomiSDKError error);

        void onSuccess(String uuid);
    }

    public void find(String deviceId, final FindVisitorListener listener) {
        String body;
        try {
            JSONObject params = new JSONObject();
            params.put("device_id", deviceId);
            params.put("timestamp", System.currentTimeMillis() / 1000);
            WebUtil.encryptSHA256(params);
            body = params.toString();
        } catch (Exception e) {
            listener.onFailure(DomiSDKError.newBuilder(10059).setMessage("findVisitorNetworkError").setCause(e).setDomain("SDKErrorDomainSDKClient").build());
            return;
        }
        ApiCall<ApiResult> call = HostConfig.getInstance().create(LoginAccountApi.class).findVisitor(HeaderManager.getInstance().getHeadersMap(), body);
        NetworkClient.getInstance().enqueue(call, new FindVisitorResponse(listener), 1);
    }

    static class FindVisitorResponse implements NetworkClient.ResponseCallback<ApiResult> {
        final FindVisitorListener listener;

        FindVisitorResponse(FindVisitorListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> response) {
            try {
                handle(response);
            } catch (org.json.JSONException e) {
                listener.onFailure(DomiSDKError.newBuilder(10015).setMessage("findVisitorParseError").setCause(e).setDomain("SDKErrorDomainSDKServer").build());
            }
        }

        private void handle(ApiResponse<ApiResult> response) throws org.json.JSONException {
            if (!response.isSuccessful()) {
                listener.onFailure(DomiSDKError.newBuilder(10013).setMessage("findVisitorNetworkError").setCode(response.code()).setDetail(response.bodyText()).setDomain("SDKErrorDomainSDKServer").build());
            } else if (!NetworkClient.isSuccess(response.body().getStatus())) {
                listener.onFailure(DomiSDKError.newBuilder(10014).setMessage("findVisitorNetworkError").setCode(response.body().getStatus().getCode()).setDetail(response.body().getStatus().getMessage()).setDomain("SDKErrorDomainSDKServer").build());
            } else {
                String data = response.body().getData();
                listener.onSuccess(data.startsWith("{") ? new JSONObject(data).optString("visitor_id", "") : "");
            }
        }

        @Override
        public void onFailure(ApiCall<ApiResult> call, Throwable t) {
            listener.onFailure(DomiSDKError.newBuilder(10012).setMessage("findVisitorNetworkError").setCause(t).setDomain("SDKErrorDomainSDKServer").build());
        }
    }
}
