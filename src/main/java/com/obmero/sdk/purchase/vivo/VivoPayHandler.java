/*
 * Runs a VivoUnionSDK purchase and the server check of its receipt, and retries receipts whose
 * check failed earlier. A failed check stores "orderNumber paymentId" in preferences under
 * VALIDATE_KEY. onActivityCreate re-validates that pending receipt first, then, unless fromInit,
 * fetches payment parameters. Their callback calls startVivoPay, whose result callback calls
 * validateReceipt. The fields are package-private so the callbacks can reach the activity, item
 * and listener.
 */
package com.obmero.sdk.purchase.vivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.base.util.LogUtil;
import com.base.util.StringUtil;
import com.base.util.io.PreferencesUtil;
import com.obmero.sdk.config.SdkInfo;
import com.obmero.sdk.command.PaymentParamsFetcher;
import com.obmero.sdk.command.ReceiptValidator;
import com.obmero.sdk.purchase.func.ActivityLifecycleHook;
import com.obmero.sdk.purchase.func.DomiPayInfo;
import com.obmero.sdk.purchase.func.PaymentChannel;
import com.obmero.sdk.purchase.func.PurchaseManager2;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class VivoPayHandler implements ActivityLifecycleHook {

    // 未通过校验的票据，格式为 "orderNumber paymentId"
    public static final String VALIDATE_KEY = "vivo_pay_validate_key";

    /**
     * Set in onActivityCreate before any validation, because VivoReceiptValidateCallback uses it
     * as the Context for its preferences calls.
     */
    Activity activity;

    /**
     * This is null when the handler is built by VivoPayManager.queryPayResult, which only
     * re-validates a stored receipt.
     */
    DomiPayInfo payInfo;

    ReadyCallback callback;

    boolean fromInit;

    PaymentChannel.ResultListener listener;

    public VivoPayHandler(DomiPayInfo payInfo, ReadyCallback callback, boolean fromInit, PaymentChannel.ResultListener listener) {
        this.payInfo = payInfo;
        this.callback = callback;
        this.fromInit = fromInit;
        this.listener = listener;
    }

    @Override
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        String paymentKey = PreferencesUtil.getString(activity,VALIDATE_KEY);
        if (fromInit) {
            if (!StringUtil.isBlank(paymentKey)) {
                // The stored value is "orderNumber paymentId": "A1 P9" splits into p[0]="A1" and
                // p[1]="P9".
                String[] p = paymentKey.split(" ");
                LogUtil.d("初始化，校验先前的VIVO票据——order_number:" + p[0] + " paymentId:" + p[1]);
                validateReceipt(p[0], p[1]);
            } else {
                // In the init path nothing is pending, so the flow ends at once.
                callback.onReady();
            }
        } else {
            if (!StringUtil.isBlank(paymentKey)) {
                String[] p = paymentKey.split(" ");
                LogUtil.d("支付中，校验先前的VIVO票据——order_number:" + p[0] + " paymentId:" + p[1]);
                validateReceipt(p[0], p[1]);
            }
            // A new purchase starts even when an older receipt was just sent for re-validation.
            onPaymentParamsFetch();

        }
    }

    @Override
    public void onActivityDestroy(Activity activity) {

    }

    @Override
    public void onActivityPause(Activity activity) {

    }

    @Override
    public void onActivityResume(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onPaymentParamsFetch() {
        PaymentParamsFetcher fetcher = new PaymentParamsFetcher("VIVO");
        fetcher.fetch(new VivoParamsFetchCallback(this), payInfo.getSdkOrderId(), payInfo.getPayType(), payInfo.getPrice(), payInfo.getCurrency(), payInfo.getExtra());
    }

    final void startVivoPay(VivoPaymentParams params) {
        // The product name comes from PurchaseManager2 for the item id. The description, signature
        // and transaction number come from the server's VivoPaymentParams, and the app id is read
        // from SdkInfo.
        VivoPayInfo payInfo = new VivoPayInfo.Builder()
                .setProductName(PurchaseManager2.getInstance().getItemDisplayName(this.payInfo.getItemId()))
                .setProductDes(params.getProductDes())
                .setProductPrice(this.payInfo.getPrice())
                .setVivoSignature(params.getAccessKey())
                .setAppId(SdkInfo.getString(SdkInfo.InfoKey.KEY_VIVO_APPID, activity))
                .setTransNo(params.getTransNo())
                .setUid(VivoPayManager.tag)
                .build();
        Log.e("testA",params.toString()+"  "+ VivoPayManager.tag+"  "+SdkInfo.getString(SdkInfo.InfoKey.KEY_VIVO_APPID, activity));


        VivoUnionSDK.login(activity);
        VivoUnionSDK.pay(activity, payInfo, new VivoPayResultCallback(this,params));

    }

    /**
     * Each call builds a new ReceiptValidator and a callback that keeps both ids, so a failure can
     * store them for a retry and a success clears the stored key.
     */
    final void validateReceipt(String orderNumber, String paymentId) {
        LogUtil.d("开始验证"+orderNumber+"  "+paymentId);
     new ReceiptValidator().validate(new VivoReceiptValidateCallback(this, orderNumber, paymentId),
                paymentId,
                orderNumber);
    }

}
