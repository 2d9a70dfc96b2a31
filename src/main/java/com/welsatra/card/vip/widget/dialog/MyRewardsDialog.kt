/*
 * Full-screen dialog that cannot be closed by tapping outside and loads the turntable reward
 * records as soon as it is constructed. fetchData runs the request in a MainScope. A non-empty
 * list fills rv_main, and an empty or missing result reveals tv_not_data. The bindCallback block
 * shows that same view with a retry message instead. Dismissing the dialog cancels the scope, so a
 * request still pending stops with it.
 */
package com.welsatra.card.vip.widget.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsatra.card.vip.R
import com.welsatra.card.vip.adapter.MyRewardsAdapter
import com.welsatra.card.vip.coroutine.launchSafe
import com.welsatra.card.vip.net.ApiClient
import com.welsatra.card.vip.net.api.MarketApi
import com.welsatra.card.vip.net.call.CallAwaiter
import com.welsatra.card.vip.widget.CustomDialog
import com.welsatra.card.vip.widget.decoration.LinearSpaceDecoration
import com.ralradex.base.common.runtime.ScreenUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * 我的奖励记录
 */
class MyRewardsDialog(context: Context) : CustomDialog(context) {

    /**
     * Owned by this dialog and cancelled from onDismissCancelScope when it is dismissed.
     */
    val scope = MainScope()
    val marketApi: MarketApi = ApiClient.getInstance().createService(MarketApi::class.java)

    init {
        setOutsideCancelable(false)
        setContentView(R.layout.dialog_turntable_rewards)
        setDimAmount(0.85f)
        // Height is the screen height in pixels rather than MATCH_PARENT, so the dialog covers the
        // whole screen.
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(context))
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { onCloseClicked(it) }

        addOnDismissListener {
            onDismissCancelScope(it)
        }
        fetchData()
    }

    private fun onCloseClicked(it: View?) {
        dismiss()
    }

    fun fetchData() {
        showLoading()
        scope.launchSafe {
            dismissLoading()
            val resp = CallAwaiter.awaitResp(marketApi.turntableRewards)
            when {
                // Only a non-empty list counts as data; the cast takes it as a raw list, and the
                // elements go to MyRewardsAdapter without a type check.
                resp.hasData() && (resp.data as List<*>).isNotEmpty() -> {
                    val context = context
                    // The layout manager and a dp_4 spacing decoration are attached on each
                    // successful load, before the adapter is set.
                    findViewById<RecyclerView>(R.id.rv_main).setLayoutManager(
                        LinearLayoutManager(context)
                    )
                    //添加间隔
                    findViewById<RecyclerView>(R.id.rv_main).addItemDecoration(
                        LinearSpaceDecoration(context.resources.getDimensionPixelSize(R.dimen.dp_4))
                    )
                    findViewById<RecyclerView>(R.id.rv_main).adapter = MyRewardsAdapter(
                        context, resp.data as List<*>
                    )
                }
                else -> {
                    findViewById<TextView>(R.id.tv_not_data).visibility = View.VISIBLE
                }
            }
        }.bindCallback {
            // The bindCallback block hides loading and replaces the empty-state text with the
            // network-error retry message.
            dismissLoading()
            val tv = findViewById<TextView>(R.id.tv_not_data)
            tv.visibility = View.VISIBLE
            tv.text = context.getString(R.string.str_rewards_network_error_retry)
        }

    }

    private fun onDismissCancelScope(it: DialogInterface?) {
        scope.cancel()
    }

}
