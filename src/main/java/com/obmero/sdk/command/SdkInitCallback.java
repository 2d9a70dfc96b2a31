/*
 * Handles the SDK init config response. On success it logs the init event and reads login, social,
 * rating, customer service, terms and region settings from the body's data into their managers. It
 * then starts an APK update check whose UpdateCheckListener reports init success to the owner's
 * callback. A rejected status, an unsuccessful HTTP response and a transport failure each log a
 * DomiSdkInitFail event and fail the owner's callback, if set, with 10014, 10013 and 10012
 * respectively.
 */
package com.obmero.sdk.command;

import com.base.util.LogUtil;
import com.base.util.StringUtil;
import com.obmero.core.DomiSDKCore;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.apkupdate.ApkUpdater;
import com.obmero.sdk.customer.CustomerWebController;
import com.obmero.sdk.gameterm.TermManager;
import com.obmero.sdk.auth.twitter.TwitterLoginManager;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.rating.RatingActivity;
import com.obmero.sdk.social.SocialManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SdkInitCallback implements NetworkClient.ResponseCallback<ApiResult> {

    final FingerInitListener owner;

    SdkInitCallback(FingerInitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> response) {
        if (response.isSuccessful()) {
            // Only this branch reaches init success, and success is not reported to the owner's
            // callback directly but later through the update check.
            if (NetworkClient.isSuccess(response.body().getStatus())) {

                DomiSDKEvents.logSDKInfo("DomiSdkInitSucceed", new DomiSDKModuleInfo("sdk", "sdkinit"));


                // One try covers all parsing. A JSONException from any get call, such as a
                // TWITTER_AUTH entry without a params key, skips every later section including
                // region, yet the update check below still runs.
                try {
                    JSONObject resp = new JSONObject(response.body().getData());
                    if(resp.has("login_configs")){
                        JSONArray configs = resp.getJSONArray("login_configs");
                        // Scans every login config; only entries whose account_type is exactly
                        // TWITTER are looked into, and getString throws if account_type is
                        // missing.
                        for (int i = 0; i < configs.length(); i++){
                            JSONObject config = configs.getJSONObject(i);
                            if("TWITTER".equals(config.getString("account_type"))){
                                JSONArray authMethods = config.getJSONArray("auth_methods");
                                for (int j = 0; j < authMethods.length(); j++){

                                    JSONObject authMethod = authMethods.getJSONObject(j);
                                    // Each TWITTER_AUTH method found passes its params key to
                                    // TwitterLoginManager, so with several such entries the last
                                    // one wins.
                                    if("TWITTER_AUTH".equals(authMethod.getString("name"))){
                                        JSONObject paramObj = authMethod.getJSONObject("params");

                                        String twitterKey = paramObj.getString("key");
                                        LogUtil.d("configGet twitter key");
                                        TwitterLoginManager.getInstance().setConfig(twitterKey);

                                    }
                                }
                            }
                        }
                    }

                    if(resp.has("open_params")) {
                        JSONObject openparams = resp.getJSONObject("open_params");
                        if(openparams.has("social")) {
                            JSONObject social = openparams.getJSONObject("social");
                            // optString does not throw when addChatGroupUrl is absent, so the
                            // setter is called either way.
                            SocialManager.getInstance().setAddChatGroupUrl(social.optString("addChatGroupUrl"));


                            if(social.has("whatsapp")) {
                                JSONObject whatsapp = social.getJSONObject("whatsapp");
                                String contactPerson = whatsapp.optString("contact_person");
                                String pre_fill_info = whatsapp.optString("pre_fill_info");

                                // A chat URL is set only when contact_person is non-blank, and
                                // pre_fill_info is appended as a text parameter only when it is
                                // also non-blank; for example, contact 123 with no info gives a
                                // URL ending in phone=123.
                                if(!StringUtil.isBlank(contactPerson)) {
                                    String whatsAppChatUrl = "https://api.whatsapp.com/send?phone=" + contactPerson;
                                    if(!StringUtil.isBlank(pre_fill_info)) {
                                        whatsAppChatUrl += "&text=" + pre_fill_info;
                                    }

                                    SocialManager.getInstance().setWhatsAppChatUrl(whatsAppChatUrl);
                                }
                            }


                        }
                        else {
                            // A missing social block only logs the full data; the other
                            // open_params keys are still read.
                            LogUtil.e("OpenParams no exit social:" + response.body().getData());
                        }

                        if(openparams.has("askRating")) {
                            JSONObject askRating = openparams.getJSONObject("askRating");
                            if(askRating.has("isEnableRating"))
                                RatingActivity.enableRating = Boolean.parseBoolean(askRating.optString("isEnableRating"));

                            // rating_pgk is read under that exact key; when absent,
                            // preferredMarket keeps its previous value.
                            if(askRating.has("rating_pgk"))
                                RatingActivity.preferredMarket = askRating.optString("rating_pgk");

                        }

                        if(openparams.has("customer_system_enable")) {
                            // getBoolean accepts a JSON boolean or the strings true and false, and
                            // throws on anything else, which ends parsing here.
                            CustomerWebController.setEnabled(openparams.getBoolean("customer_system_enable"));
                        }

                        if(openparams.has("terms_service")) {
                            TermManager.getInstance().setUserPolicyURL(openparams.getString("terms_service"));
                        }

                        if(openparams.has("privacy_policy")) {
                            TermManager.getInstance().setPrivacyPolicyURL(openparams.getString("privacy_policy"));
                        }
                    }

                    // Region is applied last, so any parse error earlier in the data leaves the
                    // region as it was before.
                    if(resp.has("region")) {
                        DomiSDKCore.getInstance().setRegion(resp.getString("region"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Logged whether or not parsing succeeded, so it shows the region now in effect.
                LogUtil.i("sdk config fetch success---region:" + DomiSDKCore.getInstance().getRegion());
                // The update check gets the same data and owner.context; within
                // UpdateCheckListener, only onNoUpdate reports init success.
                ApkUpdater.create2().checkUpdate(owner.context, response.body().getData(), new UpdateCheckListener(this));
            } else {
                // The logged error and the one given to the callback are built separately; only
                // the latter carries the server's status code and message.
                Map<String, String> serverFailParams = new HashMap<>();
                serverFailParams.put("error", "DomiSdkInitFail");
                DomiSDKEvents.logSDKError("DomiSdkInitFail", serverFailParams, DomiSDKError.newBuilder(10014)
                        .errorKey("onLineParamNetworkError")
                        .cause(new Exception("response not success state"))
                        .domain("SDKErrorDomainSDKServer")
                        .build(), new DomiSDKModuleInfo("sdk", "sdkinit"));

                SdkInitCommand.InitCallback callback = owner.callback;
                if (callback != null) {
                    callback.onFail(DomiSDKError.newBuilder(10014)
                            .errorKey("onLineParamNetworkError")
                            .subCode(response.body().getStatus().getCode())
                            .description(response.body().getStatus().getMessage())
                            .domain("SDKErrorDomainSDKServer")
                            .build());
                }
            }
        } else {
            Map<String, String> serverFailParams = new HashMap<>();
            serverFailParams.put("error", "DomiSdkInitFail");
            DomiSDKEvents.logSDKError("DomiSdkInitFail", serverFailParams, DomiSDKError.newBuilder(10014)
                    .errorKey("onLineParamNetworkError")
                    .cause(new Exception("response not success"))
                    .domain("SDKErrorDomainSDKServer")
                    .build(), new DomiSDKModuleInfo("sdk", "sdkinit"));

            // The callback error uses 10013 with the HTTP status as subCode; a null body leaves
            // the description empty.
            SdkInitCommand.InitCallback callback = owner.callback;
            if (callback != null) {
                callback.onFail(DomiSDKError.newBuilder(10013)
                        .errorKey("onLineParamNetworkError")
                        .subCode(response.code())
                        .description(response.body() == null ? "" : response.body().toString())
                        .domain("SDKErrorDomainSDKServer")
                        .build());
            }
        }
    }

    @Override
    public void onFailure(ApiCall<ApiResult> call, Throwable throwable) {

        // Transport failures carry the throwable as cause in both the logged event and the
        // callback error.
        throwable.printStackTrace();

        Map<String, String> serverFailParams = new HashMap<>();
        serverFailParams.put("error", "DomiSdkInitFail");
        DomiSDKEvents.logSDKError("DomiSdkInitFail", serverFailParams, DomiSDKError.newBuilder(10012)
                .errorKey("onLineParamNetworkError")
                .cause(throwable)
                .domain("SDKErrorDomainSDKServer")
                .build(), new DomiSDKModuleInfo("sdk", "sdkinit"));


        SdkInitCommand.InitCallback callback = owner.callback;
        if (callback != null) {
            callback.onFail(DomiSDKError.newBuilder(10012)
                    .errorKey("onLineParamNetworkError")
                    .cause(throwable)
                    .domain("SDKErrorDomainSDKServer")
                    .build());
        }

    }

    @Override
    public void onRetry(ApiCall<ApiResult> call, Throwable throwable, int retryCount) {
    }

    @Override
    public long getRetryDelay(int retryCount) {
        // Same delay for every retry count.
        return 5 * 1000;
    }
}
