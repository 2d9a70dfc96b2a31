/*
 * Handles the result of a package-update API call. Either outcome first dismisses the progress
 * dialog, then calls AppUtils.showUpdateDialog with the stored context, force flag and result
 * callback. It passes true and the response data on success, or false and null on failure.
 */
package com.welsatra.card.vip.manager;

import android.content.Context;

import com.welsatra.card.vip.bean.PkgUpdateBean;
import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.widget.ProgressDialog;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

final class PkgUpdateCallback implements ApiCallback<Object, RespBean<PkgUpdateBean>> {

    final ProgressDialog dialog;

    final Context context;

    /**
     * Passed through unchanged to showUpdateDialog on both paths.
     */
    final boolean force;

    final AppUtils.ResultCallback callback;

    PkgUpdateCallback(ProgressDialog dialog, Context context, boolean force, AppUtils.ResultCallback callback) {
        this.dialog = dialog;
        this.context = context;
        this.force = force;
        this.callback = callback;
    }



    @Override
    public void onSuccess(ApiCall<Object, RespBean<PkgUpdateBean>> call, Response<RespBean<PkgUpdateBean>> response) {
        dialog.dismiss();
        AppUtils.showUpdateDialog(context, true, response.body().getData(), force, callback,null);
    }

    @Override
    public void onFailure(Call<RespBean<PkgUpdateBean>> call, Throwable t) {
        this.dialog.dismiss();
        AppUtils.showUpdateDialog(context, false, null, force, callback, null);
    }
}
