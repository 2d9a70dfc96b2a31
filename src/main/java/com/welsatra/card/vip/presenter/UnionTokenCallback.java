/*
 * Stores the union-login token pair from the reply in the app's shared preferences under
 * "union_access_token" and "union_refresh_token". A missing body or missing data ends the callback
 * with nothing stored, so any earlier tokens stay in place. A failed call is only logged as an
 * error, and the view is never told.
 */
package com.welsatra.card.vip.presenter;

import android.util.Log;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.UnionTokenInfo;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.SharedPrefsUtils;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

class UnionTokenCallback implements ApiCallback<Object, RespBean<UnionTokenInfo>> {

    final MainPresenter presenter;

    UnionTokenCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onSuccess(ApiCall<Object, RespBean<UnionTokenInfo>> call, Response<RespBean<UnionTokenInfo>> response) {

        // Retrofit's body() can be null, so this checks it before the data is read.
        RespBean<UnionTokenInfo> info = response.body();

        if (info == null) {
            return;
        }

        UnionTokenInfo tokenInfo = info.getData();
        if (tokenInfo == null) {
            return;
        }

        // Both log lines print a fixed mask in place of the token values, so neither token reaches
        // the log output.
        LogUtils.log("MainPresenter", "联合登录AccessToken:***");
        LogUtils.log("MainPresenter", "联合登录refreshToken:***");

        // Each successful reply with data overwrites both keys, with the access token written
        // first and then the refresh token.
        SharedPrefsUtils.put(BcBuyApplication.getInstanceOfApp(), "union_access_token", tokenInfo.getAccessToken());
        SharedPrefsUtils.put(BcBuyApplication.getInstanceOfApp(), "union_refresh_token", tokenInfo.getRefreshToken());


    }

    @Override
    public void onFailure(Call<RespBean<UnionTokenInfo>> call, Throwable t) {
        // Concatenating the throwable uses its toString(), which carries the exception class name
        // along with its message.
        Log.e("MainPresenter", "获取联合token失败:" + t);
    }

}
