/*
 * Creates a dialog helper and an ExcitationDialogContent, initialises the helper with the red-bag
 * layout, the tv_think view id and a RedBagDialogClickListener that fills the content, then shows
 * it. The task's fields are read by the click and dismiss listeners.
 */
package com.welsatra.card.vip.webbridge;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.utils.ExcitationDialogHelper;
import com.welsatra.card.vip.excitation.view.ExcitationDialogContent;

/**
 * 红包参与
 */
class ShowRedBagDialogTask implements Runnable {
    final JsBridge bridge;
    final String title;
    final String body;
    final String imageUrl;
    final String buttonText;
    final String text;
    final String callbackId;

    ShowRedBagDialogTask(JsBridge bridge, String title, String body, String imageUrl, String buttonText, String text, String callbackId) {
        this.bridge = bridge;
        this.title = title;
        this.body = body;
        this.imageUrl = imageUrl;
        this.buttonText = buttonText;
        this.text = text;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        ExcitationDialogHelper dialogHelper = ExcitationDialogHelper.create();
        ExcitationDialogContent controller = new ExcitationDialogContent();
        dialogHelper.initWithAttachListener(bridge.host.getContext(),
                R.layout.dialog_get_coin_with_online_earning_bcbuy_redbag,
                R.id.tv_think,
                new RedBagDialogClickListener(this, controller, dialogHelper)
        );
        // On dismissal, this listener calls the controller's onDismiss, and RedBagDismissListener
        // reports the helper's action tag to JavaScript as userChoice.
        dialogHelper.getDialog().addOnDismissListener(dialogInterface -> controller.onDismiss());
        // Cancelable, unlike the get-coin dialog, which passes false.
        dialogHelper.getDialog().setCancelable(true);
        dialogHelper.getDialog().addOnDismissListener(new RedBagDismissListener(this, dialogHelper));

        dialogHelper.show();
    }
}
