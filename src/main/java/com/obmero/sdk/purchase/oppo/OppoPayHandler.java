/*
 * Drives one store payment for OppoPayActivity. On create it keeps the activity and asks the
 * server for payment parameters. When OppoParamsFetchCallback hands them back, startPay builds a
 * PayInfo and calls GameCenterSDK.doPay with an OppoPayResultCallback. The other lifecycle hooks
 * do nothing, and callback and listener are package-private so both callbacks can report results
 * and end the flow.
 */
package com.obmero.sdk.purchase.oppo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obmero.sdk.command.PaymentParamsFetcher;
import com.obmero.sdk.purchase.func.ActivityLifecycleHook;
import com.obmero.sdk.purchase.func.DomiPayInfo;
import com.obmero.sdk.purchase.func.PaymentChannel;
import com.obmero.sdk.purchase.func.PurchaseManager2;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.common.model.biz.PayInfo;

public class OppoPayHandler implements ActivityLifecycleHook {

    private Activity activity;

    private DomiPayInfo payInfo;

    ReadyCallback callback;

    PaymentChannel.ResultListener listener;

    OppoPayHandler(DomiPayInfo payInfo, ReadyCallback callback, PaymentChannel.ResultListener listener) {
        this.payInfo = payInfo;
        this.callback=callback;
        this.listener=listener;
    }

    @Override
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        // The activity is stored before the fetch because startPay later passes it to doPay.
        this.activity = activity;
        onPaymentParamsFetch();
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
        PaymentParamsFetcher fetcher = new PaymentParamsFetcher("OPPO");

        // The order id, pay type, price, currency and extra all come from the DomiPayInfo given at
        // construction.
        fetcher.fetch(new OppoParamsFetchCallback(this), payInfo.getSdkOrderId(),payInfo.getPayType(),payInfo.getPrice(),payInfo.getCurrency(),payInfo.getExtra());
    }

    final void startPay(OppoPaymentParams params) {
        // this.payInfo is the caller's DomiPayInfo and the local payInfo is the GameCenterSDK
        // request. The price string must be a whole number for Integer.valueOf: "600" gives 600,
        // while "6.00" throws NumberFormatException.
        PayInfo payInfo = new PayInfo(params.getPaymentId(), null,Integer.valueOf(this.payInfo.getPrice()));
        Log.e("LManager",this.payInfo.getItemId());
        payInfo.setProductName(PurchaseManager2.getInstance().getItemDisplayName(this.payInfo.getItemId()));
        payInfo.setProductDesc("game item");
        payInfo.setCallbackUrl(params.getCallbackUrl());
        Log.e("LManager",params.toString());
        GameCenterSDK.getInstance().doPay(activity, payInfo, new OppoPayResultCallback(this));
    }
}
