/*
 * Turns the reply to a clipboard search into a dialog on the given activity. Returned goods open
 * MultiPlatformGoodsDialog, while a failed call or a reply with no data opens SearchSuggestDialog
 * with the keyword. Closing either dialog reports request code 0 with RESULT_CANCELED and no data
 * to the optional callback. Nothing is shown when the activity is finishing or destroyed, so the
 * callback never fires in that case.
 */
package com.welsatra.card.vip.reactnative.module

import android.app.Activity
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.welsatra.card.vip.bean.MultiPlatformGoods
import com.welsatra.card.vip.net.bean.RespBean
import com.welsatra.card.vip.net.bean.TklSearchReqBean
import com.welsatra.card.vip.widget.CustomDialog
import com.welsatra.card.vip.widget.dialog.MultiPlatformGoodsDialog
import com.welsatra.card.vip.widget.dialog.SearchSuggestDialog
import com.ralradex.base.common.fragment.DelegateFragment
import delegate.net.http.client.call.core.ApiCall
import delegate.net.http.client.call.core.ApiCallback
import retrofit2.Call
import retrofit2.Response

class SearchResultCallback(
    private val activity: FragmentActivity,
    private val callback: DelegateFragment.ActivityResultCallback?,
    private val keyword: String
) : ApiCallback<TklSearchReqBean, RespBean<MultiPlatformGoods>> {
    override fun onSuccess(
        call: ApiCall<TklSearchReqBean, RespBean<MultiPlatformGoods>>,
        response: Response<RespBean<MultiPlatformGoods>>
    ) {
        // Showing a dialog on a finishing or destroyed activity would fail to attach its window,
        // so the reply is dropped.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        val goods = response.body()!!.data
        if (goods == null) {
            // Empty data goes through the failure path, so the user still sees the suggestion
            // dialog for the keyword.
            onFailure(call.rawCall, Exception("data is null"))
            return
        }
        val dialog: CustomDialog = MultiPlatformGoodsDialog(activity, goods)
        dialog.addOnDismissListener { di: DialogInterface ->
            onSuccessDialogDismiss(
                callback,
                di
            )
        }
        dialog.show()
    }

    override fun onFailure(call: Call<RespBean<MultiPlatformGoods>>, t: Throwable) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        // The keyword is the original clipboard text, so the user can retry it as an ordinary
        // search.
        val dialog: SearchSuggestDialog = SearchSuggestDialog(activity, keyword)
        dialog.addOnDismissListener { di: DialogInterface ->
            onErrorDialogDismiss(
                callback,
                di
            )
        }
        dialog.show()
    }

    private fun onSuccessDialogDismiss(
        callback: DelegateFragment.ActivityResultCallback?,
        di: DialogInterface
    ) {
        // Gives the same result as the error path, so the caller cannot tell from the callback
        // which dialog was closed.
        callback?.onActivityResult(
            0,
            Activity.RESULT_CANCELED,
            null
        )
    }

    private fun onErrorDialogDismiss(
        callback: DelegateFragment.ActivityResultCallback?,
        di: DialogInterface
    ) {
        callback?.onActivityResult(
            0,
            Activity.RESULT_CANCELED,
            null
        )
    }
}
