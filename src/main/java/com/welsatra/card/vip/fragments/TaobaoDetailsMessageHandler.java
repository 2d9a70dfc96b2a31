/*
 * Handles messages for TaobaoDetailsFragment that trigger a jump to another app. It shows a jump
 * dialog at once, then posts a ThirdAppJumpRunnable to the main thread after
 * ThirdAppLinkManager.delayMs, which closes the dialog and opens the coupon link.
 */
package com.welsatra.card.vip.fragments;

import android.os.Handler;
import android.os.Message;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.manager.ThirdAppLinkManager;
import com.ralradex.base.common.runtime.ThreadUtils;

import java.util.HashMap;

class TaobaoDetailsMessageHandler extends Handler {
    final TaobaoDetailsFragment fragment;

    TaobaoDetailsMessageHandler(TaobaoDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            // Message 2 does nothing; every other value starts the jump.
            case 2:
                break;
            default:
                if (fragment.mTbDetailBean == null){
                    fragment.showToast(fragment.getString(R.string.str_no_message_shopping));
                    return;
                }
                HashMap<String,String> map = new HashMap<>();
                String url = fragment.mTbDetailBean.getCoupon_share_url();
                // 加https
                if (!url.contains("http:") && !url.contains("https:")){
                    url = "https:"+url;
                }

                fragment.showJumpThirdAppDialog(fragment.detailBean,"tb");

                ThreadUtils.postDelayedToMainThread(new ThirdAppJumpRunnable(this,url), ThirdAppLinkManager.delayMs);
                break;
        }
    }
}
