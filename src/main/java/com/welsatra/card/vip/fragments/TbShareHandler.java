/*
 * Handles Taobao jump messages for TaobaoZeroDetailsFragment. Messages whose what is 2 are
 * ignored. Any other message needs the fragment's mTbDetailBean and shows a toast if it is
 * missing. Otherwise it builds the coupon share URL, shows the jump dialog and posts an
 * OpenShareUrlTask after ThirdAppLinkManager.delayMs.
 */
package com.welsatra.card.vip.fragments;

import android.os.Handler;
import android.os.Message;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.manager.ThirdAppLinkManager;
import com.ralradex.base.common.runtime.ThreadUtils;

import java.util.HashMap;

class TbShareHandler extends Handler {
    final TaobaoZeroDetailsFragment fragment;

    TbShareHandler(TaobaoZeroDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 2) {
            return;
        }
        if (fragment.mTbDetailBean == null) {
            fragment.showToast(fragment.getString(R.string.str_no_message_shopping));
            return;
        }
        new HashMap<>();
        // getCoupon_share_url must return non-null here, since contains is called on it.
        String couponShareUrl = fragment.mTbDetailBean.getCoupon_share_url();
        // prefix a scheme only when the url has none
        if (!couponShareUrl.contains("http:") && !couponShareUrl.contains("https:")) {
            // Example: a value starting with "//" gets "https:" in front. contains matches
            // anywhere in the string, not only at the start.
            couponShareUrl = "https:" + couponShareUrl;
        }
        // The dialog is shown now and is dismissed by OpenShareUrlTask when the delay ends.
        fragment.showJumpThirdAppDialog(fragment.detailBean,"tb");
        String url = couponShareUrl;
        ThreadUtils.postDelayedToMainThread(new OpenShareUrlTask(this, url), ThirdAppLinkManager.delayMs);
    }
}
