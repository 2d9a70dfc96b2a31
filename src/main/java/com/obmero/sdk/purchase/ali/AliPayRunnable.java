/*
 * Background task that runs the Alipay SDK payment with the fetched order string and posts the raw
 * result map to the presenter's handler as message 1, the value that PayResultHandler checks.
 */
package com.obmero.sdk.purchase.ali;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.base.util.LogUtil;

import java.util.Map;

class AliPayRunnable implements Runnable {
    final AliPayPresenter presenter;
    final String orderInfo;

    AliPayRunnable(AliPayPresenter owner, String orderInfo) {
        this.presenter = owner;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        LogUtil.d("发起支付宝支付");
        PayTask task = new PayTask(this.presenter.activity);
        Map<String, String> result = task.payV2(this.orderInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        this.presenter.handler.sendMessage(msg);
    }
}
