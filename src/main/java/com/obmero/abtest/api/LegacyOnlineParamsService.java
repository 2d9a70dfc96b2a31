/*
 * Declares the deprecated HTTP GET endpoint on the v1 path. It fetches online experiment
 * parameters for one distinct id, sends caller-supplied headers and returns a Call2 of
 * ParamsResponse.
 */
package com.obmero.abtest.api;

import com.obmero.abtest.core.network.http.Call2;
import com.obmero.abtest.core.network.http.annotation.GET;
import com.obmero.abtest.core.network.http.annotation.HeaderMap;
import com.obmero.abtest.core.network.http.annotation.Param;
import com.obmero.abtest.net.retry.ParamsResponse;

import java.util.Map;

@Deprecated
public interface LegacyOnlineParamsService {

    @GET("/v1/getOnlineParams")
    Call2<ParamsResponse> fetchOnlineParams(@HeaderMap Map<String, String> headers, @Param String distinctId);
}
