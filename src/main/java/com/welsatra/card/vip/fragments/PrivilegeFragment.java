/*
 * Web page fragment for the privilege page. It sets the SF key and base URL, then runs the base
 * onCreate. After that it shows a loading dialog, which PageFinishedCallback closes when a page
 * finishes loading. On first show it initializes the DialogBridge anchor project, then configures
 * it with the activity, the "RNWebRight" tag and this page's id.
 */
package com.welsatra.card.vip.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsatra.card.vip.cache.OnReadyListener;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.reactnative.dialog.DialogBridge;

public class PrivilegeFragment extends BaseWebViewFragment {
    private OnReadyListener dialogAction;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The key and URL are assigned before super.onCreate, so they are already set while the
        // base onCreate runs.
        setSFKey("TEST_PRIVILEGE_URL");
        setUrl(AppConfig.WebUrls.privilegeBaseUrl);
        super.onCreate(savedInstanceState);

        showLoadingDialog();
        addWebViewClientCallback(new PageFinishedCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onFirstShow() {
        super.onFirstShow();
        // initAnchorProject is called before configAnchorProject on the same DialogBridge
        // instance.
        DialogBridge.getInstance().initAnchorProject();
        DialogBridge.getInstance().configAnchorProject(getActivity(), "RNWebRight", getPageId());
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    @NonNull
    protected String getBackgroundName() {
        return "PrivilegePage";
    }
}
