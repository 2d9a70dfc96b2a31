/*
 * Asks the server whether a rewarded ad may be shown for an entrance, with a loading dialog on the
 * active activity while waiting. When the server declines, it may show a limit dialog built from
 * the response's popup fields and suspend until that is dismissed. The loadingDialog field is
 * shared object state, set before each request and cleared after it.
 */
package com.welsatra.card.vip.ads

import com.welsatra.card.vip.BcBuyApplication
import com.welsatra.card.vip.net.ApiClient
import com.welsatra.card.vip.api.service.UserApi
import com.welsatra.card.vip.net.bean.AdStatusReq
import com.welsatra.card.vip.net.call.CallAwaiter
import com.welsatra.card.vip.widget.LoadingDialog
import com.welsatra.card.vip.widget.dialog.AdLimitedDialog
import com.ralradex.base.common.runtime.LogUtils
import kotlin.coroutines.cancellation.CancellationException

object AdsManager {

    private val userApi = ApiClient.getInstance().createService(UserApi::class.java)

    private var loadingDialog: LoadingDialog? = null

    const val REWARD_ENTRANCE_ID = "10011"

    /**
     * Returns true only when the server reports status 1. Any exception other than cancellation,
     * such as no active activity or a missing popup field, is logged and gives false.
     */
    suspend fun getRewardAdStatus(entrance: String, doNotShowDialog: Boolean): Boolean {
        runCatching {
            //获取广告状态
            loadingDialog = LoadingDialog(BcBuyApplication.getInstance2().activeActivity!!)
            loadingDialog?.show()
            val getAdsStatusCall = userApi.getAdShowStatus(AdStatusReq(entrance))
            val adResp = try {
                CallAwaiter.awaitResp(getAdsStatusCall)
            } finally {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
            if (adResp.hasData() && adResp.data!!.status == 1) {
                // runCatching is inline, so this returns from getRewardAdStatus itself rather than
                // from the lambda.
                return true //打开Ads
            }
            // A response with no data shows no dialog and falls through to false.
            if (adResp.hasData() && !doNotShowDialog) {
                //显示异常弹框
                val popup = adResp.data!!.popup!!
                AdLimitedDialog(
                    BcBuyApplication.getInstance2().activeActivity!!, popup.text!!, popup.button!!,
                    popup.clientUrl!!
                ).showAndAwaitDismiss()
            }
        }.onFailure {
            // Rethrowing keeps coroutine cancellation propagating instead of turning it into a
            // false result.
            if (it is CancellationException) throw it
            LogUtils.e(it.message, it)
        }
        return false
    }

}
