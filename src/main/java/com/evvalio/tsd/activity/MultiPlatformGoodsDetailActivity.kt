/*
 * Hosts the goods detail page in a fragment built by RnBaseFragment.Builder with component name
 * GoodsDetail and added to the framelayout container. After the superclass's appLink() runs, a
 * fragment is built whose launch options carry only a link made from the goodsId and sceneContext
 * intent extras. When onSuccess delivers goods, another fragment is built that also carries the
 * goods id and its Gson JSON. The last fragment built stays in rnFragment for back handling.
 */
package com.evvalio.tsd.activity

import android.os.Bundle
import com.welsatra.card.vip.bean.MultiPlatformGoods
import com.welsatra.card.vip.config.AppConfig
import com.welsatra.card.vip.reactnative.base.RnBaseFragment
import com.google.gson.Gson

class MultiPlatformGoodsDetailActivity : com.welsatra.card.vip.activity.MultiPlatformGoodsDetailActivity() {
    private var rnFragment: RnBaseFragment? = null
    override fun appLink() {
        super.appLink()
        addRnDetail()
    }

    private fun addRnDetail() {
        // Either extra may be null, and both pass to the route builder as they are.
        val appLinkUrl = AppConfig.Router.MultiPlatformRoutes.buildMultiPlatformGoodsDetail(intent.getStringExtra("goodsId"), intent.getStringExtra("sceneContext"))
        val bundle = Bundle()
        bundle.putString("appLinkUrl", appLinkUrl)
        rnFragment = RnBaseFragment.Builder()
                .setComponentName("GoodsDetail")
                .setLaunchOptions(bundle)
                .build()
        rnFragment?.let {
            supportFragmentManager.beginTransaction().add(com.mmecc.domi.R.id.framelayout,it).commit()
        }
    }

    override fun onBackPressed() {
        val handled = rnFragment?.onBackPressed()
        // Null means rnFragment is unset; null or false falls through to the default back
        // behaviour.
        if (handled == null || handled == false) {
            super.onBackPressed()
        }
    }

    override fun onSuccess(goods: MultiPlatformGoods, sceneContext: String?) {
        addRnDetail(goods,sceneContext,appLink)
    }

    private fun addRnDetail(goods: MultiPlatformGoods, sceneContext: String?, appLink:String?) {
        val gson = Gson()
        val bundle = Bundle()
        // The inherited appLink wins unless it is null or empty, in which case the goods id and
        // sceneContext build the route.
        bundle.putString("appLinkUrl", if(appLink.isNullOrEmpty()) AppConfig.Router.MultiPlatformRoutes.buildMultiPlatformGoodsDetail(goods.goodsId, sceneContext) else appLink)
        bundle.putString("goodsId", goods.goodsId)
        bundle.putString("goodsJson", gson.toJson(goods))
        rnFragment = RnBaseFragment.Builder()
                .setComponentName("GoodsDetail")
                .setLaunchOptions(bundle)
                .build()
        rnFragment?.let {
            supportFragmentManager.beginTransaction().add(com.mmecc.domi.R.id.framelayout,it).commit()
        }
    }

}
