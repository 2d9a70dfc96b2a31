/*
 * When the dialog helper calls back with a view, binds the title, body, image URL, button text and
 * the helper into the ExcitationDialogContent. It then shows an ad for the task's text in its ad
 * container and ad scroll view, with "Wide_Picture", the bridge's activity and 279.
 */
package com.welsatra.card.vip.webbridge;

import android.view.View;

import com.welsatra.card.vip.utils.ExcitationDialogHelper;
import com.welsatra.card.vip.excitation.view.ExcitationDialogContent;

class RedBagDialogClickListener implements ExcitationDialogHelper.ViewClickCallback {
    final ShowRedBagDialogTask task;
    final ExcitationDialogContent controller;
    final ExcitationDialogHelper dialog;

    RedBagDialogClickListener(ShowRedBagDialogTask task, ExcitationDialogContent controller, ExcitationDialogHelper dialog) {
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

        controller.showAd(task.text, controller.getAdContainer(), controller.getAdScrollView(), "Wide_Picture", task.bridge.getActivity(), 279);
    }
}
