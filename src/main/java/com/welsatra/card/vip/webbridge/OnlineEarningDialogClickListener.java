/*
 * When the dialog helper calls back with a view, binds the title, body, image URL, coin amount and
 * the helper into the CoinAmountDialog. It then shows an ad for the task's text in the
 * controller's ad and scroll containers, with "Wide_Picture", the bridge's activity and 279.
 */
package com.welsatra.card.vip.webbridge;

import android.view.View;

import com.welsatra.card.vip.utils.ExcitationDialogHelper;
import com.welsatra.card.vip.excitation.view.CoinAmountDialog;

class OnlineEarningDialogClickListener implements ExcitationDialogHelper.ViewClickCallback {
    final OnlineEarningDialogTask task;
    final CoinAmountDialog controller;
    final ExcitationDialogHelper dialog;

    OnlineEarningDialogClickListener(OnlineEarningDialogTask task, CoinAmountDialog controller, ExcitationDialogHelper dialog) {
        this.task = task;
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        controller.bind(view,
                task.title,
                task.body,
                task.imageUrl,
                task.coinAmount,
                dialog
        );

        controller.showAd(task.text,controller.getAdContainer(),controller.getScrollContainer(),"Wide_Picture",task.bridge.getActivity(),279);
    }
}
