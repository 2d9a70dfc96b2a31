/*
 * Shows the launch screen, animates its progress bar and then routes the user onward or to a retry
 * screen. Startup waits for the first resume and for privacy consent, then loads online parameters
 * in a coroutine. If those parameters are ready, routing goes to TransManager; if not, an error
 * view with a retry button appears. The login and no-login paths push the bar toward 70 and then
 * poll the static isRNLoaded flag before opening the next screen. Every progress change goes
 * through loadProgressAnimation, which replaces any running animator, and finish reports how long
 * the screen was shown.
 */
package com.welsatra.card.vip.splash

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import com.welsatra.card.vip.MainActivity
import com.welsatra.card.vip.R
import com.welsatra.card.vip.base.BaseActivity
import com.welsatra.card.vip.base.BasePresenter
import com.welsatra.card.vip.display.dialog.PrivacyConsent
import com.welsatra.card.vip.coroutine.launchSafe
import com.welsatra.card.vip.login.views.NewLoginActivity
import com.welsatra.card.vip.manager.AttributionManager
import com.welsatra.card.vip.manager.OnlineParamsManager
import com.welsatra.card.vip.manager.AppPreloader
import com.welsatra.card.vip.splash.manager.BuriedPointManager
import com.welsatra.card.vip.splash.manager.TransManager
import com.ralradex.analytics.events.CommonEvents
import com.ralradex.base.common.runtime.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<BasePresenter<SplashActivity?>?>() {

    internal var mPbLoading: ProgressBar? = null
    private var mLayoutSplash: View? = null
    private var mLayoutError: View? = null
    private var mLoadingAnimator: ValueAnimator? = null


    private var initErrorView = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 若由已有任务带到前台则直接关闭
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            // Returning here leaves mSplashStartTime at 0, so the overridden finish skips its
            // duration tracking.
            finish()
            return
        }
        LogUtils.i(TAG , "开始加载启动页")
        CommonEvents.trackPageView("App启动页")
        // 记录启动页开始时间
        mSplashStartTime = System.currentTimeMillis()

        //启动计时器
        mHandler = Handler(Looper.getMainLooper())
        // This callback is posted on mHandler, so onDestroy removes it if it is still pending.
        mHandler?.postDelayed(TimeCountTicker(this), 1000)

        setContentView(R.layout.activity_splash)
        mPbLoading = findViewById(R.id.pb_loading)
        mLayoutSplash = findViewById(R.id.layout_splash)
        mLayoutError = findViewById(R.id.layout_error)
        // The first stage fills the bar from 0 to 40 over one second.
        loadProgressAnimation(0 , 40 , 1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope stops any handleLogic coroutine that is still waiting on online
        // parameters.
        mainScope.cancel()
        mHandler?.removeCallbacksAndMessages(null)
        stopLoadingAnimation()
        BuriedPointManager.getInstance().stopAllTimers()
    }

    private var isInit = false

    override fun onResume() {
        super.onResume()
        // The isInit flag keeps later resumes, such as returning from another screen, from
        // starting the flow a second time.
        if (!isFinishing && !isInit) {
            isInit = true
            // Posting to the decor view puts the consent request behind work already queued on the
            // main thread.
            window.decorView.post {
                PrivacyConsent.request(this@SplashActivity) { //判断是否由剪贴板指向此渠道
                    AttributionManager.getInstance().checkAndSaveClipboardInstallAttr(
                        this@SplashActivity
                    )
                    // handleLogic runs only from the callback passed to PrivacyConsent.request.
                    handleLogic()
                }
            }
        }
    }

    /********************************************************************/
    /*                      启动页加载                                    */
    /********************************************************************/
    private fun handleLogic() {
        LogUtils.i("handleLogic")
        mainScope.launchSafe {
                if (!OnlineParamsManager.getInstance().isInit) {
                    val onlineParams = launch {
                        OnlineParamsManager.getInstance().initOnlineParams(this@SplashActivity, true)
                    }
                    // The join waits for initialisation, so the isInit check below sees its
                    // result.
                    onlineParams.join()
                }
                AppPreloader.finishPreload()
            closeLoadingDialog();
                // If parameters are still not ready after the attempt, the error view is shown
                // instead of continuing.
                if (OnlineParamsManager.getInstance().isInit) {
                    jumpToNext()
                } else {
                    showErrorView()
                }
            }.bindCallback {
                closeLoadingDialog();
                showErrorView()
            }

    }

    internal fun jumpToNext() {
        TransManager(this).apply {
            setCheckListener(SplashCheckListener(this@SplashActivity))
        }.loadNextPageAfterSplash()
    }

    internal fun showErrorView() {
        // The guard stops a second call from restarting the error-page timer or re-adding the
        // retry listener while the error view is already up.
        if (initErrorView) {
            return
        }
        // The timer keeps running after a retry; finish subtracts its elapsed time from the total
        // it reports.
        BuriedPointManager.getInstance().startTimer("splash_error_page")
        initErrorView = true

        mLayoutSplash?.visibility = View.GONE
        mLayoutError?.visibility = View.VISIBLE
        findViewById<Button>(R.id.btn_retry).setOnClickListener {
            mLayoutSplash?.visibility = View.VISIBLE
            mLayoutError?.visibility = View.GONE
            initErrorView = false
            handleLogic()
        }
    }

    /********************************************************************/
    /*                      加载动画                                      */
    /********************************************************************/

    internal fun loadProgressAnimation(
        startProgress: Int,
        endProgress: Int,
        duration: Long
    ) {
      // Stopping the old animator first keeps two animators from writing to the bar and drops
      // listeners added through animationListener.
      stopLoadingAnimation()
        mLoadingAnimator = ValueAnimator.ofInt(startProgress, endProgress)
        mLoadingAnimator!!.apply {
            setDuration(duration)
            addUpdateListener { animation ->
                    mPbLoading!!.progress = animation.animatedValue as Int
                }

                start()

        }
    }

    /**
     * The listener applies only to the current animator, so this must be called after
     * loadProgressAnimation, and the next loadProgressAnimation call removes it.
     */
    internal fun animationListener(operation:()->Unit){
        mLoadingAnimator!!.addListener(AnimationEndListener(operation))
    }
    internal fun loadSplashAdWithNoLogin(){
        // For example, from 40 the bar moves to 70 over 3 s, and the post delay matches that
        // duration.
        loadProgressAnimation(mPbLoading!!.progress, 70, 3000)
        getMainHandler().postDelayed({jumpToLoginActivity() }, 3000)
    }

    internal fun loadSplashAdWithLogin(){
        loadProgressAnimation(mPbLoading!!.progress, 70, (3000))
        getMainHandler().postDelayed({jumpToMainActivity()}, 3000)
    }
    private fun jumpToMainActivity(){
        checkRNFinishStatus(Runnable {
            startActivity(Intent(this, MainActivity::class.java))
            overridePendingTransition(0, 0)
            finish()
        }) // 检查RN是否完成
    }
    private fun jumpToLoginActivity(){
        checkRNFinishStatus(Runnable {
            startActivity(Intent(this, NewLoginActivity::class.java))
            overridePendingTransition(0, 0)
            finish()
        })
    }
    /**
     * 递归方式检查RN是否完成
     *
     * @param runnable
     */
    private fun checkRNFinishStatus(runnable: Runnable) {
        LogUtils.i("Splash" , "checkRNFinishStatus: "+ isRNLoaded +" "+ mPbLoading!!.progress)
        // Either the flag or a full bar lets the navigation runnable run.
        if (isRNLoaded || mPbLoading!!.progress >= 100) {
            runnable!!.run()
        } else {
            val currentProgress = mPbLoading!!.progress
            // For example, starting at 70 and assuming each 2 s animation finishes before its
            // recheck, the readings go 75, 80 and so on up to 100, so the runnable runs on the
            // seventh check.
            loadProgressAnimation(currentProgress, currentProgress + 5, 2000) // 更新进度条动画
            getMainHandler().postDelayed(
                Runnable { checkRNFinishStatus(runnable) },
                2000
            )
        }
    }

    /**
     * 停止当前加载动画，清除所有监听器
     */
    private fun stopLoadingAnimation() {
        // Removing listeners as well as cancelling means the end callbacks from animationListener
        // do not fire for a cancelled animator.
        mLoadingAnimator?.let { animator ->
            animator.cancel()
            animator.removeAllUpdateListeners()
            animator.removeAllListeners()
        }
    }

    override fun getBackgroundName(): String {
        return "Splash"
    }

    override fun finish() {
        // The isFinishing check keeps repeat calls from reporting twice, and the zero check skips
        // early exits from onCreate.
        if (!isFinishing && mSplashStartTime != 0L) {
            //启动页面一次性展示总时长
            Log.i(TAG , "计时器启动页总时长: "+timeCount*1000)
            LogUtils.i(TAG, "关闭启动页")


            // The total is timeCount times 1000 minus the time spent on the error page; for
            // example, a timeCount of 5 with 1200 ms of error time gives 3800.
            val totalTime = timeCount * 1000 - BuriedPointManager.getInstance().getElapsedTime("splash_error_page")
            LogUtils.w(TAG , "启动页总展示时长: $totalTime")
            CommonEvents.trackAppStartTotalTime(totalTime)
            // This second metric is measured from the wall clock since onCreate, not from
            // timeCount.
            CommonEvents.trackLaunchPageDuration(System.currentTimeMillis() - mSplashStartTime)
        }
        super.finish()
    }

    /**
     * The empty override stops back presses from leaving the launch screen.
     */
    override fun onBackPressed() {
        // 禁用back键
    }

    val mainScope: CoroutineScope = MainScope()

    var mHandler: Handler? = null

    private var mSplashStartTime: Long = 0
    var timeCount = 0L
    companion object{
        /**
         * Marking the field volatile means a write from another thread is seen by the main-thread
         * read in checkRNFinishStatus.
         */
        @Volatile
        var isRNLoaded= false
        const val TAG ="SplashActivity"
    }
}
