/*
 * Declares the HTTP GET endpoint on the v2 path that fetches online experiment parameters for one
 * distinct id. The caller supplies the request headers and runs the returned Call2 to get a
 * ParamsResponse.
 */
package com.obmero.abtest.api;

import com.obmero.abtest.core.network.http.Call2;
import com.obmero.abtest.core.network.http.annotation.GET;
import com.obmero.abtest.core.network.http.annotation.HeaderMap;
import com.obmero.abtest.core.network.http.annotation.Param;
import com.obmero.abtest.net.retry.ParamsResponse;

import java.util.Map;

/**
 * Description：拉取实验参数服务
 *
 * @name OnlineParamsService
 */

public interface OnlineParamsService {

    @GET("/v2/getOnlineParams")
    Call2<ParamsResponse> fetchOnlineParams(@HeaderMap Map<String, String> headers, @Param String distinctId);

}
