package com.welsatra.card.vip.activity

import com.welsatra.card.vip.net.bean.MultiPlatformGoodsReq
import com.welsatra.card.vip.remote.call.await

internal suspend fun MultiPlatformGoodsDetailActivity.requestGoodsDataJob(goodsId: String, sceneContext: String) {
    val resp = api.getMultiPlatformGoods(MultiPlatformGoodsReq(goodsId, sceneContext)).await()
    // A response that arrives after the activity is no longer active is dropped without touching
    // the UI.
    if (!isActive) {
        return
    }
    closeLoadingDialog()

    when {
        // Code 50001 is checked first, so it shows the invalid dialog even when data is present.
        resp.codeValue == 50001 -> showGoodsInvalidDialog()
        resp.isSuccess && resp.dataValue != null -> onSuccess(resp.dataValue!!, sceneContext)
        else -> onError("resp data error")
    }

}
