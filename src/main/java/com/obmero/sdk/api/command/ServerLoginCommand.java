package com.obmero.sdk.api.command;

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

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Hands the code of a WeChat authorization to the SDK server, which answers with the player's
 * open_id and a login_token for the WeChat login.
 */
public class ServerLoginCommand {

    public interface ResultCallback {
        void onSuccess(Map<String, String> result);

        void onFail(DomiSDKError error);
    }

    public void request(final ResultCallback callback, String code) {
        String body;
        try {
            JSONObject params = new JSONObject();
            params.put("code", code);
            params.put("timestamp", System.currentTimeMillis() / 1000);
            WebUtil.encryptSHA256(params);
            body = params.toString();
        } catch (Exception e) {
            callback.onFail(DomiSDKError.newBuilder(10059).setMessage("weChatAuthNetworkError").setCause(e).setDomain("SDKErrorDomainSDKClient").build());
            return;
        }
        ApiCall<ApiResult> call = HostConfig.getInstance().create(LoginAccountApi.class).weChatAuth(HeaderManager.getInstance().getHeadersMap(), body);
        NetworkClient.getInstance().enqueue(call, new WeChatAuthResponse(callback), 1);
    }

    static class WeChatAuthResponse implements NetworkClient.ResponseCallback<ApiResult> {
        final ResultCallback callback;

        WeChatAuthResponse(ResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> response) {
            if (!response.isSuccessful()) {
                callback.onFail(DomiSDKError.newBuilder(10013).setMessage("weChatAuthNetworkError").setCode(response.code()).setDetail(response.bodyText()).setDomain("SDKErrorDomainSDKServer").build());
                return;
            }
            if (!NetworkClient.isSuccess(response.body().getStatus())) {
                callback.onFail(DomiSDKError.newBuilder(10014).setMessage("weChatAuthNetworkError").setCode(response.body().getStatus().getCode()).setDetail(response.body().getStatus().getMessage()).setDomain("SDKErrorDomainSDKServer").build());
                return;
            }
            try {
                JSONObject data = new JSONObject(response.body().getData());
                Map<String, String> result = new HashMap<>();
                for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    result.put(key, data.optString(key));
                }
                callback.onSuccess(result);
            } catch (Exception e) {
                callback.onFail(DomiSDKError.newBuilder(10015).setMessage("weChatAuthParseError").setCause(e).setDomain("SDKErrorDomainSDKServer").build());
            }
        }

        @Override
        public void onFailure(ApiCall<ApiResult> call, Throwable t) {
            callback.onFail(DomiSDKError.newBuilder(10012).setMessage("weChatAuthNetworkError").setCause(t).setDomain("SDKErrorDomainSDKServer").build());
        }
    }
}
