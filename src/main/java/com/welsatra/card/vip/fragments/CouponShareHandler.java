/*
 * Message handler that opens a Taobao coupon link: it adds a scheme to the detail bean's coupon
 * share URL when it lacks one, shows the jump dialog and posts the jump after the link manager's
 * delay.
 */
package com.welsatra.card.vip.fragments;

import android.os.Handler;
import android.os.Message;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.manager.ThirdAppLinkManager;
import com.ralradex.base.common.runtime.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

class CouponShareHandler extends Handler {

    final TaobaoDiscountDetailsFragment fragment;

    CouponShareHandler(TaobaoDiscountDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A message whose what is 2 is ignored; every other value goes on to the jump.
        if (msg.what == 2) {
            return;
        }

        if (fragment.mTbDetailBean == null) {
            fragment.showToast(fragment.getString(R.string.str_no_message_shopping));
            return;
        }

        Map<String, String> params = new HashMap<>();
        //1. 先拿到 coupon_share_url,没有协议头时补上 https:
        String tbk_clickThrough = fragment.mTbDetailBean.getCoupon_share_url();
        // A link containing neither "http:" nor "https:", such as one starting with two slashes,
        // gets "https:" in front; a link containing either is left unchanged.
        if (!tbk_clickThrough.contains("http:") && !tbk_clickThrough.contains("https:")) {
            tbk_clickThrough = "https:" + tbk_clickThrough;
        }
        //2. dialog 显示跳转三方平台
        fragment.showJumpThirdAppDialog(fragment.detailBean, "tb");
        // Delaying by ThirdAppLinkManager.delayMs lets the dialog show before JumpThirdAppRunnable
        // runs.
        ThreadUtils.postDelayedToMainThread(new JumpThirdAppRunnable(this, tbk_clickThrough), ThirdAppLinkManager.delayMs);
    }
}
