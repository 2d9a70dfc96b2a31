/*
 * On each run, opens the link identified by key from the given context through AppLinkManager and
 * then records that key with JumpRecorder, in that order.
 */
package com.welsatra.card.vip.reactnative.base;

import android.content.Context;

import com.welsatra.card.vip.manager.AppLinkManager;

class ContextKeyRunnable implements Runnable{

    final RNBaseReactModule module;
    final Context context;
    final String key;
    ContextKeyRunnable(RNBaseReactModule module, Context context, String key) {
        this.module=module;
        this.context=context;
        this.key=key;
    }

    @Override
    public void run() {
        AppLinkManager.getInstance().jump(context, key);
        JumpRecorder.getInstance().record(key);
    }
}
