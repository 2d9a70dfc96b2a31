/*
 * Handles messages for the fifty-money shop detail fragment on the thread its Looper belongs to. A
 * message with what 2 is ignored. Any other message shows a toast when no detail bean is loaded,
 * and otherwise shows the third-app jump dialog and schedules DiscountThirdAppJumpRunnable with
 * the coupon share URL.
 */
package com.welsatra.card.vip.fragments;

import android.os.Handler;
import android.os.Message;

import com.welsatra.card.vip.manager.ThirdAppLinkManager;
import com.ralradex.base.common.runtime.ThreadUtils;

import java.util.HashMap;

class TbDetailHandler extends Handler {
    final FiftyMoneyShopDetailsFragment owner;

    TbDetailHandler(FiftyMoneyShopDetailsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                break;
            default:
                if (this.owner.mTbDetailBean == null) {
                    this.owner.showToast("没有该商品的相关信息");
                } else {
                    HashMap map = new HashMap();
                    String shareUrl = this.owner.mTbDetailBean.getCoupon_share_url();
                    // protocol-relative links get an https scheme
                    if (!shareUrl.contains("http:") && !shareUrl.contains("https:")) {
                        shareUrl = "https:" + shareUrl;
                    }

                    // The dialog appears at once, while the jump runs on the main thread only
                    // after ThirdAppLinkManager.delayMs has passed.
                    this.owner.showJumpThirdAppDialog(this.owner.detailBean, "tb");
                    ThreadUtils.postDelayedToMainThread(new DiscountThirdAppJumpRunnable(this, shareUrl),
                            ThirdAppLinkManager.delayMs);
                }
        }
    }
}
