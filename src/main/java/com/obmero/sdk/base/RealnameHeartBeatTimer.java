package com.obmero.sdk.base;

import com.base.network.HeaderManager;
import com.base.util.WebUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.api.HeartBeatApi;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.realname.DomiSDKRealnameHeartBeat;

import org.json.JSONObject;

/**
 * 实名防沉迷计时：心跳返回账号与身份证的累计在线时长及防沉迷状态；
 * 状态为 ADDICTION_PREVENT 时停止计时，游戏由 getHeartBeat 得知须停止
 */
public class RealnameHeartBeatTimer extends HeartBeatTimer {
    private DomiSDKRealnameHeartBeat heartBeat =
            new DomiSDKRealnameHeartBeat(0L, 0L, DomiSDKRealnameHeartBeat.Status.NORMAL);

    public RealnameHeartBeatTimer(int intervalSec) {
        super(intervalSec);
    }

    public synchronized DomiSDKRealnameHeartBeat getHeartBeat() {
        return heartBeat;
    }

    @Override
    void send(long accumulateMs, final ReportCallback callback) {
        String body;
        try {
            JSONObject data = new JSONObject();
            data.put("accumulate", accumulateMs);
            data.put("timestamp", System.currentTimeMillis() / 1000);
            WebUtil.encryptSHA256(data);
            body = data.toString();
        } catch (Exception e) {
            callback.onFail(DomiSDKError.newBuilder(10064).reason("heartBeatNetworkError").cause(e)
                    .domain("SDKErrorDomainSDKClient").build());
            return;
        }
        ApiCall<ApiResult> call = HostConfig.getStatsApi().create(HeartBeatApi.class)
                .post(HeaderManager.getInstance().getHeadersMap(), body);
        NetworkClient.getInstance().enqueue(call, new NetworkClient.ResponseCallback<ApiResult>() {
            @Override
            public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> response) {
                if (!response.isSuccessful() || !NetworkClient.isSuccess(response.getResult().getError())) {
                    callback.onFail(DomiSDKError.newBuilder(response.isSuccessful() ? 10014 : 10013)
                            .reason("heartBeatNetworkError")
                            .underlyingCode(response.isSuccessful() ? response.getResult().getError().getCode() : response.code())
                            .domain("SDKErrorDomainSDKServer").build());
                    return;
                }
                try {
                    JSONObject data = new JSONObject(response.getResult().getData());
                    DomiSDKRealnameHeartBeat.Status status = "ADDICTION_PREVENT".equals(data.optString("status"))
                            ? DomiSDKRealnameHeartBeat.Status.ADDICTION_PREVENT : DomiSDKRealnameHeartBeat.Status.NORMAL;
                    synchronized (RealnameHeartBeatTimer.this) {
                        heartBeat = new DomiSDKRealnameHeartBeat(data.optLong("total_time"),
                                data.optLong("total_time_idcard"), status);
                    }
                    callback.onSuccess(data.optLong("total_time"));
                    if (status == DomiSDKRealnameHeartBeat.Status.ADDICTION_PREVENT) {
                        halt();
                    }
                } catch (Exception e) {
                    callback.onFail(DomiSDKError.newBuilder(10014).reason("heartBeatParamsParseError").cause(e)
                            .domain("SDKErrorDomainSDKServer").build());
                }
            }

            @Override
            public void onError(ApiCall<ApiResult> call, Throwable t) {
                callback.onFail(DomiSDKError.newBuilder(10012).reason("heartBeatNetworkError").cause(t)
                        .domain("SDKErrorDomainSDKServer").build());
            }
        }, 1);
    }
}
