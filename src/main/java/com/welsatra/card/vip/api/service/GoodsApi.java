/*
 * Declares the Retrofit endpoints for goods: multi-platform goods lists and details, search and
 * detail calls for single platforms, link generation, order listing, seckill activity calls, and
 * several layout and config pages. Every method returns an ApiFactory whose second type argument
 * is a RespBean around the data type; the first type argument is usually the body bean, or Object
 * when there is no body. ApiClient.createService turns the interface into a working service and
 * attaches ResponseCheckCallback, which throws an ApiException for any RespBean code other than 0.
 * No path has a leading slash, so Retrofit resolves each one under the base URL's path.
 */
package com.welsatra.card.vip.api.service;

import com.welsatra.card.vip.bean.CpsOrderRespon;
import com.welsatra.card.vip.bean.FiftyShopRespBean;
import com.welsatra.card.vip.bean.KeepAliveConfigBean;
import com.welsatra.card.vip.bean.KeepAliveConfigBeanV2;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.bean.MultiPlatformGoodsListResp;
import com.welsatra.card.vip.bean.MultiPlatformGoodsListRespV2;
import com.welsatra.card.vip.bean.NetEarningBean;
import com.welsatra.card.vip.bean.PDDBean;
import com.welsatra.card.vip.bean.TaobaoDetailsBean;
import com.welsatra.card.vip.bean.TklBean;
import com.welsatra.card.vip.bean.TurnTableReward;
import com.welsatra.card.vip.bean.ZeroBuyBean;
import com.welsatra.card.vip.net.bean.AchievementInfoRespBean;
import com.welsatra.card.vip.net.bean.GenResourceUrlReq;
import com.welsatra.card.vip.net.bean.GenResourceUrlResp;
import com.welsatra.card.vip.net.bean.GoodsListReqBean;
import com.welsatra.card.vip.net.bean.HomeDataRespBean;
import com.welsatra.card.vip.net.bean.MultiPlatformGoodsReq;
import com.welsatra.card.vip.net.bean.OrderReqBean;
import com.welsatra.card.vip.net.bean.PddDetailReqBean;
import com.welsatra.card.vip.net.bean.PddDetailRespBean;
import com.welsatra.card.vip.net.bean.PddShopSearchReqBean;
import com.welsatra.card.vip.net.bean.QuerySeckillRespBean;
import com.welsatra.card.vip.net.bean.RecommendedGoodsReqBean;
import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.ShoppingRightIndexBean;
import com.welsatra.card.vip.net.bean.SpikeReqBean;
import com.welsatra.card.vip.net.bean.SpikeRespBean;
import com.welsatra.card.vip.net.bean.TBDetailReqBean;
import com.welsatra.card.vip.net.bean.TaobaoShopSearchReqBean;
import com.welsatra.card.vip.net.bean.TbRecommendedReq;
import com.welsatra.card.vip.net.bean.TklSearchReqBean;
import com.welsatra.card.vip.net.bean.jd.JdShopSearchReqBean;
import com.welsatra.card.vip.search.model.SearchRespBean;

import delegate.net.http.client.call.core.ApiFactory;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GoodsApi {

    /**
     * Uses the same GenResourceUrlReq and GenResourceUrlResp types as generateJdUrl and
     * generateUrl, so one request object fits all three calls; only the path differs.
     */
    @POST("bc/v1/pageService/bcsp/v1/pdd/genResourceUrl")
    ApiFactory<GenResourceUrlReq, RespBean<GenResourceUrlResp>> genResourceUrl(@Body GenResourceUrlReq body);

    /**
     * The response is the same MultiPlatformGoods type that searchTkl returns, so both can feed
     * the same detail handling.
     */
    @POST("bc/page/bcsp/v1/goods/getGoodsDetail")
    ApiFactory<Object, RespBean<MultiPlatformGoods>> getGoodsDetail(@Body MultiPlatformGoodsReq req);

    /**
     * Sends the same request bean as getGoodsListV2; the two differ only in the path version and
     * the response type (MultiPlatformGoodsListResp here, MultiPlatformGoodsListRespV2 there).
     */
    @POST("bc/page/bcsp/v1/goods/getGoodsList")
    ApiFactory<GoodsListReqBean, RespBean<MultiPlatformGoodsListResp>> getGoodsList(@Body GoodsListReqBean req);

    /**
     * The page argument fills {page} and is URL-encoded. For example, getLayout("x", "42")
     * requests bc/v1/pageService/bcsp/v1/layout/x?userId=42.
     */
    @GET("bc/v1/pageService/bcsp/v1/layout/{page}")
    ApiFactory<Object, RespBean<NetEarningBean>> getLayout(@Path("page") String page, @Query("userId") String userId);

    /**
     * Same path and response type as UserApi.getAchievementInfo.
     */
    @GET("bc/v1/user/getAchievementInfo")
    ApiFactory<Object, RespBean<AchievementInfoRespBean>> getAchievementInfo();

    @GET("bc/v1/pageService/bcsp/v1/layout/zeroBuy")
    ApiFactory<Object, RespBean<ZeroBuyBean>> getZeroBuy(@Query("userId") String userId);

    /**
     * searchJd, searchGoodsByPdd and searchTaobao all post to this one search path, so the body's
     * contents are all that tells the three calls apart.
     */
    @POST("bc/page/bcsp/v1/goods/search")
    ApiFactory<JdShopSearchReqBean, RespBean<MultiPlatformGoodsListResp>> searchJd(@Body JdShopSearchReqBean req);

    @POST("bc/page/bcsp/v1/goods/search")
    ApiFactory<TaobaoShopSearchReqBean, RespBean<MultiPlatformGoodsListResp>> searchGoodsByPdd(@Body PddShopSearchReqBean req);

    /**
     * Posts to its own path and returns PDDBean rather than the shared multi-platform list.
     */
    @POST("bc/v1/pdd/search")
    ApiFactory<PddShopSearchReqBean, RespBean<PDDBean>> searchPdd(@Body PddShopSearchReqBean body);

    @POST("bc/v1/pdd/getGoodsDetail")
    ApiFactory<PddDetailReqBean, RespBean<PddDetailRespBean>> getPddGoodsDetail(@Body PddDetailReqBean body);

    @POST("bc/page/bcsp/v1/goods/search")
    ApiFactory<TaobaoShopSearchReqBean, RespBean<MultiPlatformGoodsListResp>> searchTaobao(@Body TaobaoShopSearchReqBean body);

    @POST("bc/v2/taobao/getGoodsDetail")
    ApiFactory<Object, RespBean<TaobaoDetailsBean>> getTaobaoGoodsDetail(@Body TBDetailReqBean body);

    @POST("bc/v1/cpsOrder/list")
    ApiFactory<OrderReqBean, RespBean<CpsOrderRespon>> listCpsOrders(@Body OrderReqBean body);

    @POST("bc/page/bcsp/v1/goods/getTbRecommendGoods")
    ApiFactory<RecommendedGoodsReqBean, RespBean<MultiPlatformGoodsListResp>> getTaobaoRecommendedGoods(@Body TbRecommendedReq req);

    /**
     * Takes the same TklSearchReqBean as searchTaobaoTkl, but returns a single MultiPlatformGoods
     * where that call returns TklBean.
     */
    @POST("bc/page/bcsp/v1/goods/searchTkl")
    ApiFactory<TklSearchReqBean, RespBean<MultiPlatformGoods>> searchTkl(@Body TklSearchReqBean req);

    @POST("bc/v1/taobao/searchTkl")
    ApiFactory<TklSearchReqBean, RespBean<TklBean>> searchTaobaoTkl(@Body TklSearchReqBean req);

    @POST("bc/v1/activity/seckill")
    ApiFactory<SpikeReqBean, RespBean<SpikeRespBean>> seckill(@Body SpikeReqBean req);

    @GET("bc/v1/activity/querySeckillResult")
    ApiFactory<Object, RespBean<QuerySeckillRespBean>> querySeckillResult(@Query("activityId") String activityId, @Query("secKillNo") String secKillNo,
                                                                 @Query("queryCount") String queryCount);

    @GET("bc/page/bcsp/v1/layout/keepAliveConfig")
    ApiFactory<Object, RespBean<KeepAliveConfigBean>> getKeepAliveConfig();

    /**
     * Adds a userId query and returns KeepAliveConfigBeanV2, a different type from the one
     * getKeepAliveConfig returns.
     */
    @GET("bc/page/bcsp/v1/layout/keepAliveConfigV2")
    ApiFactory<Object, RespBean<KeepAliveConfigBeanV2>> getKeepAliveConfigV2(@Query("userId") String userId);

    @GET("bc/page/bcsp/v1/layout/fiftyReward")
    ApiFactory<Object, RespBean<FiftyShopRespBean>> getFiftyReward();

    @GET("bc/v1/pageService/bcsp/v1/layout/index")
    ApiFactory<Object, RespBean<HomeDataRespBean>> getHomeData();

    @GET("bc/v1/layout/privilege/shopping")
    ApiFactory<Object, RespBean<ShoppingRightIndexBean>> getShoppingRightIndex();

    @POST("bc/webEarn/api/lucky/reward")
    ApiFactory<Object, RespBean<List<TurnTableReward>>> getTurnTableReward();

    @POST("bc/v1/pageService/bcsp/v1/jd/generateUrl")
    ApiFactory<GenResourceUrlReq, RespBean<GenResourceUrlResp>> generateJdUrl(@Body GenResourceUrlReq body);

    /**
     * The data is declared as HashMap<String, String>. That is not the exact Map<String, Object>
     * type ApiClient registers MapTypeAdapter for, so Gson's default map handling applies.
     */
    @POST("bc/engine/ad/customParams")
    ApiFactory<Object, RespBean<HashMap<String, String>>> getCustomParams();

    @POST("bc/page/bcsp/v2/goods/getGoodsList")
    ApiFactory<GoodsListReqBean, RespBean<MultiPlatformGoodsListRespV2>> getGoodsListV2(@Body GoodsListReqBean req);

    @POST("bc/page/bcsp/v1/goods/generateUrl")
    ApiFactory<GenResourceUrlReq, RespBean<GenResourceUrlResp>> generateUrl(@Body GenResourceUrlReq body);

    @GET("bc/page/bcsp/v1/layout/goodsSearch")
    ApiFactory<Object, RespBean<SearchRespBean>> searchGoodsLayout();
}
