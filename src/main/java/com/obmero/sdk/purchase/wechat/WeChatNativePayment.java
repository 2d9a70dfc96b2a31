/*
 * Runs one WeChat payment for a host that it notifies through uiAction when it is done.
 * onActivityCreate registers it as the manager's WeChat result callback. It then re-validates a
 * receipt left by an earlier failed validation or, in a payment flow, fetches payment parameters,
 * and PaymentParamsCallback hands those to buyInventory to launch WeChat. A WeChat success starts
 * server validation through ReceiptValidateCallback. The listener receives codes 100 (launch
 * error), 101 (fetch error), 102 (WeChat failure), 103 (validation failed), 104 (validated) and
 * 105 (cancelled).
 */
package com.obmero.sdk.purchase.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.base.util.LogUtil;
import com.base.util.StringUtil;
import com.base.util.io.PreferencesUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.PaymentParamsFetcher;
import com.obmero.sdk.command.ReceiptValidator2;
import com.obmero.sdk.purchase.DomiSDKPaymentParams;
import com.obmero.sdk.purchase.ali.AliPayActivity;
import com.obmero.sdk.purchase.func.ActivityLifecycleHook;
import com.obmero.sdk.purchase.func.DomiPayInfo;
import com.obmero.sdk.purchase.func.PaymentChannel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * <p>简介：微信支付的流程</p>
 */
public class WeChatNativePayment implements ActivityLifecycleHook, WeChatPayManager.WeChatPayCallback {

	/**
	 * 待验证的微信票据的存储键
	 */
	public static final String WE_CHAT_PAY_VALIDATE_KEY = "we_chat_pay_validate_key";


	/* 订单的ID，由服务器返回 */
	String paymentId;
	/* 支付信息 */
	DomiPayInfo info;
	/**
	 * Set in onActivityCreate, which must run before buyInventory or validation because both use
	 * this as their context.
	 */
	Activity activity;
	ReadyCallback uiAction;
	PaymentChannel.ResultListener listener;
	/**
	 * True for the init or query flow, which only validates a saved receipt and never starts a new
	 * payment.
	 */
	boolean isFromInit;
	String transactionId;


	/** 页面是否进入了后台 */
	private boolean isMin = false;

	WeChatNativePayment(DomiPayInfo info,  ReadyCallback uiAction, boolean isFromInit, PaymentChannel.ResultListener listener) {
		this.info = info;
		this.uiAction = uiAction;
		this.isFromInit = isFromInit;
		this.listener = listener;
	}

	/**
	 * Copies the server-signed fields into a WeChat PayReq and sends it to the WeChat app. When
	 * sending succeeds this method does nothing more, and the outcome returns through the
	 * WeChatPayCallback methods.
	 */
	final void buyInventory(DomiSDKPaymentParams sdkPaymentParams) {
		LogUtil.d(sdkPaymentParams.toString());
		PayReq req = new PayReq();
		req.appId = sdkPaymentParams.getAppid();
		// Stored in the static manager field because registerApp below reads the app ID from
		// there.
		WeChatPayManager.APP_ID = sdkPaymentParams.getAppid();
		req.partnerId = sdkPaymentParams.getPartnerid();
		req.prepayId = sdkPaymentParams.getPrepay_id();
		req.nonceStr = sdkPaymentParams.getNoncestr();
		req.timeStamp = sdkPaymentParams.getTimestamp();
		req.packageValue = sdkPaymentParams.getPackAge();
		req.sign = sdkPaymentParams.getSign();

		LogUtil.d("正常调起微信支付");
		IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, null, false);
		// A registration failure reports code 100 with error 10043 before any request is sent.
		if (!iwxapi.registerApp(WeChatPayManager.APP_ID)) {
			listener.onError(100,
					DomiSDKError.newBuilder(10043).message("WeChatPayInitError").cause(new Exception("register app return false")).domain("SDKErrorDomainSDKClient").build());
			uiAction.onReady();
			return;
		}

		boolean sendReq = iwxapi.sendReq(req);
		LogUtil.d("sendReq:" + sendReq);
		// A false return from sendReq reports code 100 with error 10044 and closes the screen.
		if (!sendReq) {
			LogUtil.e("客户端启动失败，不支持微信支付");
			listener.onError(100,
					DomiSDKError.newBuilder(10044).message("WeChatClientLaunchError").cause(new Exception("sendReq return false")).domain("SDKErrorDomainSDKClient").build());

			uiAction.onReady();
		}
	}


	/**
	 * 向服务器验证微信支付票据
	 */
	private void validateAliPayReceipt(String paymentId, String transactionId) {
		LogUtil.d("开始验证" + paymentId + "  " + transactionId);
		new ReceiptValidator2().validate(new ReceiptValidateCallback(this, paymentId, transactionId), paymentId, transactionId);
	}

	// ########################## ActivityLifecycleHook ##########################

	@Override
	public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
		// Registered first so that WeChat results delivered through the manager reach this
		// instance; a later payment replaces it.
		WeChatPayManager.getInstance().weChatPayCallback = this;
		this.activity = activity;
		String ali_pay_validate = PreferencesUtil.getString(activity, WE_CHAT_PAY_VALIDATE_KEY);
		String ali_pay_validate2 = PreferencesUtil.getString(activity, "ali_pay_validate_key");
		if (isFromInit) {
			//如果还存有未验证的微信票据
			if (!StringUtil.isBlank(ali_pay_validate)) {
				// The value is "paymentId transactionId" as written by
				// ReceiptValidateCallback.onFail, so strings[0] is the payment ID and strings[1]
				// is the transaction ID.
				String[] strings = ali_pay_validate.split(" ");
				LogUtil.d("初始化，校验先前的微信票据—— paymentId:" + ali_pay_validate);
				validateAliPayReceipt(strings[0], strings[1]);
			} else {
				LogUtil.d("WeChatNativePayment---无票据退出");
				uiAction.onReady();
			}
		} else {
			//如果还存有未验证的微信票据
			if (!StringUtil.isBlank(ali_pay_validate)) {
				String[] strings = ali_pay_validate.split(" ");
				LogUtil.d("支付中，校验先前的微信票据—— paymentId:" + ali_pay_validate);
				validateAliPayReceipt(strings[0], strings[1]);
			} else if (!StringUtil.isBlank(ali_pay_validate2)) {
				//如果还存有未验证的支付宝票据，就先验证
				String[] strings = ali_pay_validate2.split(" ");
				// Each start handles only one pending receipt, and a WeChat receipt takes
				// precedence over an Alipay one.
				LogUtil.d("支付中，校验先前的支付宝票据—— tradeNo:" + strings[0] + " paymentId:" + strings[1]);
				//传入的监听在验证成功后重置轮询，验证失败时关闭页面
				AliPayActivity.start(activity, null, true, new ValidateRetryListener(this));
			}
			// The payment flow fetches parameters for a new payment even while a pending receipt
			// is still being validated.
			onPaymentParamsFetch();
		}
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onActivityPause(Activity activity) {
		isMin = true;
	}

	@Override
	public void onActivityResume(Activity activity) {
		// Coming back after a pause, such as after WeChat opened over the screen, closes it;
		// WeChat results still arrive through the manager's callback.
		if (isMin) {
			isMin = false;
			uiAction.onReady();
		}

	}

	@Override
	public void onActivityDestroy(Activity activity) {

	}

	/**
	 * 步骤一：调用服务器获取支付参数
	 */
	@Override
	public void onPaymentParamsFetch() {
		new PaymentParamsFetcher().fetch(new PaymentParamsCallback(this), info.getSdkOrderId(), info.getPayType(), info.getPrice(), info.getCurrency(), info.getExtra());

	}

	// ########################## WeChatPayCallback ##########################

	@Override
	public void onWeChatPayCancel() {
		// A cancel is reported as code 105 with error 2 and logged before the screen closes.
		listener.onError(105, DomiSDKError.newBuilder(2).message("User cancel WeChat pay").domain("SDKErrorDomainSDKClient").build());
		DomiSDKEvents.logSDKError("WeChatPayUserCancel",new CancelOrderParams(this),null,new DomiSDKModuleInfo("sdk","purchase"));
		uiAction.onReady();
	}

	@Override
	public void onWeChatPayFailure(String e) {
		LogUtil.e(e);
		// A failure is reported as code 102 with no error object; the message is only logged.
		listener.onError(102, null);
		uiAction.onReady();
	}

	@Override
	public void onWeChatPaySuccess() {
		LogUtil.d("微信支付成功，开始检验票据");
		// The screen closes right after validation starts; ReceiptValidateCallback later reports
		// the outcome to the listener as 103 or 104.
		validateAliPayReceipt(paymentId, transactionId);
		uiAction.onReady();

	}
}
