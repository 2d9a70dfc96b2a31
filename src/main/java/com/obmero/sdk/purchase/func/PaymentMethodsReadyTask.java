/*
 * Main-thread task that runs once the methods arrive. It first reports onResult(true, null), then
 * either skips the choice or shows the choices.
 */
package com.obmero.sdk.purchase.func;

import com.obmero.sdk.purchase.DomiSDKPaymentMethods;

import java.util.List;

class PaymentMethodsReadyTask implements Runnable {

    final PaymentMethodsCallback owner;

    final List<DomiSDKPaymentMethods> methodList;

    final String orderId;

    PaymentMethodsReadyTask(PaymentMethodsCallback owner,
            List<DomiSDKPaymentMethods> methodList, String orderId) {
        this.owner = owner;
        this.methodList = methodList;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        this.owner.callback.onResult(true,null);
        // With exactly one method there is nothing to choose, so any open list screen is closed
        // and that method goes straight to onMethodSelected. Zero or several methods go to the
        // manager's showPaymentMethods.
        if (this.methodList.size() == 1) {
            PaymentListActivity.closeInstance();
            this.owner.callback.onMethodSelected(this.orderId, this.methodList.get(0));
        } else {
            this.owner.manager.showPaymentMethods(this.owner.context,
                    this.owner.itemDetails, this.methodList);
        }
    }
}
