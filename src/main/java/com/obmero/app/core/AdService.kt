/*
 * Relays ad playback events to the React Native dialog layer: init starts the ad manager and
 * subscribes this object to the default EventBus, and each posted AdStateMsg is then handled on
 * the main thread and sent as a rewardVideoStateChange message. release undoes both steps in the
 * same pairing, and updateAdConfig only forwards the map.
 */
package com.obmero.app.core

import android.app.Application
import com.welsatra.card.vip.reactnative.dialog.DialogBridge
import com.obmero.ad.manager.JodoAdManager
import com.obmero.ad.model.AdStateMsg
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import com.ralradex.base.common.runtime.LogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object AdService {

    const val logTag = "JodoAdService"

    fun init(app: Application) {
        JodoAdManager.init(app)
        // Without this registration the @Subscribe method below never receives any AdStateMsg.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivedAdMsg(stateMsg: AdStateMsg) {
        LogUtils.log(logTag, "receivedAdMsg->stateMsg: " + stateMsg.msgType)
        // Types 1 and 20 send state playing; 2, 22, 3 and 21 all send done, so an error and a
        // normal end look identical to the dialog; any other type is only logged.
        when (stateMsg.msgType) {
            1, 20 -> {
                LogUtils.log(logTag, "激励/互动视频广告开始播放")
                val writableMap: WritableMap = Arguments.createMap()
                writableMap.putString("state", "playing");
                writableMap.let { DialogBridge.getInstance().sendDialogMessage("rewardVideoStateChange", it) };
            }

            2, 22 -> {
                LogUtils.log(logTag, "激励/互动视频广告播放错误")
                val writableMap: WritableMap = Arguments.createMap()
                writableMap.putString("state", "done");
                writableMap.let { DialogBridge.getInstance().sendDialogMessage("rewardVideoStateChange", it) };
            }

            3, 21 -> {
                LogUtils.log(logTag, "激励/互动视频广告播放结束")
                val writableMap: WritableMap = Arguments.createMap()
                writableMap.putString("state", "done");
                writableMap.let { DialogBridge.getInstance().sendDialogMessage("rewardVideoStateChange", it) };
            }
        }
    }

    fun release() {
        JodoAdManager.release()
        EventBus.getDefault().unregister(this)
    }

    fun updateAdConfig(map: Map<String, Any>?) {
        JodoAdManager.setConfig(map)
    }
}
