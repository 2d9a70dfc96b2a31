/*
 * Posts an accumulated-time heartbeat to the stats host and hands the reply to
 * HeartBeatResponseHandler. heartBeat builds a signed JSON body, reports a build failure or an
 * empty body as 10064 and returns without sending; otherwise the call is queued and the callback
 * hears either the parsed total_time or an error. The body is built and the request sent even when
 * the callback is null; failures are then not reported.
 */
package com.obmero.sdk.command;

import android.text.TextUtils;

import com.base.network.HeaderManager;
import com.base.util.WebUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.api.HeartBeatApi;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;

import org.json.JSONObject;

@Deprecated
public class LegacyHeartBeatReporter {

    public interface LegacyHeartBeatCallback {
        void onSuccess(long totalTime);
        void onFail(DomiSDKError error);
    }

    public void heartBeat(long accumulate, LegacyHeartBeatCallback callback) {
        String requestBody = null;
        {
            // Both failure paths return before enqueueing, so no request is sent without a body.
            try {
                requestBody = buildHeartBeatBody(accumulate);
                if (TextUtils.isEmpty(requestBody)) {
                    if (callback != null) callback.onFail(
                            DomiSDKError.newBuilder(10064)
                                    .reason("heartBeatNetworkError")
                                    .cause(new Exception("requestBody is null"))
                                    .domain("SDKErrorDomainSDKClient")
                                    .build()
                    );
                    return;
                }
            } catch (Exception e) {
                if (callback != null) callback.onFail(
                        DomiSDKError.newBuilder(10064)
                                .reason("heartBeatNetworkError")
                                .cause(e)
                                .domain("SDKErrorDomainSDKClient")
                                .build()
                );
                return;
            }
        }

        ApiCall<ApiResult> call = HostConfig.getStatsApi().create(HeartBeatApi.class).post(
                HeaderManager.getInstance().getHeadersMap(),
                requestBody
        );
        NetworkClient.getInstance().enqueue(call, new HeartBeatResponseHandler(this, callback), 1);
    }

    private String buildHeartBeatBody(long totalTime) throws Exception {

        JSONObject data = new JSONObject();
        // accumulate carries the caller's totalTime unchanged; timestamp is whole Unix seconds,
        // for example 12345678 ms gives 12345.
        data.put("accumulate", totalTime);
        data.put("timestamp", System.currentTimeMillis() / 1000);

        // Runs after both fields are set and before serialising; its return value is not used.
        WebUtil.encryptSHA256(data);

        String requestBody = data.toString();
        return requestBody;
    }

}
