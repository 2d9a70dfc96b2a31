/*
 * Confirmation screen after a successful password reset. onCreate binds the layout, attaches a
 * ResetSuccessPresenter for the bound actions and logs a page-view event.
 */
package com.welsatra.card.vip.login.views;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.listener.ResetSuccessPresenter;
import com.welsatra.card.vip.base.BaseActivity;
import com.welsatra.card.vip.databinding.ActivityResetSuccessBinding;
import com.ralradex.analytics.events.CommonEvents;

import org.jetbrains.annotations.NotNull;

/**
 * @Desc 重置密码成功提示页面
 */
public class ResetSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept only as a local, since nothing else in this class touches the views after setup.
        ActivityResetSuccessBinding dataBind = DataBindingUtil.setContentView(this, R.layout.activity_reset_success);
        dataBind.setResetSuccessListener(new ResetSuccessPresenter(this));
        CommonEvents.trackPageView("\u91cd\u7f6e\u6210\u529f\u9875");
    }

    @Override
    @NonNull
    @NotNull
    protected String getBackgroundName() {
        return "ResetSuccessActivity";

    }
}
