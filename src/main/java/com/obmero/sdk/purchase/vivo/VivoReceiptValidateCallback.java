/*
 * Applies the server's verdict on one receipt, identified by the order number and paymentId the
 * callback was built with. Failure logs an event, reports error 103, saves "orderNumber paymentId"
 * under VALIDATE_KEY so the next onActivityCreate retries it, and ends the flow. Success removes
 * that key, logs an event and reports result 104.
 */
package com.obmero.sdk.purchase.vivo;

import com.base.util.LogUtil;
import com.base.util.io.PreferencesUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.ReceiptValidator;

class VivoReceiptValidateCallback implements ReceiptValidator.ReceiptListener {

    final VivoPayHandler owner;

    final String orderNumber;

    final String paymentId;

    VivoReceiptValidateCallback(VivoPayHandler handler, String orderNumber, String paymentId) {
        this.owner = handler;
        this.orderNumber = orderNumber;
        this.paymentId = paymentId;
    }

    @Override
    public void onFail(DomiSDKError error) {
        DomiSDKEvents.logSDKError("SDK_validateVivoPayReceiptFail",
                new VivoItemIdFailMap(this),
                error,
                new DomiSDKModuleInfo("sdk", "purchase"));
        LogUtil.e("验证失败："+error.toString());
        if (owner.listener != null) {
            owner.listener.onError(103, error);
        }
        // 保存票据，稍后重新校验
        PreferencesUtil.putString(owner.activity, VivoPayHandler.VALIDATE_KEY, orderNumber + " " + paymentId);
        owner.callback.onReady();
    }

    @Override
    public void onSuccess() {
        PreferencesUtil.removeKey(owner.activity, VivoPayHandler.VALIDATE_KEY);
        DomiSDKEvents.logSDKInfo("SDK_validateVivoPayReceiptSuccess", new VivoItemIdSuccessMap(this), new DomiSDKModuleInfo("sdk", "purchase"));
        LogUtil.d("回调onValidateVivoPayReceiptSuccess");
        if (owner.listener != null) {
            owner.listener.onResult(104);
        }
        // When fromInit is false, the purchase flow is ended by the pay or fetch callbacks
        // instead.
        if (owner.fromInit) {
            owner.callback.onReady();
        }
    }
}
