package com.obmero.ad.manager

import com.obmero.DOMIInterstitialAdListener
import com.obmero.DOMISDK
import com.obmero.DomiAdInfo
import com.obmero.ad.callback.SplashAdListener
import com.ralradex.base.common.runtime.LogUtils

/**
 * 插屏广告
 */
object InterstitialAdManager {
    const val TAG = "InterstitialAdManager"

    /**
     * 展示插屏广告；没有可用广告时直接回调失败
     */
    fun showAd(entrance: String, listener: SplashAdListener?) {
        // The SDK keeps one interstitial listener, so only the latest call's listener is told.
        DOMISDK.setInterstitialListener(object : DOMIInterstitialAdListener {
            override fun onInterstitialLoaded(gameEntry: String?, adInfo: DomiAdInfo?) {
                listener?.onLoaded()
            }

            override fun onInterstitialFailed(gameEntry: String?, errorCode: Int, errorMessage: String?) {
                LogUtils.e(TAG, "插屏广告失败: $errorCode $errorMessage")
                listener?.onFailed(errorMessage)
            }

            override fun onInterstitialShown(gameEntry: String?, adInfo: DomiAdInfo?) {
                listener?.onShown()
            }

            override fun onInterstitialClicked(gameEntry: String?, adInfo: DomiAdInfo?) {
            }

            override fun onInterstitialDismissed(gameEntry: String?, adInfo: DomiAdInfo?) {
                listener?.onClose()
            }
        })
        if (DOMISDK.hasInterstitial(entrance)) {
            DOMISDK.showInterstitialAd(entrance, JodoAdManager.currentActivity, null)
        } else {
            LogUtils.e(TAG, "没有可用的插屏广告: $entrance")
            listener?.onFailed("No interstitial ads")
        }
    }
}
