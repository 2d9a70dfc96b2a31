/*
 * Handles the Alipay SDK result on the handler's thread. It logs the raw map, then branches on
 * resultStatus. 9000 leads to parsing the trade number and validating it with the stored
 * paymentId. 6001 reports error 105 as a user cancel, and any other status reports 102. For
 * message 1, finishListener.onReady runs last in every case, including a null map.
 */
package com.obmero.sdk.purchase.ali;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.base.util.LogUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultHandler extends Handler {
    final AliPayPresenter presenter;

    PayResultHandler(AliPayPresenter presenter){
        this.presenter=presenter;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 1) {

            Map payResult = (Map) msg.obj;
            if (payResult != null) {

                String resultInfo = (String) payResult.get("result");// 同步返回需要验证的信息
                String resultStatus = (String) payResult.get("resultStatus");

                // Logged before the branch, so every non-null result is recorded whatever its
                // status.
                DomiSDKEvents.logSDKInfo("AliPayPurchaseFinished",new PayResultParams(this, payResult),new DomiSDKModuleInfo("sdk", "purchase"));

                if (TextUtils.equals(resultStatus, "9000")) {

                    try {

                        JSONObject result = new JSONObject(resultInfo);
                        // The result string is JSON whose alipay_trade_app_pay_response object
                        // carries trade_no; a parse failure is only logged, so no validation
                        // starts and the listener gets no result.
                        result = (JSONObject) result.get("alipay_trade_app_pay_response");

                        String tradeNo = result.getString("trade_no");// 支付宝订单号

                        LogUtil.d("支付宝订单号：" + tradeNo);

                        // Validation is asynchronous, so the onReady call below can finish the
                        // screen before ReceiptValidateCallback runs.
                        presenter.validateReceipt(tradeNo, presenter.paymentId);

                    } catch (JSONException e) {
                        LogUtil.e(e);
                    }
                    LogUtil.d("支付宝支付结束");

                } else if (TextUtils.equals(resultStatus, "6001")) {
                    this.presenter.resultCallback.onError(105, DomiSDKError.newBuilder(2)
                            .setMessage("User cancel ali pay")
                            .setDomain("SDKErrorDomainSDKClient")
                            .build());
                } else {
                    LogUtil.e("支付宝支付失败：" + resultStatus + "  " + resultStatus);
                    this.presenter.resultCallback.onError(102, null);
                }
            }
            this.presenter.finishListener.onReady();
        }
    }
}
