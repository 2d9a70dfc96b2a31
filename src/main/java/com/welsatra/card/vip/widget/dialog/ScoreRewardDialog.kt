/*
 * Reward confirmation dialog. Tapping tv_confirm logs a tracking event and submits a prop update
 * of 100 gold for the app_score event, while a progress dialog waits for UpdatePropCallback. Each
 * of the three constructors repeats the same setup: it inflates dialog_score_reward, styles the
 * window, wires the confirm click and keeps the caller's context in a weak reference. That
 * reference goes to DialogBridge on show and on dismiss, so the bridge hears about this native
 * dialog at both ends of its life. The loading dialog is created lazily, reused, and hidden
 * through the companion's hideLoading.
 */
package com.welsatra.card.vip.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welsatra.card.vip.R
import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.net.bean.UpdatePropReq
import com.welsatra.card.vip.reactnative.dialog.DialogBridge
import com.welsatra.card.vip.widget.ProgressDialog
import com.ralradex.analytics.events.CommonEvents
import com.ralradex.base.common.runtime.ThreadUtils
import java.lang.ref.WeakReference

/**
 * 五星好评 Dialog
 */
class ScoreRewardDialog : Dialog, View.OnClickListener {

    /**
     * Starts empty and is set at the end of every constructor; since it is weak, get() can return
     * null once the context is collected, and that null is what DialogBridge receives.
     */
    var contextRef = WeakReference<Context>(null)

    constructor(context: Context) : super(context, R.style.dialogstyle) {
        // this.context is the dialog's own context, used for inflation and styling, while the raw
        // constructor argument is what the weak reference keeps.
        setContentView(LayoutInflater.from(this.context).inflate(R.layout.dialog_score_reward, null, false))
        applyWindowStyle(this.context)

        findViewById<View>(com.mmecc.domi.R.id.tv_confirm).setOnClickListener(this)
        contextRef = WeakReference<Context>(context)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        setContentView(LayoutInflater.from(this.context).inflate(R.layout.dialog_score_reward, null, false))
        applyWindowStyle(this.context)

        findViewById<View>(com.mmecc.domi.R.id.tv_confirm).setOnClickListener(this)
        contextRef = WeakReference<Context>(context)
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {
        setContentView(LayoutInflater.from(this.context).inflate(R.layout.dialog_score_reward, null, false))
        applyWindowStyle(this.context)

        findViewById<View>(com.mmecc.domi.R.id.tv_confirm).setOnClickListener(this)
        contextRef = WeakReference<Context>(context)
    }

    private var loadingDialog: ProgressDialog? = null

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * 提交 评分
     */
    private fun submitScore() {
        val req = UpdatePropReq()
        req.gold = 100
        req.event = "app_score"
        showLoading()
        // The callback holds this dialog so it can hide the loading and, on success, dismiss it.
        UserManager.getInstance().updateProp(req, UpdatePropCallback(this))
    }

    private fun showLoading() {
        showLoadingDialog(context.getString(R.string.str_marketscore_loading))
    }

    override fun onClick(view: View) {
        if (view.id == com.mmecc.domi.R.id.tv_confirm) {
            CommonEvents.PopupEvents.trackRatingSuccessPopupClick("确认", UserManager.getInstance().token)
            submitScore()
        }
    }

    /**
     * Wraps the given listener, even a null one, so DialogBridge is notified before it runs; the
     * bridge hears about dismissal only after this setter has been called.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener {
            DialogBridge.getInstance().notifyPureNativeDismiss(contextRef.get(), this)
            listener?.onDismiss(it)
        }
    }

    override fun show() {
        super.show()
        DialogBridge.getInstance().notifyPureNativeShow(contextRef.get(), this)
    }

    private fun showLoadingDialogDelayed(message: String) {
        // Skips loading once this dialog is no longer showing, as when the posted task runs after
        // dismissal.
        if (!isShowing) {
            return
        }
        // Created once with the first message; later calls reuse it and keep that first message.
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.create(context)
            loadingDialog?.setMessage(message)
            loadingDialog?.setCanceledOnTouchOutside(false)
        }
        loadingDialog?.show()

    }

    private fun showLoadingDialog(message: String) {
        // Posted to the main thread so the progress dialog is shown there whatever thread asked
        // for it.
        ThreadUtils.runOnMainThread {
            showLoadingDialogDelayed(message)
        }
    }

    private fun applyWindowStyle(context: Context) {
        if (window == null) {
            return
        }
        val lp = window?.attributes
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)

        lp?.gravity = Gravity.CENTER
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    companion object {
        fun hideLoading(dialog: ScoreRewardDialog) {
            dialog.dismissLoadingDialog()
        }
    }
}
