/*
 * Handles the result of the red packet prop update for a NewUserRedPacketDialog: success swaps the
 * red packet dialog for the open-web dialog, and failure hides the loading indicator and shows a
 * network error toast.
 */
package com.welsatra.card.vip.widget.dialog;

import android.widget.Toast;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.R;
import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.UpdatePropReq;
import com.welsatra.card.vip.net.bean.UpdatePropResp;
import com.ralradex.base.common.runtime.LogUtils;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

class UpdatePropCallback2 implements ApiCallback<UpdatePropReq, RespBean<UpdatePropResp>> {

    final NewUserRedPacketDialog owner;

    UpdatePropCallback2(NewUserRedPacketDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ApiCall<UpdatePropReq, RespBean<UpdatePropResp>> call, Response<RespBean<UpdatePropResp>> response) {
        // The open-web dialog is shown before the red packet dialog is dismissed, so a dialog
        // stays on screen throughout; the response body is not inspected.
        owner.showOpenWebDialog();
        owner.dismissRedPacketDialog();
    }

    @Override
    public void onFailure(Call<RespBean<UpdatePropResp>> call, Throwable t) {
        // The field may already be null if the user closed the dialog while the request was
        // running.
        if (owner.redPacketDialog != null) {
            owner.redPacketDialog.dismissLoading();
        }
        LogUtils.logThrowable(t.getMessage(), t);
        // Uses the application instance as context, so the toast does not depend on the dialog
        // still being attached.
        Toast.makeText(BcBuyApplication.getInstanceOfApp(), R.string.text_network_error_tips, Toast.LENGTH_LONG).show();
    }
}
