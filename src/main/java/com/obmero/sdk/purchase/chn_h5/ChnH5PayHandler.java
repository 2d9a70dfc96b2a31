/*
 * Drives one WeChat or Alipay H5 payment for the activity it is attached to. onActivityCreate
 * records the activity and its decor view, then requests payment parameters. PaymentParamsCallback
 * answers through loadPayPage, which runs PayPageLoader on the UI thread, and PayWebViewClient
 * sends each navigation to handleUrl. handleUrl hands wallet schemes to the system and reports
 * 107, or reports error 108 when starting the wallet throws. Once a wallet app has been started,
 * the launched flag makes the next pause ask the listener to close the activity.
 */
package com.obmero.sdk.purchase.chn_h5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.PaymentParamsFetcher;
import com.obmero.sdk.purchase.func.ActivityLifecycleHook;
import com.obmero.sdk.purchase.func.DomiPayInfo;
import com.obmero.sdk.purchase.func.PaymentChannel;

/**
 * 微信和支付宝H5支付类
 */

public class ChnH5PayHandler
        implements ActivityLifecycleHook {

    Activity activity;
    DomiPayInfo payInfo;
    ReadyCallback listener;
    PaymentChannel.ResultListener callback;
    /**
     * Set just before a wallet Intent is started, even if startActivity then throws;
     * onActivityPause reads it.
     */
    private boolean launched = false;
    FrameLayout rootView;
    private boolean fromInit;

    ChnH5PayHandler(DomiPayInfo payInfo,
                    ReadyCallback listener,
                    boolean fromInit,
                    PaymentChannel.ResultListener callback) {
        this.payInfo = payInfo;
        this.listener = listener;
        this.fromInit = fromInit;
        this.callback=callback;
    }

    @Override
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        // The decor view is cast to a FrameLayout so that PayPageLoader can attach its WebView
        // over the whole window.
        rootView = (FrameLayout) this.activity.getWindow().getDecorView();
        this.onPaymentParamsFetch();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onActivityPause(Activity activity) {
        // A pause before any wallet launch, for example while the page is still loading, leaves
        // the activity open.
        if (launched) {
            listener.onReady();
        }
    }

    @Override
    public void onActivityResume(Activity activity) {
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        listener.onReady();
    }

    @Override
    public void onPaymentParamsFetch() {
        //微信和支付宝H5支付请求
        new PaymentParamsFetcher().fetch(
                new PaymentParamsCallback(this),
                payInfo.getSdkOrderId(),
                payInfo.getPayType(),
                payInfo.getPrice(),
                payInfo.getCurrency(),
                payInfo.getExtra());
    }

    final void loadPayPage(String url, String referer) {

        // WebView must be created and used on the UI thread, and this method can be reached from
        // the parameter fetch callback.
        activity.runOnUiThread(new PayPageLoader(this, url, referer));
    }

    final boolean handleUrl(Uri uri) {
        String aScheme = uri.getScheme();

        if (aScheme != null && aScheme.equals("weixin")) {
            try {
                launched = true;
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                callback.onResult(107);
                return true;
            } catch (Exception ex) {
                // A missing app shows up as an exception from startActivity. It is reported as
                // error 108, and then the activity is closed.
                callback.onError(108, DomiSDKError.newBuilder(10052).setDomain("SDKErrorDomainSDKClient").setMessage("该手机没有安装微信").build());
                listener.onReady();
                return true;
            }
        }

        if (aScheme != null && (aScheme.equals("alipays") || aScheme.equals("alipay"))) {
            try {
                launched = true;
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                callback.onResult(107);
                return true;
            } catch (Exception ex) {
                callback.onError(108, DomiSDKError.newBuilder(10052).setDomain("SDKErrorDomainSDKClient").setMessage("该手机没有安装支付宝").build());
                listener.onReady();
                return true;
            }
        }

        return aScheme != null && !aScheme.equals("http") && !aScheme.equals("https");
    }

}
