/*
 * Exposes the domestic H5 channel as a PaymentChannel singleton. launchPay opens ChnH5PayActivity
 * with the order and listener, and queryPayResult does nothing.
 */
package com.obmero.sdk.purchase.chn_h5;

import android.content.Context;

import com.obmero.sdk.purchase.func.DomiPayInfo;
import com.obmero.sdk.purchase.func.PaymentChannel;

/**
 * 国内H5支付通道
 */
public class ChnH5PayLauncher extends PaymentChannel {

    @Override
    public void launchPay(Context context, DomiPayInfo payInfo, boolean fromInit, ResultListener listener) {
        ChnH5PayActivity.start(context, payInfo, false, listener);
    }

    @Override
    public void queryPayResult(Context context, ResultListener listener) {
    }

    /**
     * The nested holder creates the single instance on first access through getInstance.
     */
    public static class InstanceHolder {
        static ChnH5PayLauncher INSTANCE = new ChnH5PayLauncher();
    }

    private ChnH5PayLauncher() {
    }

    public static ChnH5PayLauncher getInstance() {
        return InstanceHolder.INSTANCE;
    }

}
