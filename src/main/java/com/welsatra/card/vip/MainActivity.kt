/*
 * Runs the app's bottom-tab screen. Four React Native fragments are built into a list, and
 * changeToTab hides the current one and shows the chosen one, adding it to the container the first
 * time. At startup, initData starts the login work on mainScope, which onDestroy cancels. The SDK
 * path initialises the DomiSDK once, then checks the stored session token, and sends the user to
 * the login screen when the check fails with domain code 1003. onAutoLogin and
 * onGetAchievementInfo store their results in UserManager, onResume opens any saved push link, and
 * onHandleAppLink turns a "tab" query parameter into a tab index.
 */
package com.welsatra.card.vip

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import com.welsatra.card.vip.base.BaseActivity
import com.welsatra.card.vip.config.AppConfig
import com.welsatra.card.vip.coroutine.launchSafe
import com.welsatra.card.vip.login.views.NewLoginActivity
import com.welsatra.card.vip.manager.AppLinkManager
import com.welsatra.card.vip.manager.DeveloperKit
import com.welsatra.card.vip.manager.OnlineParamsManager
import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.net.bean.AchievementInfoRespBean
import com.welsatra.card.vip.net.bean.UserInfo
import com.welsatra.card.vip.presenter.MainPresenter
import com.welsatra.card.vip.reactnative.base.RNBaseManager
import com.welsatra.card.vip.reactnative.base.RnBaseFragment
import com.welsatra.card.vip.step.StepCounter
import com.welsatra.card.vip.util.SpUtils
import com.welsatra.card.vip.utils.KeyboardUtils
import com.welsatra.card.vip.widget.view.IconView
import com.galvono.AdMasterManager
import com.obmero.DOMISDK
import com.obmero.authcore.DomiSDKLoginManager
import com.obmero.authcore.info.DomiSDKInitResult
import com.obmero.core.DomiSDKCallback
import com.obmero.core.DomiSDKCore
import com.obmero.core.info.DomiSDKConfiguration
import com.obmero.core.info.DomiSDKError
import com.ralradex.analytics.events.CommonEvents
import com.ralradex.base.common.runtime.LogUtils
import com.ralradex.sensors.SensorDataManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * The order of the mFragments list is 0 home, 1 mall, 2 excitation or a placeholder, and 3 me;
 * getIconViewByIndex, the click listener and onHandleAppLink all depend on this order.
 */
class MainActivity : BaseActivity<MainPresenter>() {
    /**
     * Holds the highlighted tab icon so that the next changeToTab call can unselect it.
     */
    private var mSelectedIcon: IconView? = null
    /**
     * Compared by reference with the target fragment, so tapping the tab that is already shown
     * starts no transaction.
     */
    private var mCurrentFragment: Fragment? = null

    /**
     * Assigned in innerInitData; reading it before then, for example through changeToTab, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mFragments: MutableList<Fragment>

    /**
     * MainScope runs on the main dispatcher with a SupervisorJob; onDestroy cancels it so the
     * login coroutines stop with the activity.
     */
    val mainScope: CoroutineScope = MainScope()

    /**
     * These views are assigned by ButterKnife.bind in initUI and must not be read before it runs.
     */
    @BindView(R.id.tab_home) lateinit var tabHome: IconView
    @BindView(R.id.tab_vip_right) lateinit var tabVipRight: IconView
    @BindView(R.id.tab_vip_center) lateinit var tabVipCenter: IconView
    @BindView(R.id.tab_me) lateinit var tabMe: IconView
    @BindView(R.id.tab_web_earn) lateinit var tabWebEarn: IconView

    override fun onCreatePresenter(): MainPresenter {
        return MainPresenter(this)
    }

    override fun getBackgroundName(): String {
        return "MainPage"
    }

    override fun initData() {
        super.initData()
        // The login work is only launched here, so innerInitData builds the fragments and shows
        // tab 0 without waiting for login to finish.
        checkAutoLogin()
        innerInitData()
    }

    /**
     * 根据是否从登录页进入，启动对应的登录流程
     */
    private fun checkAutoLogin() {
        // Both branches init the SDK or verify its session, refresh the union login and load the
        // achievements; a stored login first refreshes its token.
        val hasToken = UserManager.getInstance().ensureUserInfo()
        // initSdkOrVerifySessionToken is not a suspend function; it returns once the SDK calls are
        // started, so their callbacks may arrive after AutoLoginLaunchCoroutine has begun.
        if (hasToken) {
            LogUtils.d("MainActivity", "从登录页进来=============")
            mainScope.launchSafe {
                initSdkOrVerifySessionToken()
                AutoLoginLaunchCoroutine(this@MainActivity).run(this)
            }
        } else {
            LogUtils.d("MainActivity", "从非登录页进来=============")
            mainScope.launchSafe {
                AutoLoginSequenceCoroutine(this@MainActivity).run(this)
            }
        }
    }

    private fun innerInitData() {
        mFragments = ArrayList()
        mFragments.add(getRnHomeFragment())
        mFragments.add(getRnMallFragment())
        // In audit mode, slot 2 gets an empty Fragment so the list stays four long and index 3
        // still points to the me page.
        if (!(OnlineParamsManager.getInstance().isAuditMode)) {
            mFragments.add(getRnExcitationFragment())
        } else {
            mFragments.add(Fragment())
        }
        mFragments.add(getRnMeFragment())
        changeToTab(0)
        LogUtils.d("MainActivity", "innerInitData")
    }

    override fun initUI() {
        super.initUI()
        setContentView(R.layout.ac_main)
        ButterKnife.bind(this)
        initBottomTab()
    }

    /**
     * super is not called, so the activity writes no state into the bundle, including the state of
     * its fragments.
     */
    override fun onSaveInstanceState(outState: Bundle) {}

    override fun onResume() {
        super.onResume()
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
        }
        // Runs on every resume, so a pushUrl saved while the app was in the background opens when
        // the user comes back.
        jumpToGateWayActivity()
    }

    private fun loginSensors(uid: Long) {
        SensorDataManager.login(uid.toString())
    }

    private fun postStep() {
        // The step upload happens only when UserManager reports the first login of the day.
        if (UserManager.getInstance().isFirstLoginToday(applicationContext)) {
            StepCounter.getInstance().uploadOrDefer()
        }
    }

    /**
     * For example, tapping the me tab while home is shown unselects tabHome, selects tabMe, grays
     * all labels and turns tabMe orange, then hides fragment 0 and adds or shows fragment 3.
     */
    private fun changeToTab(index: Int) {
        mSelectedIcon?.apply {
            isSelected = false
        }
        mSelectedIcon = getIconViewByIndex(index)
        mSelectedIcon?.apply {
            isSelected = true
        }
        // The reset runs after the selection so every label goes gray first and only the selected
        // one is colored; for index 0, the home icon grows to 34dp and its label is hidden.
        resetTextColorAndSize()
        mSelectedIcon?.apply {
            setTextColor(Color.parseColor("#F34320"))  // 点击选中
            if (index == 0) {
                setImgHeight(resources.getDimensionPixelSize(R.dimen.dp_34))
                setTextVisibility(View.GONE)
            }
        }

        val targetFragment = mFragments[index]

        if (mCurrentFragment != targetFragment) {
            val transaction = supportFragmentManager.beginTransaction()

            mCurrentFragment?.let { transaction.hide(it) }

            // Each fragment is added only once and after that is only hidden or shown, so the RN
            // pages keep their state across tab switches.
            if (!targetFragment.isAdded) {
                transaction.add(R.id.fl_content_container, targetFragment)
            }
            transaction.show(targetFragment)

            mCurrentFragment = targetFragment
            // Allowing state loss lets a tab switch triggered by an app link commit even after the
            // activity's state has been saved.
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Index 2 maps to tabWebEarn, not tabVipCenter, because tabVipCenter has no fragment; any
     * index other than 1 to 3 falls back to tabHome.
     */
    private fun getIconViewByIndex(index: Int): IconView {
        return when (index) {
            1 -> tabVipRight
            2 -> tabWebEarn
            3 -> tabMe
            else -> tabHome
        }
    }

    /**
     * Only the home entry gets its 24dp image and visible label back, which undoes the selected
     * look changeToTab gives index 0.
     */
    private fun resetTextColorAndSize() {
        for (i in 0..mFragments.size) {
            getIconViewByIndex(i).apply {
                setTextColor(Color.parseColor("#666666"))  // 未选中
                if (i == 0) {
                    setImgHeight(resources.getDimensionPixelSize(R.dimen.dp_24))
                    setTextVisibility(View.VISIBLE)
                }
            }
        }
    }

    /**
     * Each RN fragment gets a new launch bundle from RNBaseManager, and the component name chooses
     * which JS page it renders.
     */
    private fun getRnHomeFragment(): Fragment {
        return RnBaseFragment.Builder()
            .setComponentName("SmoothHomePage")
            .setLaunchOptions(RNBaseManager.getInstance().buildLaunchArgs(this))
            .build()
    }

    private fun getRnMallFragment(): Fragment {
        return RnBaseFragment.Builder()
            .setComponentName("SmoothMallPage")
            .setLaunchOptions(RNBaseManager.getInstance().buildLaunchArgs(this))
            .build()
    }

    private fun getRnMeFragment(): Fragment {
        return RnBaseFragment.Builder()
            .setComponentName("MePage")
            .setLaunchOptions(RNBaseManager.getInstance().buildLaunchArgs(this))
            .build()
    }

    /**
     * The excitation tab uses the generic WebPage component, with the url set to the excitation
     * host and autoHeight turned on.
     */
    private fun getRnExcitationFragment(): Fragment {
        val bundle = RNBaseManager.getInstance().buildLaunchArgs(this)
        bundle.putString("url", AppConfig.excitationResHost)
        bundle.putBoolean("autoHeight", true)
        return RnBaseFragment.Builder()
            .setComponentName("WebPage")
            .setLaunchOptions(bundle)
            .build()
    }

    private fun initBottomTab() {
        // Outside audit mode these two tabs are made visible; in audit mode they keep the
        // visibility set by the layout.
        if (!(OnlineParamsManager.getInstance().isAuditMode)) {
            tabVipCenter.visibility = View.VISIBLE
            tabWebEarn.visibility = View.VISIBLE
        }

        // One shared listener branches on the view id; each branch logs a bottom-nav event, and
        // the Sensors click tracking runs after the branch for every click.
        val listener = View.OnClickListener { v ->
            when (v.id) {
                R.id.tab_home -> {
                    changeToTab(0)
                    CommonEvents.BottomNavEvents.trackBottomNavClick("底部tab-home")
                }

                R.id.tab_vip_right -> {
                    changeToTab(1)
                    CommonEvents.BottomNavEvents.trackBottomNavClick("底部tab-shopping_privilege")
                }

                R.id.tab_vip_center -> {
                    // This tab does not switch fragments; it opens the lottery page full screen
                    // through AppLinkManager, and the tab that was selected stays selected.
                    AppLinkManager.getInstance().jump(this@MainActivity, AppConfig.Router.FullScreenRoutes.buildFullScreen(AppConfig.excitationResHost + "/#/actLottery?back_close=1&is_fullscreen=1", false, false, null))
                    CommonEvents.BottomNavEvents.trackBottomNavClick("底部tab-winPhone")
                }

                R.id.tab_web_earn -> {
                    changeToTab(2)
                    CommonEvents.BottomNavEvents.trackBottomNavClick("底部tab-excitation")
                }

                R.id.tab_me -> {
                    changeToTab(3)
                    CommonEvents.BottomNavEvents.trackBottomNavClick("底部tab-mine")
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        tabHome.setOnClickListener(listener)
        tabVipRight.setOnClickListener(listener)
        tabVipCenter.setOnClickListener(listener)
        tabWebEarn.setOnClickListener(listener)
        tabMe.setOnClickListener(listener)
    }

    fun onAutoLogin(success: Boolean, userInfo: UserInfo?, msg: String?) {
        // On failure or a null user, nothing is stored and no tracking or step upload happens.
        if (success && userInfo != null) {
            // The user info is stored first because postStep reads the login state from
            // UserManager.
            UserManager.getInstance().setUserInfo2(userInfo)

            loginSensors(userInfo.uid)
            postStep()
        }
    }

    internal fun getAchievementInfo() {
        // The result comes back through onGetAchievementInfo.
        presenter.loadPddData()
    }

    fun onGetAchievementInfo(isSuccess: Boolean, data: AchievementInfoRespBean?) {
        if (isSuccess && data != null) {
            UserManager.getInstance().setAchievementInfo(data)
        }
    }

    override fun onPause() {
        // 禁用切换时的窗口动画
        overridePendingTransition(0, 0)
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Turns off the transition animation again after the stop as well.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        // The coroutines are cancelled before super.onDestroy so that no pending login step
        // touches the activity after it is destroyed.
        mainScope.cancel()
        super.onDestroy()
    }

    /**
     * Returns true only when a tab was switched. For example, "?tab=mine" selects 3 and any value
     * it does not recognise selects 1. A missing parameter returns false, and "excitation" in
     * audit mode is passed to super because slot 2 is only a placeholder.
     */
    override fun onHandleAppLink(intent: Intent?): Boolean {
        if (intent?.data != null && !isFinishing) {
            val tab = intent?.data?.getQueryParameter("tab") ?: return false
            when (tab) {
                "excitation" -> {
                    if (!(OnlineParamsManager.getInstance().isAuditMode)) {
                        changeToTab(2)
                        return true
                    }
                    return super.onHandleAppLink(intent)
                }

                "home" -> {
                    changeToTab(0)
                    return true
                }

                "mine" -> {
                    changeToTab(3)
                    return true
                }

                else -> {
                    changeToTab(1)
                    return true
                }
            }
        }

        return false
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Keeps getIntent pointing at the newest intent; this override does not switch tabs
        // itself.
        setIntent(intent)
    }

    /**
     * 检查SDK是否有初始化
     * 校验是否有登录信息
     */
    internal fun initSdkOrVerifySessionToken() {
        // If the SDK is already initialised, the token is checked at once; otherwise the check
        // happens only in the init success callback, so a failed init only writes a log line.
        if (DomiSDKCore.getInstance().isHasInit) {
            LogUtils.i("MainActivity", "initSdkOrVerifySessionToken-->SDK已经初始化")
            verifySessionToken()
        } else {
            LogUtils.i("MainActivity", "initSdkOrVerifySessionToken-->SDK没有初始化")
            initSuperaeraSDK()
        }
    }

    /**
     * 初始化SDK
     */
    private fun initSuperaeraSDK() {
        // 测试渠道使用调试模式
        val isDebug = "onlineWithDis".contains("Test")
        DomiSDKCore.getInstance().setDebug(isDebug)

        // A HOST_ADS value from DeveloperKit, if one is set, replaces the default host chosen by
        // the debug flag.
        DOMISDK.setAdsHost(DeveloperKit.getInstance().getString("HOST_ADS",
            if (isDebug) {
                "https://ads-staging.example"
            } else {
                "https://ads.example"
            }
        ))
        // 竞价服务器：默认为 setDebug 选定的
        AdMasterManager.setBiddingHost(DeveloperKit.getInstance().getString("HOST_AUCTION", AdMasterManager.getBiddingHost()))

        val configuration = DomiSDKConfiguration("1.1.0")
        DomiSDKCore.getInstance().SDKInit(this@MainActivity, configuration, object : DomiSDKCallback<DomiSDKInitResult> {
                override fun failure(error: DomiSDKError?) {
                    LogUtils.i("MainActivity", "SDK初始化失败")
                }

                override fun success(result: DomiSDKInitResult?) {
                    LogUtils.i("MainActivity", "SDK初始化成功")
                    verifySessionToken()
                }
            })
    }

    /**
     * SDK登录校验
     */
    private fun verifySessionToken() {
        val domiSDKLoginManager = DomiSDKLoginManager.getInstance()
        // The token read from UserManager is sent to the SDK; on success, the result is only
        // logged.
        domiSDKLoginManager.verifySessionToken(this@MainActivity, UserManager.getInstance().sessionToken,
            object : DomiSDKCallback<String> {
                override fun success(result: String?) {
                    LogUtils.d("MainActivity", "success is $result")
                }

                override fun failure(error: DomiSDKError?) {
                    LogUtils.d("MainActivity", "failure is $error")
                    // Only domain code 1003 leads to any action; all other errors, and a null
                    // error, are only logged.
                    when (error?.domainCode) {
                        1003 -> {
                            // token校验失败 重新登录
                            SpUtils.setString(this@MainActivity, "sessionToken", "")
                            NewLoginActivity.toNewLoginActivity(this@MainActivity, true)
                        }
                    }
                }
            })
    }

    /**
     * 跳转到网关页面
     */
    private fun jumpToGateWayActivity() {
        val intent = Intent(Intent.ACTION_VIEW)
        val url = SpUtils.getString2(this@MainActivity, "pushUrl", "")
        // The key is removed right after it is read, so each saved link is tried at most once,
        // even when no activity can handle it.
        SpUtils.removeKey(this@MainActivity, "pushUrl")
        LogUtils.d("MainActivity", "url is $url")
        if (!url.isNullOrEmpty()) {
            intent.data = Uri.parse(url)
            // Checking resolveActivity first avoids an ActivityNotFoundException when no installed
            // app can handle the URI.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }
    }
}
