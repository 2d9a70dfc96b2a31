/*
 * Fills a reward layout that shows an extra coin amount and a give-up text link. bind looks up the
 * views in the root, styles the amount when it ends with the coin unit string, and sets the title,
 * coin and button text. It then wires the dismiss, cancel and commit listeners. The ad, scroll and
 * string containers are stored for callers through getters and are null before bind.
 */
package com.welsatra.card.vip.excitation.view;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.utils.ExcitationDialogHelper;

/**
 * 显示金币，多一个金币收益。
 *
 * 关于广告的处理，不在这里进行处理。
 */
public class CoinAmountDialog extends AdDialog {

    private LinearLayout strContainer;
    private FrameLayout adContainer;
    private ScrollView scrollContainer;

    private TextView coinAmountView;
    private TextView coinView;
    private TextView thinkView;
    private TextView titleView;
    private Button confirmButton;

    private LinearLayout thinkLikeContainer;

    public void bind(View root,
                     String amount,
                     String title,
                     String coin,
                     String button,
                     ExcitationDialogHelper dialogHelper) {

        titleView = root.findViewById(com.obmero.ad.R.id.tv_title);
        coinView = root.findViewById(R.id.tv_coin);
        coinAmountView = root.findViewById(R.id.tv_coin_amount);
        confirmButton = root.findViewById(R.id.btn_click);
        thinkView = root.findViewById(R.id.tv_think);
        adContainer = root.findViewById(R.id.fl_ad_container);
        scrollContainer = root.findViewById(R.id.sl_ad_container);
        strContainer = root.findViewById(R.id.ll_str);
        thinkLikeContainer = root.findViewById(R.id.ll_think_you_like);

        // amount must not be null, since it is wrapped and tested here before any null check.
        SpannableString ssb = new SpannableString(amount);
        // The last two characters are shrunk to 13dp whatever the unit string's length. For
        // example, a 6-character amount ending in a 2-character unit gets the span over indices 4
        // to 6, and the digits keep the TextView's own size. Without the unit suffix, the plain
        // text is set with no spans.
        if (amount.endsWith(root.getContext().getString(R.string.str_coin))){
            ssb.setSpan(new AbsoluteSizeSpan(13, true), amount.length() - 2, amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A leading plus sign gets its own 19dp span over index 0 to 1, independent of the
            // suffix span.
            if (amount.startsWith("+")){
                ssb.setSpan(new AbsoluteSizeSpan(19, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            coinAmountView.setText(ssb);
        }else {
            coinAmountView.setText(amount);
        }

        titleView.setText(title);
        coinView.setText(coin);
        confirmButton.setText(button);

        // 设置监听器
        if (dialogHelper.getDialog() != null) {
            // This covers dismissals not caused by either button. The button listeners call
            // onDismiss themselves as well.
            dialogHelper.getDialog().addOnDismissListener(dialog -> onDismiss());
        }
        // 不点击并放弃
        thinkView.setOnClickListener(new RewardDialogCancelListener(this, dialogHelper));

        // This tap counts as "commit" through RewardDialogCommitListener.
        confirmButton.setOnClickListener(new RewardDialogCommitListener(this, dialogHelper));
    }

    public FrameLayout getAdContainer() {
        return adContainer;
    }

    public LinearLayout getStrContainer() {
        return strContainer;
    }

    public ScrollView getScrollContainer() {
        return scrollContainer;
    }
}
