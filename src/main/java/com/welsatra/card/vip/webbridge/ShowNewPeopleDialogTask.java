/*
 * Creates a dialog helper and a CloseableDialog, initialises the helper with the new-people
 * layout, the iv_close view id from the com.obmero.sdk resources and a
 * NewPeopleDialogClickListener that fills the content, then shows it. The task's fields are read
 * by the click and dismiss listeners.
 */
package com.welsatra.card.vip.webbridge;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.utils.ExcitationDialogHelper;
import com.welsatra.card.vip.excitation.view.CloseableDialog;

/**
 * 新用户参与
 */
class ShowNewPeopleDialogTask implements Runnable {
    final JsBridge bridge;
    final String title;
    final String body;
    final String imageUrl;
    final String buttonText;
    final String text;
    final String callbackId;

    ShowNewPeopleDialogTask(JsBridge bridge, String title, String body, String imageUrl, String buttonText, String text, String callbackId) {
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
        CloseableDialog controller = new CloseableDialog();
        dialogHelper.initWithAttachListener(bridge.host.getContext(),
                R.layout.dialog_get_coin_with_online_earning_new_people,
                com.obmero.sdk.R.id.iv_close,
                new NewPeopleDialogClickListener(this, controller, dialogHelper)
        );
        // On dismissal, this listener calls the controller's onDismiss, and
        // NewPeopleDismissListener reports the helper's action tag to JavaScript as userChoice.
        dialogHelper.getDialog().addOnDismissListener(dialogInterface -> controller.onDismiss());
        // Cancelable, unlike the get-coin dialog, which passes false.
        dialogHelper.getDialog().setCancelable(true);
        dialogHelper.getDialog().addOnDismissListener(new NewPeopleDismissListener(this, dialogHelper));

        dialogHelper.show();
    }
}
