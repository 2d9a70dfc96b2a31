/*
 * Adapts ad click callbacks for a RewardVideoTask. A failure answers the task's JS callback with
 * reward params built from false, a close answers it with params built from true, and shown and
 * clicked are ignored.
 */
package com.welsatra.card.vip.reactnative.dialog;

import androidx.annotation.NonNull;

import com.obmero.ad.callback.ClickAdListener;

class RewardCallbackAdapter implements ClickAdListener {

    final RewardVideoTask owner;
    RewardCallbackAdapter(RewardVideoTask owner) {
        this.owner = owner;
    }

    @Override
    public void onShown() {

    }

    @Override
    public void onFailed(@NonNull String s) {
        owner.callback.invoke(null, owner.reactModule.createRewardCallbackParams(false));
    }

    @Override
    public void onClicked() {

    }

    @Override
    public void onClose() {
        owner.callback.invoke(null, owner.reactModule.createRewardCallbackParams(true));
    }

}
