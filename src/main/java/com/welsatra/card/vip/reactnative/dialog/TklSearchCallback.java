/*
 * Network callback for the clipboard search started by TklSearchAction. A response carrying data
 * shows a MultiPlatformGoodsDialog, while a failure or empty data shows a SearchSuggestDialog for
 * the same text. Either dialog calls the result listener with zeros and null when dismissed, which
 * is how the action learns to send its own dismiss. If the activity is finishing or destroyed,
 * nothing is shown and this class never calls the listener.
 */
package com.welsatra.card.vip.reactnative.dialog;

import androidx.fragment.app.FragmentActivity;

import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.TklSearchReqBean;
import com.welsatra.card.vip.widget.CustomDialog;
import com.welsatra.card.vip.widget.dialog.MultiPlatformGoodsDialog;
import com.welsatra.card.vip.widget.dialog.SearchSuggestDialog;
import com.ralradex.base.common.fragment.DelegateFragment;

import delegate.net.http.client.call.core.ApiCall;
import delegate.net.http.client.call.core.ApiCallback;

import retrofit2.Call;
import retrofit2.Response;

class TklSearchCallback implements ApiCallback<TklSearchReqBean, RespBean<MultiPlatformGoods>> {
    final TklSearchAction owner;
    final FragmentActivity activity;
    final String tkl;
    final DelegateFragment.ActivityResultCallback resultListener;

    TklSearchCallback(TklSearchAction owner, FragmentActivity activity, DelegateFragment.ActivityResultCallback resultListener, String tkl) {
        this.owner = owner;
        this.activity = activity;
        this.resultListener = resultListener;
        this.tkl = tkl;
    }

    @Override
    public void onSuccess(
            ApiCall<TklSearchReqBean, RespBean<MultiPlatformGoods>> call,
            Response<RespBean<MultiPlatformGoods>> response
    ) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        MultiPlatformGoods data = response.body().getData();
        if (data == null) {
            // Null data is handed to onFailure along with the raw call, so the user still gets the
            // suggestion dialog for the searched text.
            onFailure(call.getRawCall(), new Exception("data is null"));
            return;
        }
        CustomDialog multiPlatformGoodsDialog = new MultiPlatformGoodsDialog(activity, data);
        // The listener is copied to a local and null-checked, so a callback built without one
        // still shows the dialog but reports nothing.
        DelegateFragment.ActivityResultCallback callback = resultListener;
        multiPlatformGoodsDialog.addOnDismissListener(dialog -> {
            if (callback != null) {
                callback.onActivityResult(0, 0, null);
            }
        });
        multiPlatformGoodsDialog.show();
    }

    @Override
    public void onFailure(
            Call<RespBean<MultiPlatformGoods>> call,
            Throwable throwable
    ) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        CustomDialog searchSuggestDialog = new SearchSuggestDialog(activity, tkl);
        DelegateFragment.ActivityResultCallback callback = resultListener;
        searchSuggestDialog.addOnDismissListener(dialog -> {
            if (callback != null) {
                callback.onActivityResult(0, 0, null);
            }
        });
        searchSuggestDialog.show();
    }
}
