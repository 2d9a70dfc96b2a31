package com.welsatra.card.vip.widget.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welsatra.card.vip.R
import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.search.views.SearchActivity
import com.welsatra.card.vip.utils.ClipboardUtils
import com.welsatra.card.vip.widget.CustomDialog
import com.ralradex.analytics.events.CommonEvents
import com.ralradex.analytics.events.PageEvents
import java.util.regex.Pattern

class SearchSuggestDialog(context: Context, val searchText: String) : CustomDialog(context),
    View.OnClickListener {
    init {
        try {
            // Changing the window type can fail; the error is logged and the dialog is still built
            // with its default type.
            window?.setType(1000)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        setContentView(R.layout.ac_dialog2)
        findViewById<TextView>(R.id.ss).text = searchText
        findViewById<TextView>(R.id.tv_select_taobao).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_select_jd).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_select_pdd).setOnClickListener(this)
        findViewById<ImageView>(R.id.im_delete).setOnClickListener(this)
        findViewById<ImageView>(R.id.im_delete).setColorFilter(Color.argb(255, 102, 102, 102))
    }

    // True when the text is empty or consists only of characters not worth searching for
    private fun matchesSearchPattern(s: String?): Boolean {
        if (s.isNullOrEmpty()) return true
        // Whole-string match. The VIP pattern omits Latin letters: "abc 12" is rejected for other
        // users but shown to VIP users, while "12 ,." is rejected for both.
        val pattern =
            if (UserManager.getInstance().isVip) "[0-9 ~!@#\$%^&*()<>?\"',.;/{}\\[\\]\u3010\u3011\\-+`\u00b7\u300a\u300b\uffe5\uff08\uff09\u201c\u201d\uff0c\uff1b\u3002=]+" else "[a-zA-Z0-9 ~!@#\$%^&*()<>?\"',.;/{}\\[\\]\u3010\u3011\\-+`\u00b7\u300a\u300b\uffe5\uff08\uff09\u201c\u201d\uff0c\uff1b\u3002=]+"
        return Pattern.matches(pattern, s)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_select_taobao -> {
                CommonEvents.PopupEvents.trackCopyNotFoundPopupClick(
                    "淘宝",
                    UserManager.getInstance().token
                )
                // These three buttons use platform index 0, 1 and 2;
                // MultiPlatformGoodsDialog.getPlatformIndex produces the same range.
                SearchActivity.toSearchActivity(context, searchText, 0)
                dismiss()
            }

            R.id.tv_select_jd -> {
                CommonEvents.PopupEvents.trackCopyNotFoundPopupClick(
                    "京东",
                    UserManager.getInstance().token
                )
                SearchActivity.toSearchActivity(context, searchText, 1)
                dismiss()
            }

            R.id.tv_select_pdd -> {
                CommonEvents.PopupEvents.trackCopyNotFoundPopupClick(
                    "拼多多",
                    UserManager.getInstance().token
                )
                SearchActivity.toSearchActivity(context, searchText, 2)
                dismiss()
            }

            R.id.im_delete -> {
                CommonEvents.PopupEvents.trackCopyNotFoundPopupClick(
                    "关闭",
                    UserManager.getInstance().token
                )
                dismiss()
            }

            else -> {
            }
        }
    }

    override fun show() {
        // Rejected text never shows; the listener is notified directly so anything waiting on
        // dismissal still proceeds.
        if (matchesSearchPattern(searchText)) {
            dismiss()
            listener?.onDismiss(this)
            return
        }
        PageEvents.ClipboardEvents.showSimilarGood(searchText)
        // The clipboard is cleared only when the dialog actually shows; rejected text stays on the
        // clipboard.
        ClipboardUtils.clearClipboard(context)
        super.show()
    }
}
