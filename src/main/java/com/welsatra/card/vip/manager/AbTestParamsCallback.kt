/*
 * Bridges an A/B test list callback into a suspended coroutine, resuming it with a parameter map
 * from either the success or the failure callback.
 */
package com.welsatra.card.vip.manager

import com.obmero.abtest.DomiABTestError
import com.obmero.abtest.DomiGetTestListCallback
import com.obmero.abtest.DomiTestListInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AbTestParamsCallback(
    private val continuation: Continuation<Map<String, Any?>?>,
    private val manager: OnlineParamsManager
) : DomiGetTestListCallback {

    /**
     * On failure, the coroutine gets the manager's default params rather than an exception.
     */
    override fun onFail(error: DomiABTestError?) {
        // 失败时使用默认在线参数
        val params = manager.resolveDefaultOnlineParams()
        continuation.resume(params)
    }

    override fun onSuccess(info: DomiTestListInfo?) {
        // A null info or null params resumes with null; a second resume of the same continuation
        // would throw.
        val params = info?.params
        continuation.resume(params)
    }
}
