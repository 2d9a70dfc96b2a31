package com.welsatra.card.vip.webbridge;

import com.welsatra.card.vip.utils.ImageUtils;

/**
 * Answers savePic once the picture is saved to the gallery, or with the reason it was not.
 */
class SavePicResultCallback implements ImageUtils.ResultCallback {
    final JsBridge bridge;
    final String callbackId;
    final String cmd;

    SavePicResultCallback(JsBridge bridge, String callbackId, String cmd) {
        this.bridge = bridge;
        this.callbackId = callbackId;
        this.cmd = cmd;
    }

    @Override
    public void onSuccess() {
        JsBridge.dispatchCallback(bridge, callbackId, null, new JsResponse());
    }

    @Override
    public void onFailed(String message) {
        JsBridge.dispatchCallback(bridge, callbackId, new ErrorInfo(ResultCode.SDK_INTERNAL_ERROR, cmd, message),
                new JsResponse(ResultCode.SDK_INTERNAL_ERROR));
    }
}
