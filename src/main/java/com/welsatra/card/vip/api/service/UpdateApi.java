/*
 * Declares the Retrofit endpoints for update and config checks: web and React Native resource
 * bundles, online parameters, package updates and ad priority. These paths lack the bc/ prefix
 * used by the other services and resolve directly under the base URL of the Retrofit the service
 * was created with.
 */
package com.welsatra.card.vip.api.service;

import com.welsatra.card.vip.bean.PkgUpdateBean;
import com.welsatra.card.vip.net.bean.OnlineParamsReqBean;
import com.welsatra.card.vip.net.bean.OnlineParamsRespBean;
import com.welsatra.card.vip.net.bean.ReactNativeUpdateReqBean;
import com.welsatra.card.vip.net.bean.ReactNativeUpdateResp;
import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.WebCacheUpdateReqBean;
import com.welsatra.card.vip.net.bean.WebCacheUpdateResp;

import delegate.net.http.client.call.core.ApiFactory;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UpdateApi {
    @POST("getWebResourceV2")
    ApiFactory<Object, RespBean<WebCacheUpdateResp>> getWebResource(@Body WebCacheUpdateReqBean body);

    @POST("onlineParams")
    ApiFactory<Object, RespBean<OnlineParamsRespBean>> getOnlineParams(@Body OnlineParamsReqBean body);

    @POST("getRnResourceV2")
    ApiFactory<Object, RespBean<ReactNativeUpdateResp>> getRnResource(@Body ReactNativeUpdateReqBean body);

    @GET("pkgUpdate")
    ApiFactory<Object, RespBean<PkgUpdateBean>> getPkgUpdate();

    /**
     * The data is a string-to-integer map, which Gson builds as a HashMap to match the declared
     * type.
     */
    @GET("ad/priority")
    ApiFactory<Object, RespBean<HashMap<String, Integer>>> getAdPriority();
}
