/*
 * Runs on the property thread. It waits on propertyLock, which UpdatePropCallback releases once
 * the reply is handled, then stamps the request with the current data version and sends it through
 * propertyApi. If interrupted while waiting, it returns without sending and without notifying the
 * callback.
 */
package com.welsatra.card.vip.manager;

import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.UpdatePropReq;
import com.welsatra.card.vip.net.bean.UpdatePropResp;

import delegate.net.http.client.call.core.ApiCallback;

class UpdatePropRunnable implements Runnable {
    final UserManager owner;
    final UpdatePropReq request;
    final ApiCallback<UpdatePropReq, RespBean<UpdatePropResp>> callback;

    UpdatePropRunnable(UserManager owner, UpdatePropReq request, ApiCallback<UpdatePropReq, RespBean<UpdatePropResp>> callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            owner.propertyLock.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return;
        }
        request.setDataVer(String.valueOf(owner.userInfo.getDataVer()));
        owner.propertyApi.updateProperty(this.request).retry(2, null).enqueue(new UpdatePropCallback(this));
    }
}
