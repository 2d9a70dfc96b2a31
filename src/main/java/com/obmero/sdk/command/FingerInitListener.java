/*
 * Second step of SDK init. Once device fingerprint info is ready, it adds the idfa header, builds
 * the device parameters through SdkInitCommand, and sends the LoginRequestSpec init request with
 * the current headers. The network response goes to an SdkInitCallback that wraps this listener,
 * and the InitCallback is called here only when the parameters cannot be built.
 */
package com.obmero.sdk.command;

import android.content.Context;

import com.base.device.FingerInfo;
import com.base.network.HeaderManager;
import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.network.api.LoginRequestSpec;
import com.obmero.sdk.net.http.client.NetworkClient;

import org.json.JSONObject;

/**
 * handle fingerprint info callback, and go on init network request
 */
class FingerInitListener implements FingerInfo.CompleteListener {
    final Context context;
    final SdkInitCommand.InitCallback callback;
    final SdkInitCommand owner;

    FingerInitListener(SdkInitCommand owner, Context context, SdkInitCommand.InitCallback callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFinish(FingerInfo info) {
        LogUtil.d("FingerInfo---onFinish");
        // The header is set before the request below is built, so the request's header map already
        // carries it.
        HeaderManager.getInstance().putHeader("idfa", info.getIdfa());

        LogUtil.d("initOnlineParam---getParam");
        JSONObject networkParam = owner.buildNetworkParams(context);
        // buildNetworkParams returns null only for a null context. In that case init fails with
        // error 10022 and no request is sent.
        if (networkParam == null) {
            if (callback != null) {
                callback.onFail(DomiSDKError.newBuilder(10022).setMessage("getNetworkParamError").setDomain(
                        "SDKErrorDomainSDKClient").build());
            }
            return;
        }

        LogUtil.d("testLognetworkParam:" + networkParam.toString());
        LogUtil.d("testLognetworkHeader:" +
                HeaderManager.getInstance().getHeadersMap().toString());

        NetworkClient.getInstance().request(
                HostConfig.getInstance()
                        .createService(LoginRequestSpec.class)
                        .build(HeaderManager.getInstance().getHeadersMap(), networkParam.toString()),
                new SdkInitCallback(this),
                3);
    }
}
