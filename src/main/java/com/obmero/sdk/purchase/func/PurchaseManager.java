/*
 * Singleton that starts a payment flow. It first shows either the payment list activity or the
 * older overlay, then asks the server for the payment methods for the order. showPaymentMethods
 * later passes those methods to the same UI style. The callback given to startPayment is stored
 * and reused by showPaymentMethods, so each new payment replaces the callback of the previous one.
 * The static flag useNewPaymentUi is true unless changed and picks the UI in both steps.
 */
package com.obmero.sdk.purchase.func;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.OrderCreateRequest;
import com.obmero.sdk.purchase.DomiSDKPaymentInfo;
import com.obmero.sdk.purchase.DomiSDKPaymentItemDetails;
import com.obmero.sdk.purchase.DomiSDKPaymentMethods;

import java.util.ArrayList;
import java.util.List;

public class PurchaseManager {
    /**
     * This holder class creates the instance when getInstance first touches it, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        @SuppressLint(value={"StaticFieldLeak"}) 
        static PurchaseManager instance;

        static {
            SingletonHolder.instance = new PurchaseManager();
        }
    }

    public static boolean useNewPaymentUi;
    private PaymentCallback callback;
    String paymentChannel;

    static {
        PurchaseManager.useNewPaymentUi = true;
    }

    private PurchaseManager() {
        super();
    }

    /**
     * Rounds to the nearest pixel for non-negative values. At density 2.75, 10dp gives 27.5 + 0.5
     * = 28.0, which truncates to 28.
     */
    static int dpToPx(Context context, float dp) {
        return (int)(context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    public static PurchaseManager getInstance() {
        return SingletonHolder.instance;
    }

    public void init(Context context) {
        PaymentOverlay.getInstance().init(context);
    }

    public void startPayment(Context context, DomiSDKPaymentItemDetails details, DomiSDKPaymentInfo info, PaymentCallback callback) {
        this.callback = callback;
        if(!PurchaseManager.useNewPaymentUi) {
            PaymentOverlay.getInstance().showLoading();
        }
        else {
            PaymentListActivity.start(context);
        }

        // Price and type are parsed from strings. A non-numeric price or item type throws
        // NumberFormatException before the request is sent or the event is logged, while the UI
        // shown above stays open.
        new OrderCreateRequest().requestPaymentMethods(new PaymentMethodsCallback(this, callback, context, details, info), info.getSdkOrderID(), info.getCpOrderID(), info.getItemID(), Long.parseLong(info.getPrice()), info.getCurrency(), Integer.parseInt(details.getType()), info.getCharacterName(), info.getCharacterID(), info.getServerID(), info.getServerName(), null);
        DomiSDKEvents.logSDKInfo("SDK_startGetPaymentMethodsNetwork", new PaymentInfoParams(this, info), new DomiSDKModuleInfo("sdk", "purchase"));
    }

    final void showPaymentMethods(Context context, DomiSDKPaymentItemDetails details, List<DomiSDKPaymentMethods> methods) {
        if(PurchaseManager.useNewPaymentUi) {
            PaymentListActivity.startWithPayInfo(context, details, this.paymentChannel, ((ArrayList)methods), this.callback);
        }
        else {
            PaymentOverlay.getInstance().showPaymentMethods(context, this.paymentChannel, methods, this.callback);
        }
    }

    public interface PaymentCallback {
        void onError(DomiSDKError error);

        void onMethodSelected(String channel, DomiSDKPaymentMethods method);

        void onResult(boolean success, DomiSDKError error);
    }

}
