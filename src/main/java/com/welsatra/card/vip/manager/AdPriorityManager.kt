/*
 * Singleton that requests ad priority from the client API host, waits for the reply through
 * CallAwaiter and logs the returned map with the error-level logger.
 */
package com.welsatra.card.vip.manager

import com.welsatra.card.vip.config.AppConfig
import com.welsatra.card.vip.net.ApiClient
import com.welsatra.card.vip.api.service.UpdateApi
import com.welsatra.card.vip.net.call.CallAwaiter
import com.welsatra.card.vip.util.LogUtils
import java.util.HashMap

class AdPriorityManager private constructor() {

    /**
     * The base URL is the configured host with a trailing slash appended.
     */
    private val mApi: UpdateApi =
        ApiClient.getInstance().createService(UpdateApi::class.java, "${AppConfig.clientApiHost}/")

    suspend fun getAdPriority() {
        // 拉取广告优先级并输出日志
        val resp = mApi.getAdPriority();
        val respInstance = CallAwaiter.awaitResp(resp)
        // Data is cast to a string-to-int map without checking its entries; data that is not a
        // HashMap makes the cast throw, and null data logs null.
        val map = respInstance.data as HashMap<String, Int>?

        LogUtils.logErrorWithTag("AdPriorityManager", map?.toString())
    }

    interface AdPriorityListener {
        fun onAdPriorityResult(result: Any?)
        fun onAdPriorityLoaded(map: HashMap<String?, Int?>?)
    }

    /**
     * The holder object creates the single instance once, when it is first accessed.
     */
    private object SingletonHolder {
        val INSTANCE: AdPriorityManager = AdPriorityManager()
    }

    companion object {
        val instance: AdPriorityManager = SingletonHolder.INSTANCE
    }
}
