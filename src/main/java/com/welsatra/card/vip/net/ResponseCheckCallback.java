/*
 * Checks each response before delivery: a 401 opens the login screen, and a RespBean body with a
 * non-zero code is turned into an ApiException.
 */
package com.welsatra.card.vip.net;

import android.util.Log;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.login.views.NewLoginActivity;
import com.welsatra.card.vip.net.bean.RespBean;

import delegate.net.http.client.call.core.ApiException;
import delegate.net.http.client.call.core.NetDelegateCallback;

import retrofit2.Call;
import retrofit2.Response;

public class ResponseCheckCallback<ParamT, DataT> extends NetDelegateCallback<ParamT, DataT> {

    @Override
    protected <E> void handleResponse(Call<DataT> call, Response<E> response) throws Exception {
        // Unauthorized: open the login screen instead of handling the body
        if (response.code() == 401) {
            Log.e("testLogin","NetDelegateCallback 401 call:"+call.request().url().url().toString());
            NewLoginActivity.toNewLoginActivity(BcBuyApplication.getContext(), true);
            // Returning here means super.handleResponse never runs for a 401 response.
            return;
        }

        // The parent handles the response first, so the code check below runs only if that call
        // returns without throwing.
        super.handleResponse(call, response);
        E body = response.body();
        if (body instanceof RespBean) {
            RespBean bean = (RespBean) body;
            // Only code 0 passes. For example, code 1001 with a null msg throws ApiException(1001,
            // "Response not success"). A null body or one that is not a RespBean skips this check.
            if (bean.getCode() != 0) {
                throw new ApiException(bean.getCode(), bean.getMsg() == null ? "Response not success" : bean.getMsg());
            }
        }
    }
}
