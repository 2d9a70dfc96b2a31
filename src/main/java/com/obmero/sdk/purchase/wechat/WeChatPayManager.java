/*
 * Singleton WeChat payment channel. launchPay opens WeChatPayActivity, while queryPayResult runs a
 * WeChatNativePayment directly on the caller's activity to re-validate a saved receipt.
 * weChatPayCallback routes WeChat results to whichever payment last ran onActivityCreate.
 */
package com.obmero.sdk.purchase.wechat;

import android.app.Activity;
import android.content.Context;

import com.base.IPublic;
import com.obmero.sdk.purchase.func.DomiPayInfo;
import com.obmero.sdk.purchase.func.PaymentChannel;

/**
 * <p>简介：微信支付的渠道入口</p>
 */
public class WeChatPayManager extends PaymentChannel {

    /**
     * Set by buyInventory from the fetched parameters, and empty until a payment has been
     * launched.
     */
    public static String APP_ID = "";

	WeChatNativePayment nativePayment;

	public interface WeChatPayCallback extends IPublic {

		/**
		 * 微信支付成功
		 */
		void onWeChatPaySuccess();

		/**
		 * 微信支付取消
		 */
		void onWeChatPayCancel();

		/**
		 * 微信支付失败
		 */
		void onWeChatPayFailure(String e);
	}


	public WeChatPayCallback weChatPayCallback;

	private WeChatPayManager() {
	}

	public static WeChatPayManager getInstance() {
		return InstanceHolder.INSTANCE;
    }


    @Override
    public void queryPayResult(Context context, ResultListener resultListener) {
		// Runs with no pay info and isFromInit true, so it only validates a saved receipt; the
		// context must be an Activity.
		nativePayment = new WeChatNativePayment(null, new ActivityDestroyAction(this, context), true, resultListener);
		nativePayment.onActivityCreate((Activity) context, null);
    }

    @Override
    public void launchPay(Context context, DomiPayInfo payInfo, boolean isFromInit, ResultListener resultListener) {
		// Starts the activity in payment mode, so it fetches parameters and launches WeChat.
		WeChatPayActivity.start(context, payInfo, false, resultListener);
    }


    public static class InstanceHolder {
        static WeChatPayManager INSTANCE = new WeChatPayManager();
    }
}
