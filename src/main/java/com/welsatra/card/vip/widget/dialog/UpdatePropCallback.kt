/*
 * Finishes the score submission started by ScoreRewardDialog. Both outcomes hide the loading
 * dialog. Success then dismisses the reward dialog without reading the response, while failure
 * leaves it open and shows a long network-error toast only if it is still visible.
 */
package com.welsatra.card.vip.widget.dialog

import android.widget.Toast
import com.welsatra.card.vip.BcBuyApplication
import com.welsatra.card.vip.R
import com.welsatra.card.vip.net.bean.RespBean
import com.welsatra.card.vip.net.bean.UpdatePropReq
import com.welsatra.card.vip.net.bean.UpdatePropResp
import delegate.net.http.client.call.core.ApiCallback
import delegate.net.http.client.call.core.ApiCall
import retrofit2.Call
import retrofit2.Response

class UpdatePropCallback(private val dialog: ScoreRewardDialog) :
        ApiCallback<UpdatePropReq, RespBean<UpdatePropResp>> {


    override fun onSuccess(call: ApiCall<UpdatePropReq, RespBean<UpdatePropResp>>?, response: Response<RespBean<UpdatePropResp>>?) {
        ScoreRewardDialog.Companion.hideLoading(dialog)
        dialog.dismiss()
    }

    override fun onFailure(call: Call<RespBean<UpdatePropResp>>?, t: Throwable?) {
        ScoreRewardDialog.Companion.hideLoading(dialog)
        // The toast uses the application context, so it does not depend on the dialog's context
        // staying valid.
        if (dialog.isShowing) {
            Toast.makeText(BcBuyApplication.getAppContext(),R.string.text_network_error_tips, Toast.LENGTH_LONG).show()
        }
    }
}
