/*
 * Answers the reward-ad request. Closing the ad sends SUCCESS with the entrance, and a failure
 * logs the message and sends both an ErrorInfo and a response with ADS_PLAY_ERROR (210). Shown and
 * clicked events are ignored.
 */
package com.welsatra.card.vip.webbridge;

import com.obmero.ad.callback.ClickAdListener;
import com.ralradex.base.common.runtime.LogUtils;

class RewardAdListener implements ClickAdListener {
    final LoadRewardAdTask task;

    RewardAdListener(LoadRewardAdTask task) {
        this.task = task;
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onClicked() {
    }

    @Override
    public void onClose() {
        JsBridge.dispatchCallback(task.bridge, task.callbackId, null,
                new JsResponse().putData("entrance", task.entrance));
    }

    @Override
    public void onFailed(String errMsg) {
        LogUtils.error("JavaScriptBridge", "播放激励视频广告失败:" + errMsg);

        // errMsg becomes the ErrorInfo message, together with the task's domain.
        JsBridge.dispatchCallback(task.bridge, task.callbackId, new ErrorInfo(ResultCode.ADS_PLAY_ERROR, task.domain, errMsg),
                new JsResponse(ResultCode.ADS_PLAY_ERROR).putData("entrance", task.entrance));
    }
}
