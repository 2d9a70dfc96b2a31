/*
 * Result handler for the step upload. A failure prints its stack trace and a success is ignored.
 * Neither path changes steps or pendingUpload, so a failed upload is not retried from here.
 */
package com.welsatra.card.vip.step;

import com.welsatra.card.vip.net.bean.PostStepRequest;
import com.welsatra.card.vip.net.bean.PostStepResponse;
import com.welsatra.card.vip.net.bean.RespBean;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;

import retrofit2.Response;
import retrofit2.Call;

class StepUploadCallback implements ApiCallback<PostStepRequest, RespBean<PostStepResponse>> {
    StepUploadCallback(StepCounter mgr) {
        this.counter = mgr;
    }

    final StepCounter counter;

    @Override
    public void onFailure(Call<RespBean<PostStepResponse>> call, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onSuccess(ApiCall<PostStepRequest, RespBean<PostStepResponse>> call, Response<RespBean<PostStepResponse>> response) {

    }
}
