/*
 * Tracks the foreground Activity for JodoAdManager and drives the interactive video tip. Each
 * created or resumed activity becomes JodoAdManager.currentActivity. A destroyed activity clears
 * that field only if it is still the current one. When the current ad is a video and the activity
 * is a JDInteractWebView, creating the activity shows the tip and destroying it hides the tip.
 */
package com.obmero.ad.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.obmero.ad.constants.AdConstants.AdMediaType
import com.obmero.ad.model.AdLoadInfo
import com.quadator.interact.JDInteractWebView
import com.ralradex.base.common.runtime.LogUtils

//当前 Activity  界面
class ActivityTracker internal constructor() : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // This is set on create, not only on resume, so the tip started below can find this
        // activity through currentActivity.
        JodoAdManager.currentActivity = activity
        //互动视频广告提示管理
        if (CurrentAdInfo.currentMediaType() == AdMediaType.VIDEO) {
            if (activity is JDInteractWebView) {
                LogUtils.log("JodoAdManager", "互动视频广告播放完成页面onCrate")
                InteractVideoTipManager.onAdLoaded(AdLoadInfo(CurrentAdInfo.currentEntrance()))
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The check comes first, so a late destroy of an older activity does not clear a newer
        // current one.
        if (JodoAdManager.currentActivity == activity) {
            JodoAdManager.currentActivity = null
        }
        if (CurrentAdInfo.currentMediaType() == AdMediaType.VIDEO) {
            if (activity is JDInteractWebView) {
                LogUtils.log("JodoAdManager", "互动视频广告播放完成页面onDestroy")
                //互动广告关闭 隐藏提示框
                InteractVideoTipManager.onInteractClosed()
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        // Resuming makes this activity current again when the user returns from another screen.
        JodoAdManager.currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }
}
