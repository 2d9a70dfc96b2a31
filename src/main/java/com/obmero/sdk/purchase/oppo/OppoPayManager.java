/*
 * Singleton payment channel whose launchPay opens OppoPayActivity to run the payment;
 * queryPayResult does nothing.
 */
package com.obmero.sdk.purchase.oppo;

import android.content.Context;

import com.obmero.sdk.purchase.func.DomiPayInfo;
import com.obmero.sdk.purchase.func.PaymentChannel;

public class OppoPayManager extends PaymentChannel {

    private OppoPayManager() {

    }

    public static OppoPayManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the instance is created when InstanceHolder is first initialised by
     * getInstance, lazily and with the JVM's class-initialisation thread safety.
     */
    public static class InstanceHolder {

        static OppoPayManager instance = new OppoPayManager();

    }

    @Override
    public void queryPayResult(Context context, ResultListener listener) {

    }

    @Override
    public void launchPay(Context context, DomiPayInfo payInfo, boolean isValidated, ResultListener listener) {
        OppoPayActivity.start(context, payInfo, listener);
    }
}
