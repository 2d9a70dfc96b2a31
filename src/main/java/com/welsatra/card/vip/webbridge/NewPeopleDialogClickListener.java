/*
 * When the dialog helper calls back with a view, binds the title, body, image URL, button text and
 * the helper into the CloseableDialog. It then shows an ad for the task's text in the controller's
 * ad and scroll containers, with "Wide_Picture", the bridge's activity and 279.
 */
package com.welsatra.card.vip.webbridge;

import android.view.View;

import com.welsatra.card.vip.utils.ExcitationDialogHelper;
import com.welsatra.card.vip.excitation.view.CloseableDialog;

class NewPeopleDialogClickListener implements ExcitationDialogHelper.ViewClickCallback {
    final ShowNewPeopleDialogTask task;
    final CloseableDialog controller;
    final ExcitationDialogHelper dialog;

    NewPeopleDialogClickListener(ShowNewPeopleDialogTask task, CloseableDialog controller, ExcitationDialogHelper dialog) {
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
                task.buttonText,
                dialog
        );

        controller.showAd(task.text,controller.getAdContainer(),controller.getScrollContainer(),"Wide_Picture",task.bridge.getActivity(),279);
    }
}
