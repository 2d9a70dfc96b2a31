/*
 * Sets up a web-view page whose key and start URL are assigned before the base onCreate runs. It
 * then shows a loading dialog and adds an ExcitationWebViewCallback bound to this fragment, and
 * each onShow also fires an earn-cash analytics event.
 */
package com.welsatra.card.vip.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsatra.card.vip.config.AppConfig;
import com.ralradex.analytics.events.PageEvents;

public class ExcitationFragment extends BaseWebViewFragment {
  @Override
  public void onCreate(@Nullable Bundle bundle) {
    this.setSFKey("TEST_EXCITATION_URL");
    this.setUrl(AppConfig.WebUrls.excitationBaseUrl);
    super.onCreate(bundle);
    this.showLoadingDialog();
    this.addWebViewClientCallback(new ExcitationWebViewCallback(this));
  }

  @Override
  protected void onShow() {
    super.onShow();
    PageEvents.EarnCashEvents.showEarnCash();
  }

  @NonNull
  @Override
  protected String getBackgroundName() {
    return "ExcitationPage";
  }
}
