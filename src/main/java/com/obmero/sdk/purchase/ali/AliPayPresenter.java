/*
 * Drives one Alipay purchase or receipt check. onActivityCreate first reads receipts saved in
 * preferences. In init mode it validates a saved Alipay receipt or ends at once. In pay mode it
 * starts a check of any leftover Alipay or WeChat receipt and then fetches payment parameters. A
 * successful fetch stores paymentId and runs the Alipay SDK on a background thread, and the
 * handler validates the returned trade number with the server. activity is set only in
 * onActivityCreate, so that call must come before startPay or validateReceipt.
 */
package com.obmero.sdk.purchase.ali;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.base.util.LogUtil;
import com.base.util.StringUtil;
import com.base.util.ThreadUtil;
import com.base.util.io.PreferencesUtil;
import com.obmero.sdk.command.PaymentParamsFetcher;
import com.obmero.sdk.command.ValidateReceiptManager;
import com.obmero.sdk.purchase.func.ActivityLifecycleHook;
import com.obmero.sdk.purchase.func.DomiPayInfo;
import com.obmero.sdk.purchase.func.PaymentChannel;
import com.obmero.sdk.purchase.wechat.WeChatPayActivity;

public class AliPayPresenter implements ActivityLifecycleHook {

    private static final int MSG_PAY_RESULT = 1;
    Activity activity;
    DomiPayInfo payInfo;
    ActivityLifecycleHook.ReadyCallback finishListener;
    boolean fromInit;
    /**
     * Set by PaymentParamsCallback and paired with the Alipay trade number when the receipt is
     * validated or saved.
     */
    String paymentId;
    PaymentChannel.ResultListener resultCallback;

    @SuppressLint("HandlerLeak")
    Handler handler = new PayResultHandler(this);
    /**
     * Preferences key for a receipt that failed validation, stored as tradeNo and paymentId joined
     * by one space.
     */
    public static final String VALIDATE_KEY = "ali_pay_validate_key";


    AliPayPresenter(DomiPayInfo payInfo, ActivityLifecycleHook.ReadyCallback finishListener, boolean fromInit, PaymentChannel.ResultListener resultCallback) {
        this.payInfo = payInfo;
        this.finishListener = finishListener;
        this.fromInit = fromInit;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        String receipt = PreferencesUtil.getString(activity, VALIDATE_KEY);
        String weChatReceipt = PreferencesUtil.getString(activity, "we_chat_pay_validate_key");
        if (this.fromInit) {
            // 如果是在初始化的时候校验票据
            if (!StringUtil.isBlank(receipt)) {
                // Splits the pair written by ReceiptValidateCallback; for example, "T1 P2" gives
                // tradeNo T1 and paymentId P2.
                String[] parts = receipt.split(" ");
                LogUtil.d("初始化，校验先前的支付宝票据——tradeNo:" + parts[0] + " paymentId:" + parts[1]);
                validateReceipt(parts[0], parts[1]);

            } else {

                LogUtil.d("AliNativePayment---无票据退出");
                finishListener.onReady();
            }

        } else {
            // 支付时的校验
            if (!StringUtil.isBlank(receipt)) {
                String[] parts = receipt.split(" ");
                LogUtil.d("支付中，校验先前的支付宝票据——tradeNo:" + parts[0] + " paymentId:" + parts[1]);
                validateReceipt(parts[0], parts[1]);
            } else if (!StringUtil.isBlank(weChatReceipt)) {
                LogUtil.d("支付中，校验先前的微信票据—— paymentId:" + weChatReceipt);
                // Checks the WeChat receipt through WeChatPayActivity in init mode; its callback
                // calls onPaymentParamsFetch on code 104.
                WeChatPayActivity.start(activity, null, true, new AliValidateCallback(this));
            }

            // Runs right after the leftover checks start, without waiting for them, so the new
            // purchase proceeds alongside any old receipt validation.
            onPaymentParamsFetch();
        }
    }

    @Override
    public void onPaymentParamsFetch() {

        // Needs payInfo, so only pay mode reaches this call; the outcome arrives in
        // PaymentParamsCallback.
        new PaymentParamsFetcher().fetch(new PaymentParamsCallback(this),
                payInfo.getSdkOrderId(),
                payInfo.getPayType(),
                payInfo.getPrice(),
                payInfo.getCurrency(),
                payInfo.getExtra());
    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onActivityPause(Activity activity) {

    }

    @Override
    public void onActivityResume(Activity activity) {

    }

    @Override
    public void onActivityDestroy(Activity activity) {

    }

    final void validateReceipt(String tradeNo, String paymentId) {

        LogUtil.d("开始验证" + tradeNo + "  " + paymentId);

        // ReceiptValidateCallback keeps both values so it can save them again if the check fails.
        new ValidateReceiptManager().validateReceipt(new ReceiptValidateCallback(this, tradeNo, paymentId), tradeNo, paymentId);
    }

    /**
     * 发起支付
     *
     * @param paymentInfo 支付参数
     */
    final void startPay(String paymentInfo) {
        // PayTask.payV2 blocks, so it runs off the calling thread, and its result comes back
        // through handler.
        ThreadUtil.runInBackground(new AliPayRunnable(this, paymentInfo));
    }
}
