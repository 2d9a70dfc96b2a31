/*
 * Listener given to WeChatPayActivity when a leftover WeChat receipt is checked during an Alipay
 * purchase.
 */
package com.obmero.sdk.purchase.ali;

import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.purchase.func.PaymentChannel;
import com.obmero.sdk.purchase.func.PurchaseManager2;

class AliValidateCallback implements PaymentChannel.ResultListener {
    final AliPayPresenter presenter;

    AliValidateCallback(AliPayPresenter owner) {
        this.presenter = owner;
    }

    @Override
    public void onResult(int code) {
        // On 104 it restarts polling and calls onPaymentParamsFetch for the Alipay purchase; it
        // ignores other codes.
        if (code == 104) {
            LogUtil.d("校验先前的微信票据，SDK成功调用服务器验证票据接口后将重置间隔时间为1s，且重新加长");
            PurchaseManager2.getInstance().restartPolling();
            this.presenter.onPaymentParamsFetch();
        }
    }

    @Override
    public void onError(int code, DomiSDKError error) {
        // Only 103 ends the Alipay flow; other error codes leave it running.
        if (code == 103) {
            this.presenter.finishListener.onReady();
        }

    }
}
