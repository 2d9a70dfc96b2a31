/*
 * Singleton window overlay that dims the screen, shows a spinner while payment methods load, and
 * then shows a list of methods docked at the bottom. init must run first to get the WindowManager
 * and build the views. showLoading attaches the root to the window, showPaymentMethods fills and
 * adds the list, and dismiss detaches both. listShown, which OverlayClickListener also reads, lets
 * a backdrop tap close the overlay only while the list is visible.
 */
package com.obmero.sdk.purchase.func;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import com.obmero.sdk.R;
import com.obmero.sdk.purchase.DomiSDKPaymentMethods;

import java.util.List;

public class PaymentOverlay {

	/**
	 * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class
	 * initialization creates exactly one.
	 */
	private static class Holder {
		@SuppressLint("StaticFieldLeak") static PaymentOverlay INSTANCE = new PaymentOverlay();
	}

	public static PaymentOverlay getInstance() {
		return Holder.INSTANCE;
	}

	/**
	 * The overlay counts as showing while rootLayout is attached to a window; rootLayout exists
	 * only after init.
	 */
	public boolean isShowing() {
		return ViewCompat.isAttachedToWindow(rootLayout);
	}

	private WindowManager windowManager;

	private WindowManager.LayoutParams windowParams;

	private ProgressBar progressBar;

	private FrameLayout rootLayout;

	private LinearLayout listContainer;

	/**
	 * True from showPaymentMethods until dismiss.
	 */
	boolean listShown;

	private PaymentOverlay() {}

	@SuppressLint("RtlHardcoded")
	public void init(Context context) {
		this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		this.windowParams = new WindowManager.LayoutParams();
		// An Activity context gets an ordinary application window; any other context gets a
		// system-level window type.
		if (context instanceof Activity) {
			this.windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		} else {
			this.windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		}
		this.windowParams.format = PixelFormat.RGBA_8888;
		// NOT_FOCUSABLE leaves key input with the window underneath, and NOT_TOUCH_MODAL lets
		// outside touches pass through. Because this window is full screen, the backdrop still
		// receives the taps.
		this.windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

		this.windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		this.windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		this.windowParams.gravity = Gravity.LEFT | Gravity.TOP;
		this.rootLayout = new FrameLayout(context);
		// Translucent black backdrop; its listener closes the overlay only while the list is up.
		this.rootLayout.setBackgroundColor(Color.parseColor("#60000000"));
		this.rootLayout.setOnClickListener(new OverlayClickListener(this));

		FrameLayout.LayoutParams progressLp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT
		);
		progressLp.gravity = Gravity.CENTER;
		// Holo light spinner style on API 21 and above, the default style below that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			this.progressBar = new ProgressBar(
					context, null, 0, android.R.style.Widget_Holo_Light_ProgressBar
			);
		} else {
			this.progressBar = new ProgressBar(context);
		}
		this.rootLayout.addView(this.progressBar, progressLp);

		// Built once here, but only attached by showPaymentMethods.
		this.listContainer = new LinearLayout(context);
		this.listContainer.setBackgroundColor(Color.WHITE);
		this.listContainer.setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * The root is attached only if it is not attached already, so repeated calls add the window
	 * once.
	 */
	public void showLoading() {
		this.progressBar.setVisibility(View.VISIBLE);
		if (!ViewCompat.isAttachedToWindow(this.rootLayout)) {
			this.windowManager.addView(this.rootLayout, this.windowParams);
		}
	}

	public void showPaymentMethods(Context context, String sdkOrderId,
			List<DomiSDKPaymentMethods> paymentMethodsList, PurchaseManager.PaymentCallback listener) {
		// Clears the rows left by any earlier call before rebuilding.
		listContainer.removeAllViews();
		for (DomiSDKPaymentMethods item : paymentMethodsList) {
			// Inflated against rootLayout for its layout params but not attached, because the row
			// goes into listContainer.
			View itemView = LayoutInflater.from(context)
					.inflate(R.layout.domi_payment_list_item, this.rootLayout, false);
			ImageView ivLogo = itemView.findViewById(R.id.iv_logo);
			TextView tvTitle = itemView.findViewById(R.id.tv_title);
			TextView tvDesc = itemView.findViewById(R.id.tv_des);
			ImageView ivRecommend = itemView.findViewById(R.id.iv_recommend);
			// Rows are styled as in PaymentListActivity but have no selection dot, because a tap
			// here selects and confirms at once.
			if (TextUtils.equals(item.getType(), "WECHAT_PAY") || TextUtils.equals(item.getType(), "WEB_WECHAT_PAY")) {
				ivLogo.setImageDrawable(ResourcesCompat
						.getDrawable(context.getResources(), R.drawable.domi_wechatpay_logo, null));
				tvTitle.setText(
						context.getResources().getString(R.string.domi_wechat_pay_item_title));
				tvDesc.setText(context.getResources()
						.getString(R.string.domi_wechat_pay_item_description));
				ivRecommend.setImageDrawable(ResourcesCompat
						.getDrawable(context.getResources(), R.drawable.domi_bg_recommend, null));
			} else if (TextUtils.equals(item.getType(), "ALI_PAY") || TextUtils.equals(item.getType(), "WEB_ALI_PAY")) {
				ivLogo.setImageDrawable(
						ResourcesCompat.getDrawable(context.getResources(), R.drawable.domi_alipay_logo,
								null));
				tvTitle.setText(context.getResources().getString(R.string.domi_ali_pay_title));
				tvDesc.setText(
						context.getResources().getString(R.string.domi_ali_pay_item_description));
			} else {
				ViewGroup.LayoutParams params = ivLogo.getLayoutParams();
				params.width = PurchaseManager.dpToPx(context, 90.0F);
				ivLogo.setLayoutParams(params);
				ivLogo.setImageDrawable(ResourcesCompat
						.getDrawable(context.getResources(), R.drawable.domi_google_pay_logo, null));
				tvTitle.setText(TextUtils.equals(item.getType(), "OPPO_PAY") ? R.string.domi_oppo_pay_title
						: TextUtils.equals(item.getType(), "VIVO_PAY") ? R.string.domi_vivo_pay_title : R.string.domi_google_pay_title);
			}
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// WeChat rows go to the top; other rows keep their list order.
			if (TextUtils.equals(item.getType(), "WECHAT_PAY") || TextUtils.equals(item.getType(), "WEB_WECHAT_PAY")) {
				this.listContainer.addView(itemView, 0, lp);
			} else {
				this.listContainer.addView(itemView, lp);
			}
			// The listener gets the order id, the method and the callback, so a tap needs no other
			// state.
			itemView.setOnClickListener(new ChannelClickListener(this, listener, sdkOrderId, item));
		}

		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT
		);
		flp.gravity = Gravity.BOTTOM;
		// This adds the list to rootLayout but does not attach rootLayout to the window; the list
		// is only visible if showLoading attached it earlier. listContainer must have no parent
		// here, which holds after init and after a dismiss made while showing.
		this.listShown = true;
		this.progressBar.setVisibility(View.INVISIBLE);
		this.rootLayout.addView(this.listContainer, flp);
	}

	/**
	 * listShown is cleared even when nothing is showing. The window is removed and the list
	 * detached only while the root is attached, so this also ends a spinner-only state.
	 */
	public void dismiss() {
		this.listShown = false;
		if (isShowing()) {
			this.windowManager.removeView(this.rootLayout);
			this.rootLayout.removeView(this.listContainer);
		}
	}
}
