package com.welsatra.card.vip.manager;

import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.UpdatePropReq;
import com.welsatra.card.vip.net.bean.UpdatePropResp;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * propertyLock stays held from the runnable until success or failure, so property updates go one
 * at a time.
 */
class UpdatePropCallback implements ApiCallback<UpdatePropReq, RespBean<UpdatePropResp>> {
    final UpdatePropRunnable owner;

    UpdatePropCallback(UpdatePropRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ApiCall<UpdatePropReq, RespBean<UpdatePropResp>> call, Response<RespBean<UpdatePropResp>> response) {
        if (response.body() != null && response.body().getData() != null) {
            // The server's data version is stored even on success, so the next update sends it.
            owner.owner.userInfo.setDataVer(response.body().getData().getDataVer());
            // A nonzero code resends the same request with the version just stored, unless the
            // request already carried it. For example, if the server is at 7 and the request at 6,
            // the resend carries 7. The lock stays held during the resend.
            if (response.body().getCode() != 0
                    && !String.valueOf(owner.owner.userInfo.getDataVer()).equals(call.getRequest().getDataVer())) {
                // 数据版本不一致时，用服务端返回的版本号重新提交
                UpdatePropReq reRequest = call.getRequest();
                reRequest.setDataVer(String.valueOf(owner.owner.userInfo.getDataVer()));
                call.withRequest(reRequest).send();
                return;
            }
            owner.owner.propertyLock.release();
            if (owner.callback != null) {
                owner.callback.onSuccess(call, response);
            }
        } else {
            // Missing data goes through onFailure so the lock is still released.
            onFailure(call.getRawCall(), new RuntimeException("data is null"));
        }
    }

    @Override
    public void onFailure(Call<RespBean<UpdatePropResp>> call, Throwable t) {
        owner.owner.propertyLock.release();
        if (owner.callback != null) {
            owner.callback.onFailure(call, t);
        }
    }
}
