/*
 * Fills a reward layout that has a remote icon, a styled amount line, a red-highlighted content
 * line and two buttons. bind looks up views in the root, and Glide loads the icon. The amount's
 * digit run is enlarged and bolded when the text contains either currency string, and an empty
 * amount hides its view. The content is colored from its first digit when it ends with 元. Cancel,
 * commit and dismiss hooks go through the helper, and the getters expose the ad, scroll and string
 * containers, which are null before bind.
 */
package com.welsatra.card.vip.excitation.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.utils.ExcitationDialogHelper;
import com.bumptech.glide.Glide;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.StringUtils2;

/**
 * 显示金币，并且有一个图标，多一个金币收益。
 * 和 {@link CoinAmountDialog} 做区分。
 *
 * 关于广告的处理，不在这里进行处理。
 */
public class IconRewardDialog extends AdDialog {

    private FrameLayout adContainer;
    private ScrollView scrollContainer;
    private LinearLayout strContainer;

    private TextView titleView;
    private TextView coinView;
    private TextView coinAmountView;
    private TextView thinkView;
    private Button confirmButton;

    // 显示图片
    private ImageView coinIcon;

    private LinearLayout thinkLikeContainer;

    public void bind(View root,
                     String icon,
                     String amount,
                     String title,
                     String content,
                     String okText,
                     String cancelText,
                     ExcitationDialogHelper dialogHelper) {

        titleView = root.findViewById(com.obmero.ad.R.id.tv_title);
        coinView = root.findViewById(R.id.tv_coin);
        coinIcon = root.findViewById(R.id.iv_coin);
        // Glide loads the icon asynchronously into coinIcon, tied to the root's context, so bind
        // returns before the image appears.
        Glide.with(root.getContext())
                .load(icon)
                .into(coinIcon);

        coinAmountView = root.findViewById(R.id.tv_coin_amount);
        confirmButton = root.findViewById(R.id.btn_click);
        thinkView = root.findViewById(R.id.tv_think);
        // Unlike the other dialogs, the think link's text is supplied by the caller.
        thinkView.setText(cancelText);

        adContainer = root.findViewById(R.id.fl_ad_container);
        scrollContainer = root.findViewById(R.id.sl_ad_container);
        strContainer = root.findViewById(R.id.ll_str);
        thinkLikeContainer = root.findViewById(R.id.ll_think_you_like);
        // A null amount becomes an empty SpannableString, so wrapping never throws. The next check
        // then hides the view.
        SpannableString ssb = new SpannableString(amount == null ? "" : amount);
        // A null or empty amount hides the amount view completely and leaves no gap, since GONE
        // removes it from layout.
        if (StringUtils2.isNullOrEmpty(amount)) {
            coinAmountView.setVisibility(View.GONE);
        } else if (amount.contains(root.getContext().getString(R.string.str_coin)) || amount.contains(root.getContext().getString(R.string.new_money))) {
            // 放大并加粗数字部分：index 为最后一个数字的位置，num 为数字个数
            int index = 0;
            int num = 0;
            // index ends at the last digit and num counts all digits, so the span assumes one
            // contiguous run of digits. For example, "+128" followed by unit text gives digits at
            // 1 to 3, so index is 3, num is 3, and the span covers 1 to 4. With no digit, index 0
            // and num 0 give an empty span at 1.
            for (int i = 0; i < amount.length(); i++) {
                char charAt = (char) amount.charAt(i);
                if (charAt >= 48 && charAt <= 57) {
                    index = i;
                    num++;
                }
            }
            LogUtils.log("FloatRewardDialog", "index:" + index + " num:" + num);
            // The second argument true makes 34 a dp size rather than pixels.
            AbsoluteSizeSpan ab = new AbsoluteSizeSpan((int) 34, true);
            ssb.setSpan(ab, index + 1 - num, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            // Bold is applied over the same range as the size span, so both styles cover exactly
            // the digit run.
            ssb.setSpan(boldSpan, index + 1 - num, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE); //设置--加粗（Typeface.BOLD）
            coinAmountView.setText(ssb);
        } else {
            coinAmountView.setText(amount);
        }
        titleView.setText(title);

        // content must not be null, because it is wrapped and then tested with endsWith.
        SpannableString s = new SpannableString(content);
        if (content.endsWith("元")) {
            // 从第一个数字开始标红
            int index = 0;
            // The loop stops at the first digit. For example, a first digit at index 4 colors from
            // 4 through the trailing 元. With no digit, index stays 0 and the whole line turns red.
            for (int i = 0; i < content.length(); i++) {
                char charAt = (char) content.charAt(i);
                if (charAt >= 48 && charAt <= 57) {
                    index = i;
                    break;
                }
            }
            // SPAN_EXCLUSIVE_INCLUSIVE lets the red extend over text appended at the span's end.
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#E33729")), index, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            coinView.setText(s);
        } else {
            coinView.setText(content);
        }


        confirmButton.setText(okText);

        // 设置监听器
        if (dialogHelper.getDialog() != null) {
            // This covers dismissals outside the buttons. Both button listeners also call
            // onDismiss directly.
            dialogHelper.getDialog().addOnDismissListener(dialog -> onDismiss());
        }
        // 不点击并放弃
        thinkView.setOnClickListener(new ImageDialogCancelListener(this, dialogHelper));

        // The confirm tap records "commit" through ImageDialogCommitListener.
        confirmButton.setOnClickListener(new ImageDialogCommitListener(this, dialogHelper));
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
