/*
 * Receives one-click token results from PhoneNumberAuthHelper for a single attempt started by
 * MobileLoginClient.login. Failures are mapped from gateway result codes to SDK error codes and
 * sent to the login callback. A success stores the token on the client and reports a one-click
 * MobileAuthRequest. Once the attempt ends, the authorization page is closed on the main thread
 * and the helper's listener is set to null, so later events no longer reach this callback.
 */
package com.obmero.sdk.mobile;

import com.base.util.LogUtil;
import com.base.util.ThreadUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.AccountProvider;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

class MobileTokenListener implements TokenResultListener {

    final AccountProvider.LoginCallback callback;

    final MobileLoginClient client;


    MobileTokenListener(MobileLoginClient client,AccountProvider.LoginCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onTokenFailed(String retJson) {
        LogUtil.e("获取token失败：" + retJson);
        try {
            TokenRet tokenRet = TokenRet.fromJson(retJson);
            // Each gateway code maps to one fixed SDK error; "700000" becomes the cancel error
            // 101016, "600008" becomes 101005 "Cellular is close", and any code not listed becomes
            // 100000 "Unknown error".
            if ("700000".equals(tokenRet.getCode())) {
                callback.onFail(DomiSDKError.newBuilder(101016).setMessage("Operation cancel").build());
            }else if ("600034".equals(tokenRet.getCode())) {
                callback.onFail(DomiSDKError.newBuilder(101001).setMessage("mobile_atauth_key not config").build());
            } else if ("600002".equals(tokenRet.getCode())) {
                callback.onFail(DomiSDKError.newBuilder(101002).setMessage("Call authentication page failed").build());
            } else if ("600004".equals(tokenRet.getCode())) {
                callback.onFail(DomiSDKError.newBuilder(101003).setMessage("Get carrier config failed").build());
            } else if ("600007".equals(tokenRet.getCode())) {
                callback.onFail(DomiSDKError.newBuilder(101004).setMessage("Can not find sim card").build());
            } else if ("600008".equals(tokenRet.getCode())) {
                callback.onFail(DomiSDKError.newBuilder(101005).setMessage("Cellular is close").build());
            } else if ("600009".equals(tokenRet.getCode())) {
                callback.onFail(DomiSDKError.newBuilder(101006).setMessage("Don't know which carrier").build());
            } else if ("600011".equals(tokenRet.getCode())) {
                callback.onFail(DomiSDKError.newBuilder(101007).setMessage("Get token failed").build());
            } else if ("600012".equals(tokenRet.getCode())) {
                callback.onFail(DomiSDKError.newBuilder(101008).setMessage("Pre get number failed").build());
            } else if ("600013".equals(tokenRet.getCode())) {
                callback.onFail(DomiSDKError.newBuilder(101009).setMessage("Carrier is updating").build());
            } else if ("600014".equals(tokenRet.getCode())) {
                callback.onFail(DomiSDKError.newBuilder(101010).setMessage("Reach max count").build());
            } else if ("600015".equals(tokenRet.getCode())) {
                callback.onFail(DomiSDKError.newBuilder(101011).setMessage("Timeout").build());
            } else if ("600017".equals(tokenRet.getCode())) {
                callback.onFail(DomiSDKError.newBuilder(101012).setMessage("AppID、Appkey error").build());
            } else if ("600021".equals(tokenRet.getCode())) {
                callback.onFail(DomiSDKError.newBuilder(101013).setMessage("Carrier change").build());
            } else if ("600025".equals(tokenRet.getCode())) {
                callback.onFail(DomiSDKError.newBuilder(101014).setMessage("Environment error").build());
            } else if ("600026".equals(tokenRet.getCode())) {
                callback.onFail(DomiSDKError.newBuilder(101015).setMessage("Can not call pre get number while in authentication page").build());
            } else {
                callback.onFail(DomiSDKError.newBuilder(100000).setMessage("Unknown error").build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Page closing is posted to the main thread rather than run on the thread delivering this
        // callback.
        ThreadUtil.runOnMainThread(new QuitLoginPageDelayTask(this));

        // Detaching the listener stops further events for this attempt from reaching this
        // callback.
        client.authHelper.setAuthListener(null);
    }

    @Override
    public void onTokenSuccess(String retJson) {
        try {
            TokenRet tokenRet = TokenRet.fromJson(retJson);
            // 拉起授权页
            if ("600001".equals(tokenRet.getCode())) {
                LogUtil.d("唤起授权页成功：" + retJson);
            }
            // "600000" carries the token; it is saved on the client before onSucceed so
            // silentLogin can replay it, and other codes are ignored here.
            if ("600000".equals(tokenRet.getCode())) {
                client.accessToken = tokenRet.getToken();
                LogUtil.d("获取token成功");
                callback.onSucceed(new MobileAuthRequest(null, null,false,client.accessToken));
                ThreadUtil.runOnMainThread(new QuitLoginPageTask(this));
                client.authHelper.setAuthListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
