/*
 * Outcome of a server receipt check for one tradeNo and paymentId pair. On failure it reports 103,
 * saves the pair under the same key as AliPayPresenter.VALIDATE_KEY so the next pay or init run
 * checks it again, and ends the flow. On success it removes the saved pair and reports 104.
 */
package com.obmero.sdk.purchase.ali;

import com.base.util.LogUtil;
import com.base.util.io.PreferencesUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.ValidateReceiptManager;

class ReceiptValidateCallback implements ValidateReceiptManager.ValidateCallback {
    final AliPayPresenter presenter;
    final String tradeNo;
    final String paymentId;

    ReceiptValidateCallback(AliPayPresenter owner, String tradeNo, String paymentId) {
        this.presenter = owner;
        this.tradeNo = tradeNo;
        this.paymentId = paymentId;
    }

    @Override
    public void onFail(DomiSDKError error) {
        DomiSDKEvents.logSDKError("SDK_validateAliPayReceiptFail",
                new ValidateFailParams(this),error,new DomiSDKModuleInfo("sdk", "purchase"));

        LogUtil.e("验证失败：" + error.toString());
        this.presenter.resultCallback.onError(103, error);
        // Saved as tradeNo and paymentId with one space between them, the format that
        // onActivityCreate splits.
        PreferencesUtil.putString(this.presenter.activity, "ali_pay_validate_key", this.tradeNo + " " + this.paymentId);
        this.presenter.finishListener.onReady();
    }

    @Override
    public void onSuccess() {
        PreferencesUtil.removeKey(this.presenter.activity, "ali_pay_validate_key");

        DomiSDKEvents.logSDKInfo("SDK_validateAliPayReceiptSuccess",
                new ValidateSuccessParams(this),new DomiSDKModuleInfo("sdk", "purchase"));

        LogUtil.d("回调onValidateAliPayReceiptSuccess");
        this.presenter.resultCallback.onResult(104);
        // In pay mode the handler already called onReady after starting validation, so only init
        // mode ends the flow here.
        if (this.presenter.fromInit) {
            this.presenter.finishListener.onReady();
        }

    }
}
