/*
 * Opens a goods item's coupon link in another app by platform code. Codes 1 and 4 go to jumpToTb,
 * 3 to jumpToPdd and 2 to jumpToJd. Each helper returns silently on a null activity and passes
 * couponShareUrl with its final flag set to false.
 */
package com.welsatra.card.vip.fragments

import android.app.Activity
import com.welsatra.card.vip.bean.MultiPlatformGoods
import com.welsatra.card.vip.manager.ThirdAppLinkManager

fun IGoodsDetailsFragment.openGoodsCoupon(
    activity: Activity,
    goods: MultiPlatformGoods
) {
    // Any code outside 1 to 4, such as 0, falls into the empty else branch and opens nothing.
    when (goods.platform) {
        1, 4 -> {
            openCouponPageDefault(activity, goods)
        }
        3 -> {
            openCouponPageAlt(activity, goods)
        }
        2 -> {
            openCouponPage(activity, goods)
        }
        else -> {
        }
    }
}

fun IGoodsDetailsFragment.openCouponPage(
    activity: Activity?,
    goods: MultiPlatformGoods
) {
    if (activity == null) return
    ThirdAppLinkManager.instance
        .jumpToJd(activity, goods.couponShareUrl, null, false)
}

fun IGoodsDetailsFragment.openCouponPageAlt(
    activity: Activity?,
    goods: MultiPlatformGoods
) {
    if (activity == null) return
    ThirdAppLinkManager.instance
        .jumpToPdd(activity, goods.couponShareUrl, null, false)
}

fun IGoodsDetailsFragment.openCouponPageDefault(
    activity: Activity?,
    goods: MultiPlatformGoods
) {
    if (activity == null) return
    ThirdAppLinkManager.instance
        .jumpToTb(activity, goods.couponShareUrl, false)
}
