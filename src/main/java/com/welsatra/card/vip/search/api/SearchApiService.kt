/*
 * Declares the goods-search GET endpoint, which returns an ApiFactory that
 * SearchRepository.execute enqueues rather than running the request itself.
 */
package com.welsatra.card.vip.search.api

import com.welsatra.card.vip.net.bean.RespBean
import com.welsatra.card.vip.search.model.SearchRespBean
import delegate.net.http.client.call.core.ApiFactory
import retrofit2.http.GET

interface SearchApiService {
    /**
     * 获取商品搜索
     */
    @GET("bc/page/bcsp/v1/layout/goodsSearch")
    fun fetchGoodsSearch(): ApiFactory<Any, RespBean<SearchRespBean>>
}
