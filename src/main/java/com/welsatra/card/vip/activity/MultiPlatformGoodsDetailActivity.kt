/*
 * Shows a goods detail screen that is opened through an app link and fills itself with one detail
 * fragment chosen by the goods layout. The companion functions build the detail link from a goods
 * id and scene, then either hand it to AppLinkManager or start it for a result through
 * DelegateFragment. onHandleAppLink copies the link's goodsId and context into this activity's own
 * intent extras, requestData reads them back and launches the load on mainScope, and onSuccess
 * picks and adds the fragment. The current fragment is kept in a field and saved in the instance
 * state under the key "fragment", and mainScope is cancelled in onDestroy.
 */
package com.welsatra.card.vip.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.welsatra.card.vip.R
import com.welsatra.card.vip.adapter.GoodsListAdapter
import com.welsatra.card.vip.base.BaseActivity
import com.welsatra.card.vip.base.BasePresenter
import com.welsatra.card.vip.bean.MultiPlatformGoods
import com.welsatra.card.vip.config.AppConfig
import com.welsatra.card.vip.coroutine.launchSafe
import com.welsatra.card.vip.fragments.DiscountGoodsDetailFragment
import com.welsatra.card.vip.fragments.FiftyBuyGoodsDetailFragment
import com.welsatra.card.vip.fragments.IGoodsDetailsFragment
import com.welsatra.card.vip.fragments.NormalGoodsDetailFragment
import com.welsatra.card.vip.fragments.SeckillGoodsDetailFragment
import com.welsatra.card.vip.fragments.ZeroBuyGoodsDetailFragment
import com.welsatra.card.vip.manager.AppLinkManager
import com.welsatra.card.vip.net.ApiClient
import com.welsatra.card.vip.net.api.MarketApi
import com.ralradex.base.common.fragment.DelegateFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

open class MultiPlatformGoodsDetailActivity : BaseActivity<BasePresenter<MultiPlatformGoodsDetailActivity>>() {

    companion object {

        /**
         * 通过 app link 打开全平台商品详情页
         */
        @JvmStatic
        fun toMultiPlatformGoodsDetailActivity(context: Context, goodsId: String, scene: String?) {
            val detailLink = AppConfig.Router.MultiPlatformRoutes.buildMultiPlatformGoodsDetail(goodsId, scene)
            AppLinkManager.getInstance().jump(context, detailLink)
        }

        @JvmStatic
        fun toMultiPlatformGoodsDetailActivity(activity: FragmentActivity?, goodsId: String, scene: String?, onItemInvalidListener: GoodsListAdapter.ViewStateListener) {
            // Delegates to the full overload with no order id and no logistics id.
            toMultiPlatformGoodsDetailActivity(activity, goodsId, scene, null, null, onItemInvalidListener)
        }

        @JvmStatic
        fun toMultiPlatformGoodsDetailActivity(activity: FragmentActivity?, goodsId: String, scene: String?, orderId: String?, logisticsId: String?, onItemInvalidListener: GoodsListAdapter.ViewStateListener) {
            val detailLink = AppConfig.Router.MultiPlatformRoutes.buildMultiPlatformGoodsDetail(goodsId, scene)
            // Started for a result, so ShopResultHandler tells the listener when the goods were invalid.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(detailLink))
            // Restricting the ACTION_VIEW intent to the caller's own package keeps the link from
            // resolving to another app; with a null activity the package is null and no
            // restriction is set.
            intent.setPackage(activity?.packageName)
            DelegateFragment.startActivityForResult(activity, intent, ShopResultHandler(onItemInvalidListener))
        }

    }

    var fragment: Fragment? = null
    /**
     * Created once per activity instance when the activity object is constructed.
     */
    val api: MarketApi = ApiClient.getInstance().createService(MarketApi::class.java)
    /**
     * MainScope runs on the main thread, so its result callbacks can touch views; it is cancelled
     * in onDestroy so loads stop with the activity.
     */
    val mainScope: CoroutineScope = MainScope()
    /**
     * Holds the full link string once onHandleAppLink has accepted an intent.
     */
    var appLink: String? = null

    override fun getBackgroundName(): String {
        return "MultiPlatformGoodsDetailPage"
    }

    override fun initListener() {

    }

    override fun initUI() {

    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_base_goods_details)

        // Starts hidden; onError shows it and onSuccess hides it again.
        findViewById<View>(R.id.error_view).visibility = View.GONE

        // The retry button reloads through requestData.
        findViewById<View>(com.mmecc.domi.R.id.btn_retry).setOnClickListener {
            requestData()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // After recreation the fragment manager restores the fragment itself, so only the field is
        // reattached and no second fragment is added. If nothing was saved under "fragment",
        // appLink runs as on a fresh start. The return skips the appLink call below.
        savedInstanceState?.run {
            val fragment = supportFragmentManager.getFragment(savedInstanceState, "fragment")
            if (fragment != null) {
                this@MultiPlatformGoodsDetailActivity.fragment = fragment
            } else {
                appLink()
            }
            return
        }

        appLink()

    }


    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
    }

    /**
     * Empty hook that subclasses override to start their own loading after onCreate.
     */
    protected open fun appLink() {

    }

    override fun onHandleAppLink(intent: Intent?): Boolean {
        return when (intent) {
            null -> false
            else -> {
                // An intent without a data URI returns false, meaning the link was not handled.
                val data = intent.data ?: return false

                // For a link ending in "?goodsId=123&context=abc", goodsId is "123" and
                // sceneContext is "abc"; a missing parameter is stored as a null extra.
                val goodsId = data.getQueryParameter("goodsId")
                val sceneContext = data.getQueryParameter("context")
                this.intent.putExtra("goodsId", goodsId)
                this.intent.putExtra("sceneContext", sceneContext)
                this.intent.putExtra("appLink", data.toString())
                appLink = data.toString()
                true
            }
        }
    }

    private fun requestData() {
        val goodsId = this.intent.getStringExtra("goodsId")
        val sceneContext = this.intent.getStringExtra("sceneContext")
        // A null or empty goodsId closes the screen without sending a request.
        if (goodsId.isNullOrEmpty()) {
            finish()
            return
        }

        showLoadingDialog()
        // The job is bound to a RequestErrorHandler built on this activity.
        mainScope.launchSafe {
            requestGoodsDataJob(goodsId, sceneContext)
        }.bindCallback(RequestErrorHandler(this))
    }

    /**
     * 弹出商品失效对话框
     */
    fun showGoodsInvalidDialog() {
        // The dialog cannot be dismissed by touching outside it. Its transparent window background
        // lets the inflated layout's own shape show.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_goods_invalid, null, false)
        val dialog = Dialog(this)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(view)
        view.findViewById<View>(R.id.btn_ok).setOnClickListener {
            dialog.dismiss()
            val intent = Intent()
            // This is the result the caller gets back when the screen was started for a result
            // from the companion.
            intent.putExtra("isInvValidShop", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        dialog.show()
    }

    /**
     * Shows the error view with its retry button.
     */
    internal fun onError(message: String) {
        findViewById<View>(R.id.error_view).visibility = View.VISIBLE
    }

    open fun onSuccess(goods: MultiPlatformGoods, scene: String?) {
        findViewById<View>(R.id.error_view).visibility = View.GONE

        // Layout 1 gives the normal fragment, 2 and 5 the zero-buy fragment, 3 seckill, 4 discount
        // and 6 fifty-buy. Only seckill skips setShowStateObserveable. Any other value shows the
        // error view, so layout 7 loads nothing.
        when (goods.getLayout()) {
            // 普通购
            1 -> {
                val fragment = NormalGoodsDetailFragment()
                fragment.setShowStateObserveable(true)
                addDetailFragment(fragment, goods)
            }
            // 零元购
            2,
            5 -> {
                val fragment = ZeroBuyGoodsDetailFragment()
                fragment.setShowStateObserveable(true)
                addDetailFragment(fragment, goods)
            }
            // 秒杀
            3 -> addDetailFragment(SeckillGoodsDetailFragment(), goods)
            // 折扣购
            4 -> {
                val fragment = DiscountGoodsDetailFragment()
                fragment.setShowStateObserveable(true)
                addDetailFragment(fragment, goods)
            }
            6 -> {
                val fragment = FiftyBuyGoodsDetailFragment()
                fragment.setShowStateObserveable(true)
                addDetailFragment(fragment, goods)
            }
            else -> onError("no layout matched")
        }
    }

    /**
     * The field is set before the transaction so onSaveInstanceState can find the fragment. The
     * fragment is added rather than replaced, so each call puts one more fragment in the
     * container.
     */
    private fun addDetailFragment(fragment: IGoodsDetailsFragment, goods: MultiPlatformGoods) {
        this@MultiPlatformGoodsDetailActivity.fragment = fragment
        fragment.setDetail(goods)
        fragment.addOnBindListener(GoodsTrackAction)
        supportFragmentManager.beginTransaction().add(R.id.framelayout, fragment).commit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (this.fragment != null) {
            // Saved under the same "fragment" key that onCreate reads back when the activity is
            // recreated.
            supportFragmentManager.putFragment(outState, "fragment", fragment!!)
        }
    }
}
