/*
 * Singleton Alipay channel with two entry points. launchPay opens AliPayActivity for a new
 * purchase. queryPayResult runs a presenter in init mode directly on the caller's activity to
 * re-check a stored receipt.
 */
package com.obmero.sdk.purchase.ali;

import android.app.Activity;
import android.content.Context;

import com.obmero.sdk.purchase.func.DomiPayInfo;
import com.obmero.sdk.purchase.func.PaymentChannel;

public class AliPayManager extends PaymentChannel {

    AliPayPresenter presenter;

    private AliPayManager() {
    }

    @Override
    public void launchPay(Context context, DomiPayInfo payInfo, boolean isNeedShowDialog, PaymentChannel.ResultListener callback) {
        AliPayActivity.start(context, payInfo, false, callback);
    }

    @Override
    public void queryPayResult(Context context, PaymentChannel.ResultListener callback) {
        // No pay info is passed because init mode only reads the stored receipt;
        // ActivityDestroyCallback takes the place of the screen's onReady.
        this.presenter = new AliPayPresenter(null, new ActivityDestroyCallback(this, context), true, callback);
        this.presenter.onActivityCreate((Activity) context, null);
    }

    public static AliPayManager getInstance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        static AliPayManager instance = new AliPayManager();
    }
}
