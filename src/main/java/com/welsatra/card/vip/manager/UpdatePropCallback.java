package com.welsatra.card.vip.manager;

import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.UpdatePropReq;
import com.welsatra.card.vip.net.bean.UpdatePropResp;

import dev.net.api.async.call.adapter.ApiCall;
import dev.net.api.async.call.adapter.ApiCallback;

import retrofit2.d_2;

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
    public void onSuccess(ApiCall<UpdatePropReq, RespBean<UpdatePropResp>> call, retrofit2.H<RespBean<UpdatePropResp>> response) {
        if (response.a() != null && response.a().getData() != null) {
            // The server's data version is stored even on success, so the next update sends it.
            owner.owner.userInfo.setDataVer(response.a().getData().getDataVer());
            // A nonzero code resends the same request with the version just stored. For example,
            // if the server is at 7 and the request at 6, the resend carries 7. The lock stays
            // held during the resend.
            if (response.a().getCode() != 0) {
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
    public void onFailure(d_2<RespBean<UpdatePropResp>> call, Throwable t) {
        owner.owner.propertyLock.release();
        if (owner.callback != null) {
            owner.callback.onFailure(call, t);
        }
    }
}
