/*
 * Exposes "AppLifeCycle" to JS, whose onShowGuessGoodsDialog sends the given clipboard text to the
 * searchTkl endpoint. If the current foreground screen is a BaseActivity, the request is queued
 * and SearchResultCallback turns the reply into a dialog on that activity.
 */
package com.welsatra.card.vip.reactnative.module

import androidx.fragment.app.FragmentActivity
import com.welsatra.card.vip.BcBuyApplication
import com.welsatra.card.vip.base.BaseActivity
import com.welsatra.card.vip.bean.MultiPlatformGoods
import com.welsatra.card.vip.net.ApiClient
import com.welsatra.card.vip.api.service.GoodsApi
import com.welsatra.card.vip.net.bean.RespBean
import com.welsatra.card.vip.net.bean.TklSearchReqBean
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.ralradex.base.common.fragment.DelegateFragment
import delegate.net.http.client.call.core.ApiFactory

class AppLifecycle(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    override fun getName(): String {
        return "AppLifeCycle";
    }

    private fun searchClipBoard(
            activity: FragmentActivity,
            clipboard: String,
            callback: DelegateFragment.ActivityResultCallback?
    ) {
        val api = ApiClient.getInstance().createService(GoodsApi::class.java)
        val reqBean = TklSearchReqBean()
        reqBean.tkl = clipboard
        // The clipboard text is the whole request, set into the tkl field of the request bean.
        val call: ApiFactory<TklSearchReqBean, RespBean<MultiPlatformGoods>> = api.searchTkl(reqBean)
        // The keyword is passed along too, so the failure dialog can still show what was searched.
        call.enqueue(SearchResultCallback(activity, callback, clipboard))
    }

    @ReactMethod
    fun onShowGuessGoodsDialog(clipboard: String) {
        // Without an active BaseActivity nothing is sent and JS gets no signal, since the method
        // returns nothing.
        val activity = BcBuyApplication.getInstanceOfApp().activeActivity
        if (activity is BaseActivity<*>) {
            // No result callback is given, so closing either dialog notifies no one.
            searchClipBoard(activity, clipboard, null)
        }
    }
}
