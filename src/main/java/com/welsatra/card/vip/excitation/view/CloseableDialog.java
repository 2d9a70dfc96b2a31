/*
 * Fills a reward layout that has a close icon. bind looks up every view in the given root, writes
 * the coin, amount, title and button text, and forces the close icon visible. It then wires commit
 * and cancel click listeners plus a dismiss listener. The ad container and scroll view are only
 * stored, and the getters expose them so a caller can hand them to showAd. Every getter returns
 * null until bind has run.
 */
package com.welsatra.card.vip.excitation.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.utils.ExcitationDialogHelper;

/**
 * 显示金币，多一个收益，右上角带关闭图标。
 * 和 {@link CoinAmountDialog} 等做个区分。
 *
 * 关于广告的处理，不在这里进行处理。
 */
public class CloseableDialog extends AdDialog {

    private FrameLayout adContainer;
    private ScrollView scrollContainer;

    private TextView titleView;
    private TextView coinView;
    private TextView coinAmountView;
    private Button confirmButton;

    // 右上角的关闭图标。
    private ImageView closeIcon;

    public void bind(View root,
                     String coin,
                     String amount,
                     String title,
                     String button,
                     ExcitationDialogHelper dialogHelper) {

        confirmButton = root.findViewById(R.id.btn_click);
        // The title and close icon ids come from library R classes, not the app's, so the root
        // layout must contain views with those ids.
        titleView = root.findViewById(com.obmero.ad.R.id.tv_title);
        coinView = root.findViewById(R.id.tv_coin);
        coinAmountView = root.findViewById(R.id.tv_coin_amount);
        closeIcon = root.findViewById(com.obmero.sdk.R.id.iv_close);
        adContainer = root.findViewById(R.id.fl_ad_container);
        scrollContainer = root.findViewById(R.id.sl_ad_container);

        closeIcon.setVisibility(View.VISIBLE);

        coinView.setText(coin);
        coinAmountView.setText(amount);
        titleView.setText(title);
        confirmButton.setText(button);

        confirmButton.setOnClickListener(new CloseDialogCommitListener(this, dialogHelper));

        // 设置监听器
        if (dialogHelper.getDialog() != null) {
            // This catches dismissals that bypass both buttons. The click listeners also call
            // onDismiss directly, so the hook can run on both paths for one click.
            dialogHelper.getDialog().addOnDismissListener(dialog -> onDismiss());
        }

        // The cancel listener is attached after the dismiss listener, but both are live before the
        // user can tap.
        closeIcon.setOnClickListener(new CloseDialogCancelListener(this, dialogHelper));
    }

    public FrameLayout getAdContainer() {
        return adContainer;
    }

    public ImageView getCloseIcon() {
        return closeIcon;
    }

    public ScrollView getScrollContainer() {
        return scrollContainer;
    }
}
