/*
 * Creates a dialog helper and a CoinDialog, initialises the helper with the get-coin layout, the
 * tv_think view id and a GetCoinDialogClickListener that fills the content, then shows it. The
 * task's fields are what the click and dismiss listeners read.
 */
package com.welsatra.card.vip.webbridge;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.utils.ExcitationDialogHelper;
import com.welsatra.card.vip.excitation.view.CoinDialog;

/**
 * Get coins dialog
 */
class ShowGetCoinDialogTask implements Runnable {
    final JsBridge bridge;
    final String title;
    final String body;
    final String imageUrl;
    final String text;
    final String callbackId;

    ShowGetCoinDialogTask(JsBridge bridge, String title, String body, String imageUrl, String text, String callbackId) {
        this.bridge = bridge;
        this.title = title;
        this.body = body;
        this.imageUrl = imageUrl;
        this.text = text;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        ExcitationDialogHelper dialogHelper = ExcitationDialogHelper.create();
        CoinDialog controller = new CoinDialog();
        dialogHelper.initWithAttachListener(bridge.host.getContext(),
                R.layout.dialog_get_coin_with_online_earning_no_ckeckin,
                R.id.tv_think,
                new GetCoinDialogClickListener(this, controller, dialogHelper)
        );
        // Two dismiss listeners are added: one calls the controller's onDismiss, and the other
        // reports the user's choice to JavaScript.
        dialogHelper.getDialog().addOnDismissListener(dialogInterface -> controller.onDismiss());
        // Not cancelable here, unlike the new-people and red-bag dialogs, which pass true.
        dialogHelper.getDialog().setCancelable(false);

        dialogHelper.getDialog().addOnDismissListener(new GetCoinDismissListener(this, dialogHelper));

        dialogHelper.show();
    }
}
