/*
 * Hands the update check's response to an UpdateCallback. Only a body with code 0 is passed on,
 * and its data may still be null, which NewVersionCallback checks. Other codes are dropped without
 * logging, and network failures are only logged under the helper's tag.
 */
package com.welsatra.card.vip.reactnative.base.update;

import com.welsatra.card.vip.net.bean.ReactNativeUpdateResp;
import com.welsatra.card.vip.net.bean.RespBean;
import com.ralradex.base.common.runtime.LogUtils;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

class ResponseCallback implements ApiCallback<Object, RespBean<ReactNativeUpdateResp>> {

    final ReactNativeUpdateHelper.UpdateCallback callback;

    final ReactNativeUpdateHelper helper;

    ResponseCallback(ReactNativeUpdateHelper reactNativeUpdateHelper, ReactNativeUpdateHelper.UpdateCallback callback) {
        this.helper=reactNativeUpdateHelper;
        this.callback=callback;
    }
    @Override
    public void onSuccess(ApiCall<Object, RespBean<ReactNativeUpdateResp>> call, Response<RespBean<ReactNativeUpdateResp>> response) {
        // The callback is checked first, so a null callback never touches the body.
        if(callback!=null&&response.body().getCode()==0){
            ReactNativeUpdateResp data=response.body().getData();
            callback.onUpdated(data);
        }

    }

    @Override
    public void onFailure(Call<RespBean<ReactNativeUpdateResp>> call, Throwable t) {
        LogUtils.e(helper.TAG, t.getMessage());

    }
}
