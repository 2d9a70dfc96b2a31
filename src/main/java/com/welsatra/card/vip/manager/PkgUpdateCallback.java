package com.welsatra.card.vip.manager;

import android.content.Context;

import com.welsatra.card.vip.bean.PkgUpdateBean;
import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.widget.ProgressDialog;

import d.a.a.a.c.a.c_2;
import d.a.a.a.c.a.j;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Dismisses the progress dialog in both outcomes. It then shows the update dialog with true and
 * the response data, or with false and null.
 */
final class PkgUpdateCallback implements j<Object, RespBean<PkgUpdateBean>> {

    final ProgressDialog dialog;

    final Context context;

    final boolean force;

    final AppUtils.ResultCallback callback;

    PkgUpdateCallback(ProgressDialog dialog, Context context, boolean force, AppUtils.ResultCallback callback) {
        this.dialog = dialog;
        this.context = context;
        this.force = force;
        this.callback = callback;
    }



    @Override
    public void a(c_2<Object, RespBean<PkgUpdateBean>> call, Response<RespBean<PkgUpdateBean>> response) {
        dialog.dismiss();
        AppUtils.showUpdateDialog(context, true, response.body().getData(), force, callback,null);
    }

    @Override
    public void a(Call<RespBean<PkgUpdateBean>> call, Throwable t) {
        this.dialog.dismiss();
        AppUtils.showUpdateDialog(context, false, null, force, callback, null);
    }
}
