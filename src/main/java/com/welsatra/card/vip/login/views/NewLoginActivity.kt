/*
 * Runs one login screen with sign-in and register tabs, switched by the view model's
 * sigInLiveData. initUI inflates the binding, seeds that value from the stored hasLoginByCode flag
 * and starts observing it, and each emitted value restyles the screen through setSignInStatus or
 * setRegisterStatus. initListener picks the button handler from the isVisitor extra and passes it
 * this activity, the view model, the binding and the intent. Each tab's field text lives in
 * two-slot arrays. The companion starters set the extras that choose these paths.
 */
package com.welsatra.card.vip.login.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.welsatra.card.vip.R
import com.welsatra.card.vip.base.BasePresenter
import com.welsatra.card.vip.base.BaseActivity
import com.welsatra.card.vip.databinding.ActivityVisitorLoginBinding
import com.welsatra.card.vip.listener.NormalLoginListener
import com.welsatra.card.vip.listener.VisitorLoginPresenter
import com.welsatra.card.vip.login.viewModel.VisitorLoginViewModel
import com.welsatra.card.vip.manager.AppResetHelper
import com.welsatra.card.vip.utils.KeyboardUtils
import com.welsatra.card.vip.utils.SystemBarUtils
import com.ralradex.analytics.events.CommonEvents
import kotlin.jvm.JvmStatic

/**
 * @Description: 老用户重新登录/游客转会员公用界面
 */
class NewLoginActivity : BaseActivity<BasePresenter<NewLoginActivity>>() {
    /**
     * Created on first access and passed to whichever handler initListener builds.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(VisitorLoginViewModel::class.java) }
    /**
     * Assigned only in initUI; any read before initUI has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var dataBind: ActivityVisitorLoginBinding
    internal var mFocus: Boolean = false
    /**
     * Email text per tab: setSignInStatus restores index 0 and setRegisterStatus restores index 1;
     * onActivityResult can fill index 0 from the saved emailAddress.
     */
    internal val strRegister = arrayOfNulls<String>(2)
    /**
     * Password text per tab, indexed like strRegister; a null slot shows as an empty field.
     */
    internal val strPsswod = arrayOfNulls<String>(2)

    /**
     * 监听注册登录状态切换
     */
    private fun observe() {
        // LiveData hands its current value to a new observer once the activity is started, so the
        // value seeded in initUI also runs this block and logs a tab click without a tap.
        viewModel.sigInLiveData.observe(this) { isSigIn ->
            if (isSigIn) {
                CommonEvents.trackButtonClick("登录注册主页", "顶部tab-SIGN IN")
                setSignInStatus()
            } else {
                CommonEvents.trackButtonClick("登录注册主页", "顶部tab-REGISTER")
                setRegisterStatus()
            }
        }
    }


    private fun scrollToBottom() {
        // Waits 100 ms before checking the keyboard, and scrolls only while it is showing.
        dataBind.svRoot.postDelayed(Runnable {
            if (KeyboardUtils.isKeyboardShowing(this@NewLoginActivity)) {
                val scrollHeight: Int = dataBind.svRoot.getBottom() + SystemBarUtils.getStatusBarHeight(this@NewLoginActivity)
                dataBind.svRoot.smoothScrollTo(0, scrollHeight)
            }
        }, 100)
    }

    /**
     * 切换到注册状态
     */
    private fun setRegisterStatus() {
        dataBind.viewRegister.setVisibility(View.VISIBLE)
        dataBind.tvRegister.setTextColor(getResources().getColor(R.color.black))
        dataBind.tvForgotPassword.setVisibility(View.INVISIBLE)
        dataBind.btnSignIn.setText(getResources().getString(R.string.dialog_forgot_verify_email))
        dataBind.viewSignIn.setVisibility(View.INVISIBLE)
        dataBind.tvSignIn.setTextColor(getResources().getColor(R.color.col_999))
        // Restores slot 1 of both arrays, then the two setSelection calls put each cursor at the
        // end of its text.
        dataBind.editEnterPassword.setText(strPsswod[1])
        dataBind.editEnterEmail.setText(strRegister[1])
        dataBind.editEnterEmail.setSelection(dataBind.editEnterEmail.getText().length)
        dataBind.editEnterPassword.setSelection(dataBind.editEnterPassword.getText().length)
        dataBind.tvNotNow.setVisibility(View.VISIBLE)
    }

    /**
     * 切换到登录状态
     */
    private  fun setSignInStatus() {
        dataBind.viewSignIn.setVisibility(View.VISIBLE)
        dataBind.tvSignIn.setTextColor(getResources().getColor(R.color.black))
        dataBind.tvForgotPassword.setVisibility(View.VISIBLE)
        dataBind.btnSignIn.setText(getResources().getString(R.string.dialog_exisiting_account_sign_in))
        dataBind.viewRegister.setVisibility(View.INVISIBLE)
        dataBind.tvRegister.setTextColor(getResources().getColor(R.color.col_999))
        dataBind.editEnterPassword.setText(strPsswod[0])
        dataBind.editEnterEmail.setText(strRegister[0])
        dataBind.editEnterEmail.setSelection(dataBind.editEnterEmail.getText().length)
        dataBind.editEnterPassword.setSelection(dataBind.editEnterPassword.getText().length)
        dataBind.tvNotNow.setVisibility(View.GONE)
    }


    //初始化监听事件
    override fun initListener() {
        super.initListener()
        // A missing extra counts as false, so toNewLoginActivity and toNewLoginActivityForPush
        // both take the re-login path.
        if (intent.getBooleanExtra("isVisitor", false)){
            //游客转会员
            dataBind.visitorLoginListener = VisitorLoginPresenter(this, viewModel, dataBind, intent)
        }else {
            //老用户重新登录
            AppResetHelper.resetForVipSession()
            // Leaves this screen as the only open one after the session reset.
            finishAllExceptSelf()
            dataBind.visitorLoginListener = NormalLoginListener(this, viewModel, dataBind, intent)
        }

        dataBind.klRoot.setKeyboardListener { isShowing, keyboardHeight -> scrollToBottom() }

        dataBind.editEnterEmail.addTextChangedListener(AccountTextWatcher(this))

        dataBind.editEnterPassword.addTextChangedListener(PasswordTextWatcher(this))

        dataBind.editEnterPassword.setOnFocusChangeListener { v, hasFocus ->
            mFocus = hasFocus
            // On blur the clear icon is hidden; on focus it is shown only if the field has text,
            // and left as it was when the field is empty.
            if (!hasFocus) {
                dataBind.imClearPassword.setVisibility(View.GONE)
            } else {
                val passWord: String = dataBind.editEnterPassword.getText().toString()
                if (!passWord.isEmpty()) {
                    dataBind.imClearPassword.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    //初始化界面
    override fun initUI() {
        super.initUI()
        // Shown when toNewLoginActivity was called with loginExpired true.
        if (intent.getBooleanExtra("loginStatusExpired", false)){
            Toast.makeText(this, R.string.str_reload, Toast.LENGTH_LONG).show()
        }
        dataBind = DataBindingUtil.setContentView(this@NewLoginActivity, R.layout.activity_visitor_login)
        CommonEvents.trackPageView("登录注册主页")
        //规定点击登陆还是注册的状态
        viewModel.sigInLiveData.setValue(viewModel.getBooleanData(this, "hasLoginByCode", false))
        //页面监听
        observe()
    }

    //返回监听
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10000) {
            if (resultCode == RESULT_OK) {
                val result = data?.getStringExtra("result")
                val sendEmail = viewModel.getStringData(this, "emailAddress", "")
                // An empty or missing saved email leaves the sign-in slot unchanged; a stored one
                // appears the next time setSignInStatus runs.
                if (sendEmail?.isNotEmpty() == true) {
                    strRegister[0] = sendEmail
                }
                if (result == "sigin_in") {
                    viewModel.sigInLiveData.setValue(true)
                }
            }
            if (resultCode == 999) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on super.onCreate having already run initUI so dataBind is set; a saved
        // emailAddress replaces the field text, and otherwise the current text is kept as the
        // default.
        dataBind.editEnterEmail.setText(viewModel.getStringData(this@NewLoginActivity, "emailAddress", dataBind.editEnterEmail.getText().toString()))
        dataBind.editEnterEmail.setSelection(dataBind.editEnterEmail.getText().length)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later intent reads use the new extras.
        setIntent(intent)
    }

    override fun isClearFocus(): Boolean {
        return false
    }

    companion object {

        /**
         * 老用户重新登录
         */
        @JvmStatic
        fun toNewLoginActivity(context: Context, loginExpired: Boolean) {
            val intent = Intent(context, NewLoginActivity::class.java)
            // Android requires NEW_TASK when an activity is started from a context that is not an
            // activity, and this method accepts any Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("loginStatusExpired",loginExpired)
            context.startActivity(intent)
        }

        @JvmStatic
        fun toNewLoginActivityForPush(context: Activity) {
            val intent = Intent(context, NewLoginActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * 游客转会员
         */
        @JvmStatic
        fun toVisitorLoginActivity(context: Context, visitorInfoByUnion: Bundle?){
            val intent = Intent(context, NewLoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // isVisitor routes initListener to VisitorLoginPresenter, which receives this intent
            // along with its visitorInfo bundle.
            intent.putExtra("isVisitor",true)
            intent.putExtra("visitorInfo",visitorInfoByUnion)
            context.startActivity(intent)
        }

    }

    override fun getBackgroundName(): String {
        return "VisitorLoginPage";
    }
}
