/*
 * Host screen for a WeChat payment. start() passes the pay info and mode through the Intent and
 * the listener through a static field. onCreate builds a WeChatNativePayment and forwards each
 * lifecycle event to it. onReady is the payment's completion signal and finishes the screen.
 */
package com.obmero.sdk.purchase.wechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obmero.sdk.R;
import com.obmero.sdk.base.ImmersiveActivity;
import com.obmero.sdk.purchase.func.ActivityLifecycleHook;
import com.obmero.sdk.purchase.func.DomiPayInfo;
import com.obmero.sdk.purchase.func.PaymentChannel;

/**
 * <p>简介：微信支付结果的回调和跳转activity</p>
 */
public class WeChatPayActivity extends ImmersiveActivity implements ActivityLifecycleHook.ReadyCallback {

    /**
     * Static because the listener cannot travel in the Intent; each start() overwrites it, so only
     * the latest caller's listener is kept.
     */
    private static PaymentChannel.ResultListener paymentCallback;

	/**
	 * 是否来自初始化的 Intent 标志位
	 */
	private static final String IS_FROM_INIT_EXTRA = "isFromInit";

	/**
	 * 真正处理支付的，具体的实现逻辑
	 */
	private ActivityLifecycleHook nativePayment;

    public static void start(Context context, DomiPayInfo info,
                             boolean isFromInit, PaymentChannel.ResultListener callback) {
        paymentCallback = callback;
		Intent intent = new Intent(context, WeChatPayActivity.class);
		intent.putExtra(IS_FROM_INIT_EXTRA, isFromInit);
		intent.putExtra("payInfo",info);
		context.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.domi_activity_loading_view;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		nativePayment.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			boolean isFromInit = intent.getBooleanExtra(IS_FROM_INIT_EXTRA, false);
            DomiPayInfo info = intent.getParcelableExtra("payInfo");
			// The activity itself is the ready callback, so any outcome that signals readiness
			// closes this screen.
			nativePayment = new WeChatNativePayment(info, this, isFromInit, paymentCallback);
			nativePayment.onActivityCreate(this, savedInstanceState);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		nativePayment.onActivityDestroy(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		nativePayment.onActivityPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		nativePayment.onActivityResume(this);
	}

	@Override
	public void onReady() {
		// Finishing leads to onDestroy, which is forwarded to the payment.
		finish();
	}
}
