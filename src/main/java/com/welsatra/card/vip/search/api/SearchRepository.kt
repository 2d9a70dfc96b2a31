/*
 * Creates the search API service once, on first access to the object, and turns its callback-based
 * requests into suspend functions by enqueueing them with a CoroutineResponseCallback.
 */
package com.welsatra.card.vip.search.api

import com.welsatra.card.vip.net.ApiClient
import com.welsatra.card.vip.net.bean.RespBean
import com.welsatra.card.vip.search.model.SearchRespBean
import delegate.net.http.client.call.core.ApiFactory
import kotlin.coroutines.suspendCoroutine

object SearchRepository {
    private val api: SearchApiService =
        ApiClient.getInstance().createService(SearchApiService::class.java)

    /**
     * 获取商品搜索
     */
    suspend fun getGoodsSearch(): RespBean<SearchRespBean> =
        execute(
            api
                .fetchGoodsSearch()
        )

    /**
     * 通用请求构建
     */
    private suspend
    fun <P, D> execute(
        apiFactory: ApiFactory<P, D>
    ): D =
        suspendCoroutine { continuation ->
            apiFactory.enqueue(
                CoroutineResponseCallback<P, D>(
                    continuation
                )
            )
        }
}
