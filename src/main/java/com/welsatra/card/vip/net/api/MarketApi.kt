package com.welsatra.card.vip.net.api

import com.welsatra.card.vip.bean.MultiPlatformGoods
import com.welsatra.card.vip.bean.MultiPlatformGoodsListResp
import com.welsatra.card.vip.bean.TurnTableReward
import com.welsatra.card.vip.net.bean.GenResourceUrlReq
import com.welsatra.card.vip.net.bean.GenResourceUrlResp
import com.welsatra.card.vip.net.bean.GoodsListReqBean
import com.welsatra.card.vip.net.bean.MultiPlatformGoodsReq
import com.welsatra.card.vip.net.bean.PddShopSearchReqBean
import com.welsatra.card.vip.net.bean.RespBean
import com.welsatra.card.vip.net.bean.ShoppingRightIndexBean
import com.welsatra.card.vip.net.bean.TbRecommendedReq
import com.welsatra.card.vip.net.bean.jd.JdShopSearchReqBean
import delegate.net.http.client.call.core.ApiFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The multi-platform goods API (goods lists, detail, recommendations, link conversion) on the
 * default API host.
 */
interface MarketApi {

    /** One goods item; code 50001 when it is no longer on sale. */
    @POST("bc/page/bcsp/v1/goods/getGoodsDetail")
    fun getMultiPlatformGoods(@Body req: MultiPlatformGoodsReq): ApiFactory<MultiPlatformGoodsReq, RespBean<MultiPlatformGoods>>

    @POST("bc/page/bcsp/v1/goods/getGoodsList")
    fun getMultiPlatformGoodsList(@Body req: GoodsListReqBean): ApiFactory<GoodsListReqBean, RespBean<MultiPlatformGoodsListResp>>

    @POST("bc/page/bcsp/v1/goods/getTbRecommendGoods")
    fun getTbRecommendedGoodsList(@Body req: TbRecommendedReq): ApiFactory<TbRecommendedReq, RespBean<MultiPlatformGoodsListResp>>

    @POST("bc/page/bcsp/v1/goods/search")
    fun searchMultiPlatformJdGoods(@Body req: JdShopSearchReqBean): ApiFactory<JdShopSearchReqBean, RespBean<MultiPlatformGoodsListResp>>

    @POST("bc/page/bcsp/v1/goods/search")
    fun searchMultiPlatformPddGoods(@Body req: PddShopSearchReqBean): ApiFactory<PddShopSearchReqBean, RespBean<MultiPlatformGoodsListResp>>

    @get:GET("bc/v1/layout/privilege/shopping")
    val shoppingRightIndex: ApiFactory<Any, RespBean<ShoppingRightIndexBean>>

    @get:POST("bc/webEarn/api/lucky/reward")
    val turntableRewards: ApiFactory<Any, RespBean<List<TurnTableReward>>>

    @POST("bc/page/bcsp/v1/goods/generateUrl")
    fun convertUrl(@Body req: GenResourceUrlReq): ApiFactory<GenResourceUrlReq, RespBean<GenResourceUrlResp>>
}
