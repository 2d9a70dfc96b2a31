/*
 * Binds a dialog's inflated layout to its texts and click handlers, and keeps references to the ad
 * container views for callers that later place an ad. bind must run first, because the three
 * getters return null until it has looked the views up. bind also hooks the helper's dialog
 * dismissal to this object's onDismiss.
 */
package com.welsatra.card.vip.excitation.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welsatra.card.vip.utils.ExcitationDialogHelper;
import com.obmero.ad.R;

public class ExcitationDialogContent extends AdDialog {

	private TextView thinkText;

	private TextView coinText;

	private TextView titleText;

	private Button leftButton;

	private Button rightButton;

	private FrameLayout adContainer;

	private ScrollView adScrollView;

	private TextView symbolText;

	/**
	 * Requires non-null coin and helper, and view must contain every id looked up below, or the
	 * later setText and setVisibility calls throw.
	 */
	public void bind(View view, String coin, String title, String leftText, String rightText,ExcitationDialogHelper helper) {
		titleText = (TextView) view.findViewById(R.id.tv_title);
		coinText = (TextView) view.findViewById(com.welsatra.card.vip.R.id.tv_coin);
		leftButton = (Button) view.findViewById(com.welsatra.card.vip.R.id.btn_click_left);
		rightButton = (Button) view.findViewById(com.welsatra.card.vip.R.id.btn_click_right);
		thinkText = (TextView) view.findViewById(com.welsatra.card.vip.R.id.tv_think);
		adContainer = (FrameLayout) view.findViewById(com.welsatra.card.vip.R.id.fl_ad_container);
		adScrollView = (ScrollView)view.findViewById(com.welsatra.card.vip.R.id.sl_ad_container);
		symbolText = (TextView)view.findViewById(com.welsatra.card.vip.R.id.tv_symbol);
		// When coin ends with the new_money string, that suffix is shown in a separate symbol view
		// instead of in the amount text.
		if (coin.endsWith(view.getContext().getString(com.welsatra.card.vip.R.string.new_money))) {
			symbolText.setVisibility(View.VISIBLE);
			// Exactly one trailing character is dropped from the amount text.
			coinText.setText(coin.substring(0,coin.length()-1));
		}else {
			symbolText.setVisibility(View.GONE);
			coinText.setText(coin);
		}
		titleText.setText(title);
		leftButton.setText(leftText);
		rightButton.setText(rightText);
		thinkText.setOnClickListener(new TwoButtonDialogCancelListener(this,helper));
		leftButton.setOnClickListener(new TwoButtonLeftListener(this,helper));
		// The dialog stays null until the helper's init or initWithAttachListener has run, and in
		// that case no dismiss hook is added.
		if (helper.getDialog()!=null) {
			helper.getDialog().addOnDismissListener(di -> onDismiss());
		}
		rightButton.setOnClickListener(new TwoButtonRightListener(this,helper));
	}

	public FrameLayout getAdContainer() {
		return adContainer;
	}

	public ScrollView getAdScrollView() {
		return adScrollView;
	}

	public TextView getThinkText() {
		return thinkText;
	}
}
