/*
 * Works like TklSearchCallback, but is owned by an RNDialogReactModule instead of a
 * TklSearchAction. Data in the response shows a MultiPlatformGoodsDialog, and a failure or null
 * data shows a SearchSuggestDialog for the searched text. Dismissing either dialog calls the
 * result listener with zeros and null.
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

class TklSearchCallbackWithModule implements ApiCallback<TklSearchReqBean, RespBean<MultiPlatformGoods>> {
    final RNDialogReactModule module;
    final FragmentActivity activity;
    final String tkl;
    final DelegateFragment.ActivityResultCallback resultListener;

    TklSearchCallbackWithModule(RNDialogReactModule module, FragmentActivity activity, DelegateFragment.ActivityResultCallback resultListener, String tkl) {
        this.module = module;
        this.activity = activity;
        this.resultListener = resultListener;
        this.tkl = tkl;
    }

    @Override
    public void onSuccess(
            ApiCall<TklSearchReqBean, RespBean<MultiPlatformGoods>> call,
            Response<RespBean<MultiPlatformGoods>> response
    ) {
        // A finishing or destroyed activity means no dialog and no listener call, so whatever
        // waits on the listener hears nothing.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        MultiPlatformGoods multiPlatformGoods = response.body().getData();
        if (multiPlatformGoods == null) {
            // Null data reuses the failure path through the raw call, so the searched text is
            // offered as a suggestion instead.
            onFailure(call.getRawCall(), new Exception("data is null"));
            return;
        }
        CustomDialog multiPlatformGoodsDialog = new MultiPlatformGoodsDialog(activity, multiPlatformGoods);
        // Copied to a local and null-checked, so a null listener still lets the dialog show.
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
        // The suggestion dialog is built from tkl, the text that was searched.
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
