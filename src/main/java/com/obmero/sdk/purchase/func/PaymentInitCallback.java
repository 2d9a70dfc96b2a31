/*
 * Does the same job as GooglePayInitCallback, but for the second channel selected for index 1 in
 * LoginCallback. A result code of 104 restarts the purchase manager's polling, and errors are
 * dropped.
 */
package com.obmero.sdk.purchase.func;

import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;

class PaymentInitCallback implements PaymentChannel.ResultListener {
    final LoginCallback manager;

    PaymentInitCallback(LoginCallback manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int code, DomiSDKError error) {
    }

    @Override
    public void onResult(int code) {
        if(code == 104) {
            LogUtil.d("支付模块2初始化，SDK成功调用服务器验证票据接口后将重置间隔时间为1s，且重新加长");
            this.manager.manager.restartPolling();
        }
    }
}
