/*
 * Shows a React Native "GoodsDetail" screen inside the inherited goods detail activity by adding
 * an RnBaseFragment into R.id.framelayout. Two paths build that fragment. appLink() passes a route
 * built from the goodsId and sceneContext intent extras. onSuccess() passes the loaded goods as
 * JSON, along with its id and a route. Back presses go to the fragment first and reach the parent
 * activity only when no fragment exists or the fragment returns false.
 */
package com.obmero.app.activity

import android.os.Bundle
import com.welsatra.card.vip.bean.MultiPlatformGoods
import com.welsatra.card.vip.config.AppConfig
import com.welsatra.card.vip.reactnative.base.RnBaseFragment
import com.google.gson.Gson
import com.mmecc.domi.R

class MultiPlatformGoodsDetailActivity: com.welsatra.card.vip.activity.MultiPlatformGoodsDetailActivity (){
    /**
     * Holds the most recently built fragment. Each add path overwrites it, so back handling only
     * consults the last fragment added.
     */
    private var rnFragment: RnBaseFragment? = null
    private fun addRnDetail(){
        val  appLinkUrl= AppConfig.Router.MultiPlatformRoutes.buildMultiPlatformGoodsDetail(
            intent.getStringExtra("goodsId"),
            intent.getStringExtra("sceneContext")
        )
        val bundle = Bundle()
        bundle.putString("appLinkUrl",appLinkUrl)
        rnFragment = RnBaseFragment.Builder()
            .setComponentName("GoodsDetail")
            .setLaunchOptions(bundle)
            .build()
        if (rnFragment != null ){
            supportFragmentManager.beginTransaction()
                .add(R.id.framelayout, rnFragment!!)
                .commit()
        }
    }
    override fun appLink() {
        super.appLink()
        addRnDetail()
    }

    override fun onBackPressed() {
        val flag = rnFragment?.onBackPressed()
        // A null flag means no fragment was ever built; false means the fragment did not consume
        // the press.
        if (flag == null || flag == false){
            super.onBackPressed()
        }
    }

    override fun onSuccess(goods: MultiPlatformGoods, shortMessage: String?) {
        val  appLink = getAppLink();
        addRnDetail(goods,shortMessage,appLink)
    }

    private fun addRnDetail(goods: MultiPlatformGoods, shortMessage: String?, appLinkUrl: String?){
        val gson = Gson()
        val bundle = Bundle()
        // A null or empty app link is replaced by a route built from the goods id and
        // shortMessage.
        bundle.putString("appLinkUrl",if (appLinkUrl.isNullOrEmpty() ) AppConfig.Router.MultiPlatformRoutes.buildMultiPlatformGoodsDetail(goods.goodsId,shortMessage) else appLinkUrl )
        bundle.putString("goodsId",goods.goodsId)
        bundle.putString("goodsJson",gson.toJson(goods))
        rnFragment = RnBaseFragment.Builder()
            .setComponentName("GoodsDetail")
            .setLaunchOptions(bundle)
            .build()
        if (rnFragment != null ){
            supportFragmentManager.beginTransaction()
                .add(R.id.framelayout, rnFragment!!)
                .commit()
        }
    }
}
