/*
 * Receives the outcome of the order-create request for one purchase. On success it stores the
 * order id on the manager, posts PaymentMethodsReadyTask to the main thread with the methods, and
 * logs a success event keyed by game order id. On failure it removes the overlay, closes any
 * payment list screen, posts PaymentMethodsFailTask to report the error, and logs a failure event
 * with the item id.
 */
package com.obmero.sdk.purchase.func;

import android.content.Context;

import com.base.util.ThreadUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.OrderCreateRequest;
import com.obmero.sdk.purchase.DomiSDKPaymentInfo;
import com.obmero.sdk.purchase.DomiSDKPaymentItemDetails;
import com.obmero.sdk.purchase.DomiSDKPaymentMethods;

import java.util.List;

class PaymentMethodsCallback implements OrderCreateRequest.MethodsListener {

    final PurchaseManager manager;

    final PurchaseManager.PaymentCallback callback;

    final Context context;

    final DomiSDKPaymentItemDetails itemDetails;

    final DomiSDKPaymentInfo paymentInfo;

    PaymentMethodsCallback(PurchaseManager manager, PurchaseManager.PaymentCallback callback,
            Context context, DomiSDKPaymentItemDetails itemDetails,
            DomiSDKPaymentInfo paymentInfo) {
        this.manager = manager;
        this.callback = callback;
        this.context = context;
        this.itemDetails = itemDetails;
        this.paymentInfo = paymentInfo;
    }

    @Override
    public void onSuccess(String orderId, List<DomiSDKPaymentMethods> methodsList) {
        this.manager.paymentChannel = orderId;
        ThreadUtil.runOnMainThread(
                new PaymentMethodsReadyTask(this, methodsList, orderId)
        );
        //支付方式获取成功
        DomiSDKEvents.logSDKInfo("SDK_getPaymentMethodsSuc", new GameOrderParams(this, orderId), new DomiSDKModuleInfo("sdk", "purchase"));
    }

    @Override
    public void onFail(DomiSDKError error) {
        // The overlay and the list screen are torn down directly here, before the error task
        // reaches the callback on the main thread.
        PaymentOverlay.getInstance().dismiss();
        PaymentListActivity.closeInstance();
        ThreadUtil.runOnMainThread(
                new PaymentMethodsFailTask(this, error)
        );
        DomiSDKEvents.logSDKError("SDK_getPaymentMethodsFailed", new ItemIdParams(this), error, new DomiSDKModuleInfo("sdk", "purchase"));

    }
}
