/*
 * Dismiss callback: when the helper's dialog closes, it logs the dialog's content view and the
 * stored view id, then schedules the helper's showViewTask on its main handler to run 3000 ms
 * later.
 */
package com.welsatra.card.vip.utils;

import com.ralradex.base.common.runtime.LogUtils;

class AttachListener implements ExcitationDialogHelper.DismissCallback {
    final ExcitationDialogHelper helper;
    final int viewId;

    AttachListener(ExcitationDialogHelper excitationDialogHelper, int i) {
        this.helper = excitationDialogHelper;
        viewId = i;
    }

    @Override
    public void onDismiss() {
        StringBuilder sb = new StringBuilder();
        sb.append("onAttachWindow is excuted,dialog.getContentView()!=null ?");
        sb.append(helper.dialog.getContentView());
        LogUtils.log(sb.toString());
        LogUtils.log("onAttachWindow is excuted,viewId is :" + viewId);
        this.helper.mainHandler.postDelayed(this.helper.showViewTask, 3000L);
    }
}
