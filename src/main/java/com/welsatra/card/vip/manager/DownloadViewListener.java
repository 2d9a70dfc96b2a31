/*
 * Receives download callbacks from UpdateService and updates the download dialog built in
 * AppUtils.showDownloadDialog. Success turns the action button into an install launcher. Failure
 * turns it into a retry that restarts the download with this same listener, so the same views keep
 * tracking it. Forced updates never get a cancel or background button from this class.
 */
package com.welsatra.card.vip.manager;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.activity.UpdateService;
import com.welsatra.card.vip.bean.PkgUpdateBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import dialog.common.base.CommonDialog;

final class DownloadViewListener implements UpdateService.DownloadListener2 {
    final ProgressBar progressBar;
    final TextView titleView;
    final TextView actionView;
    final Context context;
    final PkgUpdateBean bean;
    final TextView cancelView;
    final CommonDialog dialog;

    DownloadViewListener(ProgressBar progressBar, TextView titleView, TextView actionView, Context context, PkgUpdateBean bean, TextView cancelView, CommonDialog dialog) {
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.actionView = actionView;
        this.context = context;
        this.bean = bean;
        this.cancelView = cancelView;
        this.dialog = dialog;
    }

    @Override
    public void onLoadSuccess(String file) {
        titleView.setText(R.string.str_packagemanager_load_success);
        progressBar.setVisibility(View.GONE);
        actionView.setVisibility(View.VISIBLE);
        actionView.setText(R.string.str_packagemanager_goto_load);
        actionView.setOnClickListener(v -> {
            context.startActivity(UpdateService.getInstallIntent(context, file));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Only a non-forced update gets a cancel button; a forced one leaves install as the only
        // choice.
        if (!bean.isForce()) {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(R.string.abroad_cancel);
            cancelView.setOnClickListener(v -> {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void error() {
        titleView.setText(R.string.str_packagemanager_load_error);
        actionView.setVisibility(View.VISIBLE);
        actionView.setText(R.string.text_redownload);
        actionView.setOnClickListener(view -> {
            titleView.setText(R.string.str_packagemanager_load_progress);
            // This mirrors showDownloadDialog's setup: non-forced downloads get the background
            // button back, while forced ones hide the action button until the next result.
            if (!bean.isForce()) {
                actionView.setText(R.string.text_download_background);
                actionView.setOnClickListener(view1 -> {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                });
            } else {
                actionView.setVisibility(View.GONE);
            }
            AppUtils.startDownload(context, bean.getApkUrl(), bean.getMd5(), this);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public void update(int progress) {
        progressBar.setProgress(progress);
    }
}
