/*
 * Handles the server's verdict on a WeChat receipt. A failure reports code 103 and saves the
 * receipt so the next onActivityCreate retries it. A success clears that saved receipt and reports
 * code 104.
 */
package com.obmero.sdk.purchase.wechat;

import com.base.util.LogUtil;
import com.base.util.io.PreferencesUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.ReceiptValidator2;

class ReceiptValidateCallback implements ReceiptValidator2.ValidateListener {
    final WeChatNativePayment payment;
    final String paymentId;
    final String transactionId;

    ReceiptValidateCallback(WeChatNativePayment payment, String paymentId, String transactionId) {
        this.payment = payment;
        this.paymentId = paymentId;
        this.transactionId = transactionId;
    }

    @Override
    public void onFail(DomiSDKError e) {
        DomiSDKEvents.logSDKError("SDK_validateWeChatPayReceiptFail",new ValidateFailureParams(this),e,new DomiSDKModuleInfo("sdk","purchase"));
        LogUtil.e("验证失败：" + e.toString());
        payment.listener.onError(103, e);
        // Saved as "paymentId transactionId" because onActivityCreate splits the value on a single
        // space and reads indexes 0 and 1.
        PreferencesUtil.putString(payment.activity, WeChatNativePayment.WE_CHAT_PAY_VALIDATE_KEY, paymentId + " " + transactionId);
        payment.uiAction.onReady();
    }

    @Override
    public void onSuccess() {
        PreferencesUtil.removeKey(payment.activity, WeChatNativePayment.WE_CHAT_PAY_VALIDATE_KEY);
        DomiSDKEvents.logSDKInfo("SDK_validateWeChatPayReceiptSuccess",new ValidateSuccessParams(this),new DomiSDKModuleInfo("sdk","purchase"));
        LogUtil.d("回调onValidateWeChatPayReceiptSuccess");
        payment.listener.onResult(104);
        //只有在初始化逻辑中，校验才调用回去
        if (payment.isFromInit) {
            // In a payment flow onWeChatPaySuccess has already closed the screen, so only the init
            // or query flow closes it here.
            payment.uiAction.onReady();
        }
    }
}
