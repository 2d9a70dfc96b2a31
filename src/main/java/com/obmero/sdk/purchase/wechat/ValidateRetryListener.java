/*
 * Listener given to AliPayActivity when an Alipay receipt is still pending at the start of a
 * WeChat payment. Code 104 (validated) restarts PurchaseManager2 polling, code 103 (validation
 * failed) closes the WeChat payment screen, and other codes are ignored.
 */
package com.obmero.sdk.purchase.wechat;

import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.purchase.func.PaymentChannel;
import com.obmero.sdk.purchase.func.PurchaseManager2;

class ValidateRetryListener implements PaymentChannel.ResultListener {
    final WeChatNativePayment payment;

    ValidateRetryListener(WeChatNativePayment payment) {
        this.payment = payment;
    }

    @Override
    public void onResult(int code) {
        if (code == 104) {
            LogUtil.d("校验先前的支付宝票据，SDK成功调用服务器验证票据接口后将重置间隔时间为1s，且重新加长");

            PurchaseManager2.getInstance().restartPolling();
        }
    }

    @Override
    public void onError(int code, DomiSDKError e) {
        if (code == 103) {
            payment.uiAction.onReady();
        }
    }
}
