package com.welsatra.card.vip.manager

import android.content.Context
import com.welsatra.card.vip.api.service.GoodsApi
import com.welsatra.card.vip.net.ApiClient
import com.welsatra.card.vip.net.call.awaitResp
import com.obmero.app.core.AdService
import com.ralradex.base.common.runtime.LogUtils

/**
 * The user's ad segment: custom ad params from the server, handed to the ad service.
 */
class AdSegmentManager private constructor() {

    /** Fetches the custom params; on failure the ad config stays as it was. */
    suspend fun getCustomParams(context: Context) {
        val resp = ApiClient.getInstance().createService(GoodsApi::class.java).customParams.awaitResp()
        val params = resp.data
        if (resp.isSuccess() && params != null) {
            AdService.updateAdConfig(params)
        } else {
            LogUtils.w("AdSegmentManager", "custom params failed: " + resp.code + " " + resp.msg)
        }
    }

    companion object {
        private val instance = AdSegmentManager()

        @JvmStatic
        fun getInstance(): AdSegmentManager = instance
    }
}
