/*
 * Fills the simplest reward layout, with one coin value, a title, a confirm button and a give-up
 * text link. bind looks up the views in the root, writes the text, and wires cancel, dismiss and
 * commit listeners to this content. The ad container, scroll view and think view are kept for
 * callers through getters, which return null until bind runs.
 */
package com.welsatra.card.vip.excitation.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.utils.ExcitationDialogHelper;

/**
 * 基础类，只有一个金币。
 *
 * 关于广告的处理，不在这里进行处理。
 */
public class CoinDialog extends AdDialog {

    private FrameLayout adContainer;
    private ScrollView scrollContainer;
    private TextView titleView;
    private TextView coinView;
    private TextView thinkView;
    private Button confirmButton;

    public void bind(View root,
                     String title,
                     String coin,
                     String button,
                     ExcitationDialogHelper dialogHelper) {

        titleView = root.findViewById(com.obmero.ad.R.id.tv_title);
        coinView = root.findViewById(R.id.tv_coin);
        // This layout's confirm button uses the btn_click_right id, not btn_click as in the other
        // dialogs here.
        confirmButton = root.findViewById(R.id.btn_click_right);
        thinkView = root.findViewById(R.id.tv_think);
        adContainer = root.findViewById(R.id.fl_ad_container);
        scrollContainer = root.findViewById(R.id.sl_ad_container);

        coinView.setText(coin);
        titleView.setText(title);
        confirmButton.setText(button);

        // The think link triggers a "cancel" action through CoinDialogCancelListener.
        thinkView.setOnClickListener(new CoinDialogCancelListener(this, dialogHelper));

        // The dialog may be null at bind time, in which case only the two click listeners will
        // reach onDismiss.
        if (dialogHelper.getDialog() != null) {
            dialogHelper.getDialog().addOnDismissListener(dialog -> onDismiss());
        }

        confirmButton.setOnClickListener(new CoinDialogCommitListener(this, dialogHelper));
    }

    public FrameLayout getAdContainer() {
        return adContainer;
    }

    public ScrollView getScrollContainer() {
        return scrollContainer;
    }

    /**
     * Of these dialogs, only this one exposes its think view.
     */
    public TextView getThinkView() {
        return thinkView;
    }
}
