package com.welsatra.card.vip.step;

import com.welsatra.card.vip.net.bean.PostStepRequest;
import com.welsatra.card.vip.net.bean.PostStepResponse;
import com.welsatra.card.vip.net.bean.RespBean;

import common.network.http.client.request.callback.RequestCall;
import common.network.http.client.request.callback.RequestCallback;

import retrofit2.H;
import retrofit2.d_2;

/**
 * Callback for the step upload. A failure is only printed and nothing retries it.
 */
class StepUploadCallback implements RequestCallback<PostStepRequest, RespBean<PostStepResponse>> {
    StepUploadCallback(StepCounter mgr) {
        this.counter = mgr;
    }

    final StepCounter counter;

    @Override
    public void onFailure(d_2<RespBean<PostStepResponse>> call, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onResponse(RequestCall<PostStepRequest, RespBean<PostStepResponse>> call, H<RespBean<PostStepResponse>> response) {

    }
}
