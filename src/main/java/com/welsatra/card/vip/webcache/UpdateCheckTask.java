package com.welsatra.card.vip.webcache;

import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.WebCacheUpdateResp;
import com.ralradex.base.common.runtime.LogUtils;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Hands the answer of the web package check to the callback: null when the check failed.
 */
class UpdateCheckTask implements ApiCallback<Object, RespBean<WebCacheUpdateResp>> {
    final WebViewCacheCore core;
    final WebViewCacheCore.UpdateCallback callback;

    UpdateCheckTask(WebViewCacheCore core, WebViewCacheCore.UpdateCallback callback) {
        this.core = core;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ApiCall<Object, RespBean<WebCacheUpdateResp>> call, Response<RespBean<WebCacheUpdateResp>> response) {
        core.checked = true;
        RespBean<WebCacheUpdateResp> body = response.body();
        if (callback != null) {
            callback.onUpdateResult(body == null ? null : body.getData());
        }
    }

    @Override
    public void onFailure(Call<RespBean<WebCacheUpdateResp>> call, Throwable t) {
        LogUtils.e("WebViewCacheCore", "web package check failed: " + t.getMessage());
        if (callback != null) {
            callback.onUpdateResult(null);
        }
    }
}
