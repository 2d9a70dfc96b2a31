/*
 * Dispatches messages on the tip service's main-looper handler: code 2013 shows the tip again from
 * the AdLoadInfo in obj, and the dismiss code hides it.
 */
package com.obmero.ad.manager

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.obmero.ad.constants.AdConstants
import com.obmero.ad.model.AdLoadInfo
import com.ralradex.base.common.runtime.LogUtils

class RewardAdHandler(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        when(msg.what) {
            // 显示广告提示
            2013 -> {
                LogUtils.d(RewardAdTipService.TAG, "显示广告提示")
                // canCreate is false here, so a timed re-show reuses the existing tip view and
                // ends the cycle if the view is gone.
                RewardAdTipService.showAdTip(msg.obj as AdLoadInfo, false)
            }
            // 隐藏广告提示
            AdConstants.HandlerMsgType.MSG_TIP_DISMISS -> {
                LogUtils.d(RewardAdTipService.TAG, "隐藏广告提示")
                RewardAdTipService.hideAdTip()
            }
        }
    }
}
