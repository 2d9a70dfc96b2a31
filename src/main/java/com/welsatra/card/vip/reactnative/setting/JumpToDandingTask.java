/*
 * Main-thread task behind jumpToTaoBaoDandingInfoView. It looks up the activity registered under
 * the tag and starts UnbindActivity with the JS-supplied nick as the 'nick' extra; nothing starts
 * when the tag has no activity.
 */
package com.welsatra.card.vip.reactnative.setting;

import android.app.Activity;
import android.content.Intent;

import com.welsatra.card.vip.activity.UnbindActivity;
import com.welsatra.card.vip.reactnative.base.ContextKeyManager;

class JumpToDandingTask implements Runnable {
    final SettingLogicNativeManager manager;
    final String tag;
    final String nick;

    JumpToDandingTask(SettingLogicNativeManager manager, String tag, String nick) {
        this.manager = manager;
        this.tag = tag;
        this.nick = nick;
    }

    @Override
    public void run() {
        Activity activity = ContextKeyManager.getInstance().getActivity(tag);
        if(activity != null){
            activity.startActivity(new Intent(activity, UnbindActivity.class).putExtra("nick", nick));
        }
    }
}
