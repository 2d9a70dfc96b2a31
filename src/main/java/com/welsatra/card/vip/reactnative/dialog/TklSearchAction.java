/*
 * Takes clipboard text from the params, looks it up with GoodsApi.searchTkl, and lets
 * TklSearchCallback show either a goods dialog or a search-suggestion dialog on the activity for
 * activityToken. Every early return sends dismiss. On the search path, dismiss is sent once the
 * shown dialog is dismissed, through the result callback.
 */
package com.welsatra.card.vip.reactnative.dialog;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.api.service.GoodsApi;
import com.welsatra.card.vip.net.bean.TklSearchReqBean;
import com.welsatra.card.vip.reactnative.base.ContextKeyManager;
import com.facebook.react.bridge.ReadableMap;
import com.ralradex.base.common.fragment.DelegateFragment;

class TklSearchAction extends DialogAction {

    TklSearchAction(String targetId, String activityToken) {
        super(targetId, activityToken);
    }

    /**
     * Text containing FromUri counts as coming from a link and is not searched.
     */
    private boolean isFromUriLink(String clipString) {
        return clipString != null && clipString.contains("FromUri");
    }

    @Override
    public void execute(ReadableMap params) {
        handleRequest(targetId, activityToken, params);
    }

    public void handleRequest(String dialogToken, String activityToken, ReadableMap params) {
        if (dialogToken == null || activityToken == null || params == null) {
            dismiss();
            return;
        }
        // The fields are overwritten so that dismiss reports to the token passed in here.
        this.activityToken = activityToken;
        this.targetId = dialogToken;
        Activity activity = ContextKeyManager.getInstance().getActivity(activityToken);
        String clipString = params.getString("clipString");
        if (clipString == null || isFromUriLink(clipString)) {
            dismiss();
            return;
        }
        // The callback and its dialogs take a FragmentActivity, and a missing activity also fails
        // the instanceof check. ensureUserInfo must return true before any request is made.
        if (!(activity instanceof FragmentActivity) || !UserManager.getInstance().ensureUserInfo()) {
            dismiss();
            return;
        }
        searchTkl((FragmentActivity) activity, clipString, (requestCode, resultCode, data) -> {
            dismiss();
        });
    }

    private void searchTkl(
            FragmentActivity activity,
            String tkl,
            DelegateFragment.ActivityResultCallback resultListener
    ) {
        GoodsApi api = ApiClient.getInstance().createService(GoodsApi.class);
        TklSearchReqBean reqBean = new TklSearchReqBean();
        reqBean.setTkl(tkl);
        api.searchTkl(reqBean).enqueue(
                new TklSearchCallback(this, activity, resultListener, tkl)
        );
    }

}
