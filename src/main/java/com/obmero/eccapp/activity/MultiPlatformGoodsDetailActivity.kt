/*
 * Shows a goods detail page by hosting the React Native component "GoodsDetail" in a fragment
 * added to R.id.framelayout. It does this through one of two paths. When onSuccess delivers loaded
 * goods, the launch options carry the route URL, the goods id and the goods serialized by Gson.
 * When the appLink override runs, only a route URL built from intent extras is passed. Both paths
 * store the fragment in rnFragment, and back presses are offered to that fragment first.
 */
package com.obmero.eccapp.activity

import android.os.Bundle
import com.welsatra.card.vip.bean.MultiPlatformGoods
import com.welsatra.card.vip.config.AppConfig
import com.welsatra.card.vip.reactnative.base.RnBaseFragment
import com.google.gson.Gson
import com.mmecc.domi.R

class MultiPlatformGoodsDetailActivity: com.welsatra.card.vip.activity.MultiPlatformGoodsDetailActivity() {
    private var rnFragment: RnBaseFragment? = null

    override fun onSuccess(goods: MultiPlatformGoods, sceneContext: String?) {
        addRnDetail(goods, sceneContext, appLink)
    }

    private fun addRnDetail(
        goods: MultiPlatformGoods,
        sceneContext: String?,
        appLink: String?
    ) {
        val gson = Gson()
        val bundle = Bundle()
        // Uses appLink as given unless it is null or empty; only then is the route built from
        // goodsId and sceneContext.
        val appLinkUrl = if (appLink.isNullOrEmpty()) {
            AppConfig.Router.MultiPlatformRoutes.buildMultiPlatformGoodsDetail(
                goods.goodsId,
                sceneContext
            )
        } else appLink
        bundle.putString("appLinkUrl", appLinkUrl)
        bundle.putString("goodsId", goods.goodsId)
        // goodsJson carries the whole goods object as a JSON string beside its id.
        bundle.putString("goodsJson", gson.toJson(goods))
        rnFragment = RnBaseFragment.Builder()
            .setComponentName("GoodsDetail")
            .setLaunchOptions(bundle)
            .build()

        // Each call adds another fragment to the container, and rnFragment keeps only the latest
        // one.
        rnFragment?.let {
            supportFragmentManager.beginTransaction()
                .add(R.id.framelayout, it)
                .commit()
        }
    }

    override fun appLink() {
        super.appLink()

        // Runs after the base appLink handling, so the launch options here hold only appLinkUrl,
        // with no goods data.
        addRnDetail()
    }

    override fun onBackPressed() {
        // A null fragment or a false result falls through to the default back behaviour; only true
        // consumes the press.
        if (rnFragment?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    private fun addRnDetail() {
        // Either extra may be null and is passed to the route builder unchecked.
        val sceneContext = intent.getStringExtra("sceneContext")
        val goodsId = intent.getStringExtra("goodsId")
        val appLinkUrl =
            AppConfig.Router.MultiPlatformRoutes.buildMultiPlatformGoodsDetail(goodsId, sceneContext)
        val bundle = Bundle()
        bundle.putString("appLinkUrl", appLinkUrl)
        rnFragment = RnBaseFragment.Builder()
            .setComponentName("GoodsDetail")
            .setLaunchOptions(bundle)
            .build()
        rnFragment?.let {
            supportFragmentManager.beginTransaction()
                .add(R.id.framelayout, it)
                .commit()
        }
    }
}
