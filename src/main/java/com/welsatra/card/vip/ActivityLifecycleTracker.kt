/*
 * Keeps BcBuyApplication's activity stack, current and last-started activity, and a
 * started-activity counter in step with the Android lifecycle, and uses them to detect app start,
 * background and end. Every callback forwards to ActivityStateModule when its instance exists and
 * logs the event. The counter rises in onActivityStarted and falls in onActivityStopped. Reaching
 * 1 reports an app start, and reaching 0 stops the online timer and pauses analytics. When the
 * last activity is destroyed, stats are reset and an app-end event is sent.
 */
package com.welsatra.card.vip

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.welsatra.card.vip.login.views.NewLoginActivity
import com.welsatra.card.vip.manager.AttributionManager
import com.welsatra.card.vip.manager.OnlineTimer
import com.welsatra.card.vip.reactnative.base.RNBaseManager
import com.welsatra.card.vip.reactnative.base.ActivityStateModule
import com.welsatra.card.vip.splash.SplashActivity
import com.welsatra.card.vip.util.CommonUtils
import com.ralradex.analytics.Analytics
import com.ralradex.analytics.events.CommonEvents
import com.ralradex.analytics.events.PageEvents
import com.ralradex.base.common.runtime.LogUtils

class ActivityLifecycleTracker internal constructor(private val application: BcBuyApplication) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // Pushed on create and removed on destroy, so the stack size tells onActivityDestroyed
        // whether any activity is left, and onActivityStopped only counts activities found here.
        application.activities.push(activity)

        //重置应用字体大小
        CommonUtils.setFontScale(activity, 1.0f)

        ActivityStateModule.getInstance()?.onCreate(activity)
        LogUtils.logWithTag("BcBuyApplication", "onActivityCreated " + activity.javaClass.simpleName)
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStateModule.getInstance()?.onDestroy(activity)
        application.activities.remove(activity)
        // Cleared only when it is the destroyed one, so a newer activity that is already resumed
        // stays current.
        if (application.currActivity == activity) {
            application.currActivity = null
        }
        // An empty stack means the last activity is gone: stats are reset and the app end is
        // tracked with the current attribution value.
        if (application.activities.size == 0) {
            application.initStats()
            CommonEvents.AppLifecycleEvents.trackAppEnd(
                AttributionManager.getInstance()
                    .pkgAttr.value
            )
        }
        LogUtils.logWithTag("BcBuyApplication", "onActivityDestroyed " + activity.javaClass.simpleName)
    }

    override fun onActivityPaused(activity: Activity) {
        ActivityStateModule.getInstance()?.onPause(activity)
        LogUtils.logWithTag("BcBuyApplication", "onActivityPaused " + activity.javaClass.simpleName)
    }

    override fun onActivityResumed(activity: Activity) {
        application.currActivity = activity
        ActivityStateModule.getInstance()?.onResume(activity)
        LogUtils.logWithTag("BcBuyApplication", "onActivityResumed " + activity.javaClass.simpleName)

        if (BcBuyApplication.loginTimes > 0) {
            RNBaseManager.getInstance().onAppLifeState(false)
        }

        //页面流转报送 (特殊处理 splash)
        if (activity.javaClass.simpleName != SplashActivity::class.java.simpleName)
            // Splash is matched by simple class name, so its resume reports no view.
            PageEvents.AppEvents.reportShowView()
    }

    override fun onActivityStarted(activity: Activity) {
        application.mCurrAlive = activity
        ActivityStateModule.getInstance()?.onStart(activity)
        LogUtils.logWithTag("BcBuyApplication", "onActivityStarted " + activity.javaClass.simpleName)
        // Example: A starts B, so B starts (count 2) before A stops (count 1) and no start is
        // reported; Home stops B (0), and returning starts one activity (1), which reports an app
        // start with isResumeFromBackground true.
        BcBuyApplication.loginTimes++
        LogUtils.logWithTag("BcBuyApplication", "count " + BcBuyApplication.loginTimes)

        //切换账号登录的判断
        if (activity is NewLoginActivity) {
            // Entering the login screen clears the paused flag, so the restart below is skipped
            // for it.
            OnlineTimer.getInstance().isPaused = false
        }

        //线上定时器恢复判断
        if (OnlineTimer.getInstance().isPaused) {
            OnlineTimer.getInstance().stop()
            OnlineTimer.getInstance().scheduleTick()
        }

        //检查加载APP状态
        if (BcBuyApplication.loginTimes == 1) {
            //应用统计事件处理 -- 开始打开App
            CommonEvents.AppLifecycleEvents.trackAppStart(
                AttributionManager.getInstance().pkgAttr.value, application
                    .isResumeFromBackground
            )
            Analytics.onResume()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // Activities absent from the stack are ignored, so they neither lower the counter nor mark
        // the app as resumed from background.
        if (!application.activities.contains(activity)) {
            return
        }
        if (application.mCurrAlive == activity) {
            application.mCurrAlive = null
        }
        ActivityStateModule.getInstance()?.onStop(activity)
        LogUtils.logWithTag("BcBuyApplication", "onActivityStopped " + activity.javaClass.simpleName)
        BcBuyApplication.loginTimes--
        LogUtils.logWithTag("BcBuyApplication", "count " + BcBuyApplication.loginTimes)
        // Set on every counted stop and never reset here, so each later app start is reported as a
        // resume from background.
        application.isResumeFromBackground = true
        // No started activity remains: the timer stops, RN is sent true, the opposite of the
        // false sent on resume, and the event log posts what it holds.
        if (BcBuyApplication.loginTimes <= 0) {
            OnlineTimer.getInstance().stop()
            RNBaseManager.getInstance().onAppLifeState(true)
            Analytics.onPause()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { //暂无处理
    }

}
