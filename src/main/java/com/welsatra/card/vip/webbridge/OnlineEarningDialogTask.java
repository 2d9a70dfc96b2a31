package com.welsatra.card.vip.webbridge;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.excitation.view.CoinAmountDialog;
import com.welsatra.card.vip.utils.ExcitationDialogHelper;

/**
 * showFloatCoinDialog: the coins just earned, with an ad below.
 */
class OnlineEarningDialogTask implements Runnable {
    final JsBridge bridge;
    final String title;
    final String body;
    final String imageUrl;
    final String coinAmount;
    final String text;
    final String callbackId;

    OnlineEarningDialogTask(JsBridge bridge, String title, String body, String imageUrl, String coinAmount, String text, String callbackId) {
        this.bridge = bridge;
        this.title = title;
        this.body = body;
        this.imageUrl = imageUrl;
        this.coinAmount = coinAmount;
        this.text = text;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        ExcitationDialogHelper dialogHelper = ExcitationDialogHelper.create();
        CoinAmountDialog controller = new CoinAmountDialog();
        dialogHelper.initWithAttachListener(bridge.host.getContext(),
                R.layout.dialog_get_coin_with_online_earning,
                R.id.tv_think,
                new OnlineEarningDialogClickListener(this, controller, dialogHelper)
        );
        dialogHelper.getDialog().addOnDismissListener(dialogInterface -> controller.onDismiss());
        dialogHelper.getDialog().setCancelable(true);
        dialogHelper.getDialog().addOnDismissListener(dialogInterface -> JsBridge.dispatchCallback(bridge, callbackId, null,
                new JsResponse(ResultCode.SUCCESS).putData("userChoice", dialogHelper.getActionTag())));

        dialogHelper.show();
    }
}
