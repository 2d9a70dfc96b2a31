/*
 * VIP center web page: sets its key and URL, lets the base fragment create itself, then shows a
 * loading dialog and adds a web view callback that holds this fragment.
 */
package com.welsatra.card.vip.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsatra.card.vip.config.AppConfig;

public class CenterVipFragment extends BaseWebViewFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so both are in place while the base class runs its own
        // onCreate.
        setSFKey("TEST_CENTER_URL");
        setUrl(AppConfig.WebUrls.centerUrl);

        super.onCreate(savedInstanceState);

        showLoadingDialog();
        addWebViewClientCallback(new CenterVipWebViewCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @NonNull
    @Override
    protected String getBackgroundName() {
        return "CenterVipPage";
    }
}
