/*
 * Awaits the goods response and stops if the activity became inactive meanwhile, so no UI is
 * touched after leaving.
 */
package com.welsatra.card.vip.activity

import com.welsatra.card.vip.net.bean.MultiPlatformGoodsReq
import com.welsatra.card.vip.net.call.awaitResp

internal suspend fun MultiPlatformGoodsDetailActivity.requestGoodsDataJob(goodsId: String, sceneContext: String?) {
    val resp = api.getMultiPlatformGoods(MultiPlatformGoodsReq(goodsId, sceneContext)).awaitResp()
    if (!isActive) {
        return
    }
    closeLoadingDialog()

    // Code 50001 wins over isSuccess; anything else that lacks data reaches onError.
    when {
        resp.code == 50001 -> showGoodsInvalidDialog()
        resp.isSuccess() && resp.data != null -> onSuccess(resp.data!!, sceneContext)
        else -> onError("resp data error")
    }

}
