/*
 * Declares two Retrofit POST calls that both take a LoginByUnionReqBean body and return
 * RespBean<UserInfo> wrapped in ApiFactory, differing only in their path.
 */
package com.welsatra.card.vip.login.network

import com.welsatra.card.vip.login.model.LoginByUnionReqBean
import com.welsatra.card.vip.net.bean.RespBean
import com.welsatra.card.vip.net.bean.UserInfo
import delegate.net.http.client.call.core.ApiFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * @Description: 登录注册API
 */
interface UserLoginApi {
    @POST("bc/v2/user/loginByUnion")
    fun loginByUnion(@Body request: LoginByUnionReqBean): ApiFactory<LoginByUnionReqBean, RespBean<UserInfo>>

    /**
     * Sends the same body type as loginByUnion.
     */
    @POST("bc/v2/user/guestBind")
    fun guestBind(@Body request: LoginByUnionReqBean): ApiFactory<LoginByUnionReqBean, RespBean<UserInfo>>

}
