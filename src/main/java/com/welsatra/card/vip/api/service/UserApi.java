/*
 * Declares the Retrofit account endpoints: several sign-in routes, token refresh, phone and
 * third-party binding, profile and property updates, SMS sending, ad status, and achievement and
 * step reporting. Most sign-in calls come in v2 and v3 pairs that send the same request bean and
 * return RespBean<UserInfo>, so switching versions only changes the path. Calls declared with a
 * raw RespBean leave the data untyped, but ResponseCheckCallback still checks their code, because
 * instanceof ignores type arguments.
 */
package com.welsatra.card.vip.api.service;

import com.welsatra.card.vip.bean.ThirdPartyReq;
import com.welsatra.card.vip.bean.WeChatBindingParams;
import com.welsatra.card.vip.bean.WeChatBindingResp;
import com.welsatra.card.vip.bean.WeiXinLoginParams;
import com.welsatra.card.vip.net.bean.AchievementInfoRespBean;
import com.welsatra.card.vip.net.bean.AchievementResultReq;
import com.welsatra.card.vip.net.bean.AchievementResultResp;
import com.welsatra.card.vip.net.bean.AchievementUpdateReq;
import com.welsatra.card.vip.net.bean.AdStatusReq;
import com.welsatra.card.vip.net.bean.AdStatusResp;
import com.welsatra.card.vip.net.bean.BindPhoneRequest;
import com.welsatra.card.vip.net.bean.BindTaobaoReqBean;
import com.welsatra.card.vip.net.bean.GetWxUserInfoRequest;
import com.welsatra.card.vip.net.bean.GetWxUserInfoResponse;
import com.welsatra.card.vip.net.bean.IsBindTbRespBean;
import com.welsatra.card.vip.net.bean.LoginAttrReqBean;
import com.welsatra.card.vip.net.bean.LoginByPVSReqBean;
import com.welsatra.card.vip.net.bean.LoginByPhoneReqBean;
import com.welsatra.card.vip.login.model.LoginByUnionReqBean;
import com.welsatra.card.vip.net.bean.OneKeyBindPhoneRequest;
import com.welsatra.card.vip.net.bean.PostStepRequest;
import com.welsatra.card.vip.net.bean.PostStepResponse;
import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.SendSmsReqBean;
import com.welsatra.card.vip.net.bean.TbAuthResp;
import com.welsatra.card.vip.net.bean.TokenBean;
import com.welsatra.card.vip.net.bean.UnionTokenInfo;
import com.welsatra.card.vip.net.bean.UpdatePropReq;
import com.welsatra.card.vip.net.bean.UpdatePropResp;
import com.welsatra.card.vip.net.bean.UserInfo;
import com.welsatra.card.vip.net.bean.appsflyer.AppsFlyerBean;
import com.welsatra.card.vip.net.bean.appsflyer.AppsFlyerResp;

import delegate.net.http.client.call.core.ApiFactory;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UserApi {

    /**
     * Raw RespBean, so the data field has no declared type; a non-zero code still becomes an
     * ApiException.
     */
    @POST("bc/v1/user/update")
    ApiFactory<UserInfo.MyInformationBean, RespBean> updateUserInfo(@Body UserInfo.MyInformationBean body);

    @POST("bc/engine/wx/info")
    ApiFactory<GetWxUserInfoRequest, RespBean<GetWxUserInfoResponse>> getWxUserInfo(@Body GetWxUserInfoRequest body);

    @POST("bc/v1/sms/send")
    ApiFactory<SendSmsReqBean, RespBean> sendSms(@Body SendSmsReqBean body);

    @POST("bc/v2/user/updateUserInstance")
    ApiFactory<AppsFlyerBean, RespBean<AppsFlyerResp>> updateUserInstance(@Body AppsFlyerBean body);

    /**
     * loginByPhone and loginByPhoneV3 send the same bean and both return UserInfo. The same v2/v3
     * pairing holds for refreshToken, loginByWx and the PVS logins.
     */
    @POST("bc/v2/user/login")
    ApiFactory<LoginByPhoneReqBean, RespBean<UserInfo>> loginByPhone(@Body LoginByPhoneReqBean body);

    @POST("bc/v3/user/login")
    ApiFactory<LoginByPhoneReqBean, RespBean<UserInfo>> loginByPhoneV3(@Body LoginByPhoneReqBean body);

    /**
     * The guest login and both refreshToken calls take LoginAttrReqBean and return UserInfo, so a
     * refresh yields the same shape as a new login.
     */
    @POST("bc/v2/user/loginByGuest")
    ApiFactory<LoginAttrReqBean, RespBean<UserInfo>> loginByGuest(@Body LoginAttrReqBean body);

    @POST("bc/v3/user/refreshToken")
    ApiFactory<LoginAttrReqBean, RespBean<UserInfo>> refreshTokenV3(@Body LoginAttrReqBean body);

    @POST("bc/v2/user/refreshToken")
    ApiFactory<LoginAttrReqBean, RespBean<UserInfo>> refreshToken(@Body LoginAttrReqBean body);

    @POST("bc/v2/user/loginByWx")
    ApiFactory<WeiXinLoginParams, RespBean<UserInfo>> loginByWx(@Body WeiXinLoginParams body);

    @POST("bc/v3/user/loginByWx")
    ApiFactory<WeiXinLoginParams, RespBean<UserInfo>> loginByWxV3(@Body WeiXinLoginParams body);

    /**
     * unbindWeChat and writeOff declare no body, so Retrofit posts an empty body.
     */
    @POST("bc/v1/user/wx/unbind")
    ApiFactory<Object, RespBean<WeChatBindingResp>> unbindWeChat();

    @POST("bc/v1/user/writeOff")
    ApiFactory<Object, RespBean> writeOff();

    @POST("bc/v1/user/wx/bind")
    ApiFactory<WeChatBindingParams, RespBean<WeChatBindingResp>> bindWeChat(@Body WeChatBindingParams body);

    @GET("bc/v1/user/info")
    ApiFactory<Object, RespBean<UserInfo>> getUserInfo();

    @POST("bc/page/bcsp/v1/ad/getAdShowStatus")
    ApiFactory<AdStatusReq, RespBean<AdStatusResp>> getAdShowStatus(@Body AdStatusReq body);

    @POST("bc/v1/user/loginByUnion")
    ApiFactory<LoginByUnionReqBean, RespBean<UserInfo>> loginByUnion(@Body LoginByUnionReqBean body);

    /**
     * The suffix runs against the path: loginByPvsV2 posts to v2, while loginByPvs without a
     * suffix posts to v3.
     */
    @POST("bc/v2/user/loginByPVS")
    ApiFactory<LoginByPVSReqBean, RespBean<UserInfo>> loginByPvsV2(@Body LoginByPVSReqBean body);

    @POST("bc/v3/user/loginByPVS")
    ApiFactory<LoginByPVSReqBean, RespBean<UserInfo>> loginByPvs(@Body LoginByPVSReqBean body);

    @GET("bc/v2/user/shop/unionLogin")
    ApiFactory<Object, RespBean<UnionTokenInfo>> unionLogin();

    /**
     * The response is typed Object, not RespBean, so ResponseCheckCallback does not turn a server
     * error code into an ApiException.
     */
    @POST("bc/engine/user/thirdPartyInfo")
    ApiFactory<ThirdPartyReq, Object> postThirdPartyInfo(@Body ThirdPartyReq body);

    @POST("bc/v3/user/bindPhoneByPVS")
    ApiFactory<OneKeyBindPhoneRequest, RespBean<String>> bindPhoneByPvs(@Body OneKeyBindPhoneRequest body);

    @POST("bc/v3/user/bindPhone")
    ApiFactory<BindPhoneRequest, RespBean<String>> bindPhone(@Body BindPhoneRequest body);

    /**
     * Retrofit sends this segment exactly as written, with a capital U, unlike the other user
     * paths; the same holds for unbindTaobao and bindTaobao.
     */
    @POST("bc/v1/User/whetherBindingTaobao")
    ApiFactory<TokenBean, RespBean<IsBindTbRespBean>> whetherBindingTaobao(@Body TokenBean body);

    @POST("bc/v1/User/unbindTaobao")
    ApiFactory<TokenBean, RespBean> unbindTaobao(@Body TokenBean body);

    @POST("bc/v1/User/bindingTaobao")
    ApiFactory<BindTaobaoReqBean, RespBean> bindTaobao(@Body BindTaobaoReqBean body);

    /**
     * Shares BindTaobaoReqBean with bindTaobao but posts under bc/sale/bcss and gets typed
     * TbAuthResp data back.
     */
    @POST("bc/sale/bcss/v1/taobao/auth")
    ApiFactory<BindTaobaoReqBean, RespBean<TbAuthResp>> authTaobao(@Body BindTaobaoReqBean body);

    @POST("bc/v1/user/updateProperty")
    ApiFactory<UpdatePropReq, RespBean<UpdatePropResp>> updateProperty(@Body UpdatePropReq body);

    @POST("bc/engine/userAchievement/getAchievementResult")
    ApiFactory<AchievementResultReq, RespBean<AchievementResultResp>> getAchievementResult(@Body AchievementResultReq body);

    @POST("/bc/v1/userAchievement/complete")
    ApiFactory<AchievementUpdateReq, RespBean> completeAchievement(@Body AchievementUpdateReq body);

    /**
     * Same path and response type as GoodsApi.getAchievementInfo.
     */
    @GET("bc/v1/user/getAchievementInfo")
    ApiFactory<Object, RespBean<AchievementInfoRespBean>> getAchievementInfo();

    @POST("bc/webEarn/api/step/post")
    ApiFactory<PostStepRequest, RespBean<PostStepResponse>> postStep(@Body PostStepRequest body);
}
