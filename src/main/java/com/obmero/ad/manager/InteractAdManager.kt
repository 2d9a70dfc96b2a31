package com.obmero.ad.manager

import android.net.Uri
import android.util.Size
import android.widget.ImageView
import com.obmero.DOMISDK
import com.obmero.DomiAdInfo
import com.obmero.ad.callback.AdLifecycleListener
import com.obmero.ad.callback.NativeAdListener
import com.obmero.ad.callback.VideoAdListener
import com.obmero.ad.constants.AdConstants.AdMediaType
import com.obmero.ad.constants.AdConstants.AdStateMsgType
import com.obmero.ad.model.AdStateMsg
import com.obmero.constants.DomiConstants
import com.obmero.interact.DOMIImageInteractAdListener
import com.obmero.interact.DOMIInteractAdListener
import com.obmero.interact.DOMIVideoInteractListener
import com.ralradex.base.common.runtime.LogUtils
import org.greenrobot.eventbus.EventBus

/**
 * 互动广告：网页、视频、图片
 */
object InteractAdManager {
    const val TAG = "InteractAdManager"

    private val imageListeners = HashMap<String, NativeAdListener>()

    private val imageListener = object : DOMIImageInteractAdListener {
        override fun imageInteractDidLoad(imageView: ImageView, size: Size?, gameEntry: String, adInfo: DomiAdInfo?) {
            val listener = imageListeners.remove(gameEntry) ?: return
            listener.onLoaded()
            listener.onAdViewAdded(imageView)
        }

        override fun imageInteractDidLoadFailedForEntry(gameEntry: String, size: Size?, errorCode: Int, errorMessage: String?) {
            imageListeners.remove(gameEntry)?.onFailedWithCode(errorCode, errorMessage)
        }

        override fun imageInteractDidTap(imageView: ImageView?, size: Size?, gameEntry: String?, adInfo: DomiAdInfo?) {
        }
    }

    /**
     * 视频互动广告
     */
    fun showAd(entrance: String, showFailedDialog: Boolean, listener: VideoAdListener?) {
        CurrentAdInfo.update(entrance, AdMediaType.VIDEO)
        DOMISDK.setVideoInteractListener(object : DOMIVideoInteractListener {
            override fun videoInteractAdDidStartPlayingVideo(gameEntry: String?, adInfo: DomiAdInfo?) {
                listener?.onStart()
                EventBus.getDefault().post(AdStateMsg(AdStateMsgType.STATE_PLAYING))
            }

            override fun videoInteractAdDidEndPlayingVideo(gameEntry: String?, adInfo: DomiAdInfo?) {
                listener?.onComplete()
                EventBus.getDefault().post(AdStateMsg(AdStateMsgType.STATE_COMPLETED))
            }

            override fun videoInteractDidTap(gameEntry: String?, adInfo: DomiAdInfo?) {
            }

            override fun videoInteractDidPlayError(gameEntry: String?, adInfo: DomiAdInfo?) {
                LogUtils.e(TAG, "互动视频广告播放失败: $entrance")
                listener?.onFail()
                EventBus.getDefault().post(AdStateMsg(AdStateMsgType.STATE_FAILED_PLAY))
                if (showFailedDialog) InteractVideoTipManager.postFailedDialog()
            }
        })
        if (DOMISDK.hasVideoInteract(entrance)) {
            DOMISDK.showVideoInteract(entrance)
        } else {
            LogUtils.e(TAG, "没有可用的互动视频广告: $entrance")
            listener?.onFail()
            if (showFailedDialog) InteractVideoTipManager.postFailedDialog()
        }
    }

    /**
     * 网页互动广告
     */
    fun showAd(entrance: String, showFailedDialog: Boolean, listener: AdLifecycleListener?) {
        CurrentAdInfo.update(entrance, AdMediaType.NORMAL)
        DOMISDK.setInteractAdListener(object : DOMIInteractAdListener {
            override fun interactAdStartLoading(gameEntry: String?, adInfo: DomiAdInfo?) {
            }

            override fun interactAdDidAppear(gameEntry: String?, adInfo: DomiAdInfo?) {
            }

            override fun interactAdDidShow(gameEntry: String?, adInfo: DomiAdInfo?) {
                listener?.onLoaded()
            }

            override fun interactAdDidFailToShow(gameEntry: String?, adInfo: DomiAdInfo?) {
                LogUtils.e(TAG, "互动广告展示失败: $entrance")
                listener?.onFailed()
            }

            override fun interactAdDidClose(gameEntry: String?, adInfo: DomiAdInfo?) {
                listener?.onClose()
                EventBus.getDefault().post(AdStateMsg(AdStateMsgType.STATE_CLOSED))
            }
        })
        if (DOMISDK.hasInteractAd(entrance)) {
            DOMISDK.showInteractAd(entrance)
        } else {
            LogUtils.e(TAG, "没有可用的互动广告: $entrance")
            listener?.onFailed()
            if (showFailedDialog) InteractVideoTipManager.postFailedDialog()
        }
    }

    /**
     * 图片互动广告：加载出的图片 View 交给 listener
     */
    fun showImageAd(entrance: String, size: Size, listener: NativeAdListener?) {
        if (listener != null) imageListeners[entrance] = listener
        DOMISDK.setImageInteractListener(imageListener)
        if (DOMISDK.hasImageInteract(entrance, size)) {
            DOMISDK.showImageInteract(entrance, size)
        } else {
            imageListeners.remove(entrance)?.onFailedWithCode(-1, "No image interact ads")
        }
    }

    /**
     * 链接 client://interact_ad/?entrance=xxx&adType=video 打开互动广告
     */
    fun open(uri: Uri) {
        val entrance = uri.getQueryParameter("entrance") ?: DomiConstants.INTERACT_AD_PLACEMENT
        if (AdMediaType.VIDEO == uri.getQueryParameter("adType")) {
            showAd(entrance, true, null as VideoAdListener?)
        } else {
            showAd(entrance, true, null as AdLifecycleListener?)
        }
    }
}
