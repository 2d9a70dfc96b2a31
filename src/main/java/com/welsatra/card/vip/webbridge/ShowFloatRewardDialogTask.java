package com.welsatra.card.vip.webbridge;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.excitation.view.IconRewardDialog;
import com.welsatra.card.vip.utils.ExcitationDialogHelper;

/**
 * showFloatRewardDialog: a reward with its icon, two buttons, and an ad below.
 */
class ShowFloatRewardDialogTask implements Runnable {
    final JsBridge bridge;
    final String iconUrl;
    final String amount;
    final String title;
    final String content;
    final String okText;
    final String cancelText;
    final String entrance;
    final String callbackId;

    ShowFloatRewardDialogTask(JsBridge bridge, String iconUrl, String amount, String title, String content, String okText,
                              String cancelText, String entrance, String callbackId) {
        this.bridge = bridge;
        this.iconUrl = iconUrl;
        this.amount = amount;
        this.title = title;
        this.content = content;
        this.okText = okText;
        this.cancelText = cancelText;
        this.entrance = entrance;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        ExcitationDialogHelper dialogHelper = ExcitationDialogHelper.create();
        IconRewardDialog controller = new IconRewardDialog();
        dialogHelper.initWithAttachListener(bridge.host.getContext(),
                R.layout.dialog_float_reward,
                R.id.tv_think,
                view -> {
                    controller.bind(view, iconUrl, amount, title, content, okText, cancelText, dialogHelper);
                    controller.showAd(entrance, controller.getAdContainer(), controller.getScrollContainer(), "Wide_Picture", bridge.getActivity(), 279);
                }
        );
        dialogHelper.getDialog().addOnDismissListener(dialogInterface -> controller.onDismiss());
        dialogHelper.getDialog().setCancelable(true);
        dialogHelper.getDialog().addOnDismissListener(dialogInterface -> JsBridge.dispatchCallback(bridge, callbackId, null,
                new JsResponse(ResultCode.SUCCESS).putData("userChoice", dialogHelper.getActionTag())));

        dialogHelper.show();
    }
}
