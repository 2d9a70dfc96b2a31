/*
 * When the dialog helper calls back with a view, binds the task's title, body and image URL plus
 * the helper into the CoinDialog. It then shows an ad for the task's text in the controller's ad
 * and scroll containers, with "Wide_Picture", the bridge's activity and 279.
 */
package com.welsatra.card.vip.webbridge;

import android.view.View;

import com.welsatra.card.vip.utils.ExcitationDialogHelper;
import com.welsatra.card.vip.excitation.view.CoinDialog;

class GetCoinDialogClickListener implements ExcitationDialogHelper.ViewClickCallback {
    final ShowGetCoinDialogTask task;
    final CoinDialog controller;
    final ExcitationDialogHelper dialog;

    GetCoinDialogClickListener(ShowGetCoinDialogTask task, CoinDialog controller, ExcitationDialogHelper dialog) {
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
                dialog
        );

        controller.showAd(task.text,controller.getAdContainer(),controller.getScrollContainer(),"Wide_Picture",task.bridge.getActivity(),279);
    }
}
