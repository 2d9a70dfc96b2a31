/*
 * Validation callback for subscription receipts checked during a restore; it only logs the result,
 * so a failure neither stops the restore nor triggers a consume or acknowledge step.
 */
package com.obmero.sdk.purchase.google;

import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.ReceiptValidator3;

class ReceiptRestoreListener implements ReceiptValidator3.ValidationListener {
    final PurchasesQueryListener purchasesListener;
    ReceiptRestoreListener(PurchasesQueryListener purchasesListener) {
        super();
        this.purchasesListener = purchasesListener;
    }

    @Override
    public void onSuccess() {
        LogUtil.d("恢复订阅中---验证票据成功");
    }

    @Override
    public void onFail(DomiSDKError error) {
        LogUtil.e("恢复订阅中---验证票据失败："+error.toString());
    }
}
