/*
 * Shows the membership welcome page with a progress bar, or, when opened by a link with renew=1,
 * only refreshes user info behind a loading dialog and finishes. The init methods return early
 * once isRenew is set, so the renew path binds no layout. On create a WelcomeStarter is posted
 * with a 1.5 s delay. Two animators fill the bar, each saving the bar's progress into
 * mStartLoadingProgress, which their update listeners read. onDestroy stops both animators and
 * cancels the coroutine scope.
 */
package com.welsatra.card.vip

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar

import butterknife.BindView
import butterknife.ButterKnife

import com.welsatra.card.vip.base.BaseActivity
import com.welsatra.card.vip.base.BasePresenter
import com.welsatra.card.vip.manager.AppResetHelper
import com.welsatra.card.vip.manager.UserManager
import com.ralradex.analytics.events.CommonEvents
import com.ralradex.base.common.runtime.LogUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class VipWelcomeActivity : BaseActivity<BasePresenter<VipWelcomeActivity>>() {


    /**
     * Set by ButterKnife.bind in initUI; the animator starters and listeners read it with !!, so
     * they need initUI to have bound it.
     */
    @BindView(R.id.pb_loading)
    @JvmField
    var mPbLoading: ProgressBar? = null

    private var mDelayLoadingAnimator: ValueAnimator? = null
    private var mLoadingAnimator: ValueAnimator? = null
    val TAG: String = "VipWelcomeActivity"       //打印时候有用

    private var flag = false
    private var isRenew = false

    private val mainScope: CoroutineScope = MainScope()

    internal var mStartLoadingProgress: Int = 0

    override fun initData() {
        if(isRenew){
            return
        }
        LogUtils.log("VipWelcomeActivity initData方法执行")
        //更新成就
        UserManager.getInstance().updateAchievement("isShowVipWelcome", null)

        CommonEvents.trackPageView("会员欢迎页")
    }

    override fun initListener() {
        if(isRenew){
            return
        }
        // The light status bar flag exists from API 23, hence the guard; with a white bar it makes
        // the status icons dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = Color.parseColor("#ffffff")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun initUI() {
        if(isRenew){
            return
        }
        LogUtils.log("VipWelcomeActivity initUI方法执行")
        setContentView(R.layout.activity_welcome_to_vip)
        ButterKnife.bind(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 10 returning OK tracks the page view again.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                CommonEvents.trackPageView("会员欢迎页")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //延迟1.5s执行
        mainHandler.postDelayed(WelcomeStarter(this),1500)
    }


    override fun getBackgroundName(): String {
        return "VipWelcome"
    }

    /**
     * Animators are stopped before super.onDestroy so their listeners, which hold this activity,
     * stop updating it.
     */
    override fun onDestroy() {
        stopLoadingAnimator()
        stopDelayLoadingAnimator()
        super.onDestroy()
        mainScope.cancel()
    }

    override fun onHandleAppLink(intent: Intent): Boolean {
        flag = true
        return super.onHandleAppLink(intent)
    }

    override fun onHandleAppLinkBeforeCreate(intent: Intent): Boolean {
        val uri: Uri? = intent.data
        if (uri == null) {
            return false
        }
        LogUtils.log("VipWelcomeActivity uri is $uri")
        // Null when the renew parameter is absent, so only an explicit value of 1 enters the renew
        // path; any link with data still returns true.
        val isRenew = uri.getQueryParameter("renew")?.equals("1")
        if (isRenew == true) {
            this.isRenew = true
            showLoadingDialog()
            // The callback ignores success and user info: the dialog is closed and the activity
            // finished in every case.
            UserManager.getInstance().fetchUserInfo(UserManager.UserInfoCallback { success, userInfo, message ->
                closeLoadingDialog()
                finish() })
        }
        return true
    }

    /**
     * The empty override keeps back press from leaving this page.
     */
    override fun onBackPressed() {
    }

    internal fun restartToMain() {
        AppResetHelper.restartToMain(this@VipWelcomeActivity)
    }

    internal fun startDelayLoadingAnimator(duration: Long){
        mStartLoadingProgress = mPbLoading!!.progress

        // 开始进度动画
        mDelayLoadingAnimator = ValueAnimator.ofInt(0, 100)
        mDelayLoadingAnimator!!.setDuration(duration)

        // Only the delay animator gets a WelcomeAnimationListener; the loading animator has update
        // listening only.
        mDelayLoadingAnimator!!.addListener(WelcomeAnimationListener(this))
        mDelayLoadingAnimator!!.addUpdateListener(DelayLoadingUpdateListener(this))
        mDelayLoadingAnimator!!.start()
    }

    internal fun startLoadingAnimator(duration: Long) {
        mStartLoadingProgress = mPbLoading!!.progress

        // 开始进度动画
        mLoadingAnimator = ValueAnimator.ofInt(0, 100)
        mLoadingAnimator!!.setDuration(duration)

        mLoadingAnimator!!.addUpdateListener(LoadingUpdateListener(this))
        mLoadingAnimator!!.start()
    }

    /**
     * 停止动画延时
     */
    private fun stopDelayLoadingAnimator() {
        if (mDelayLoadingAnimator != null) {
            // cancel runs before removeAllListeners, so the WelcomeAnimationListener still
            // receives the cancel and end callbacks that cancel sends.
            mDelayLoadingAnimator!!.cancel()
            mDelayLoadingAnimator!!.removeAllListeners()
            mDelayLoadingAnimator!!.removeAllUpdateListeners()
        }
    }

    internal fun stopLoadingAnimator() {
        if (mLoadingAnimator != null) {
            mLoadingAnimator!!.cancel()
            mLoadingAnimator!!.removeAllUpdateListeners()
        }
    }
}
