/*
 * Singleton payment channel: launchPay opens VivoPayActivity for a new purchase, and
 * queryPayResult re-validates any stored receipt inside the caller's activity without opening one.
 */
package com.obmero.sdk.purchase.vivo;

import android.app.Activity;
import android.content.Context;

import com.obmero.sdk.purchase.func.DomiPayInfo;
import com.obmero.sdk.purchase.func.PaymentChannel;

public class VivoPayManager extends PaymentChannel {

    public static String tag="";

    private VivoPayManager() {

    }

    @Override
    public void queryPayResult(Context context, ResultListener listener) {
      // The handler is kept in a field so VivoActivityCloseCallback can reach it, and each call
      // replaces the previous one. context must be an Activity for the cast on the next line.
      handler = new VivoPayHandler(null, new VivoActivityCloseCallback(this, context),true, listener);
      handler.onActivityCreate((Activity) context, null);

    }

    @Override
    public void launchPay(Context context, DomiPayInfo payInfo, boolean isValidated, ResultListener listener) {
        VivoPayActivity.start(context, payInfo,false, listener);
    }

    public static VivoPayManager getInstance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {

        static VivoPayManager instance = new VivoPayManager();

    }

    VivoPayHandler handler;
}
