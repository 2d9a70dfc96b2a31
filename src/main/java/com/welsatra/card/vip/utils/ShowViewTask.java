/*
 * Reveals the helper's tracked view. On run it looks up viewId in the dialog's content view and
 * makes that view visible if it exists and is hidden, logging each step. It reads owner.dialog and
 * owner.viewId at run time, so the dialog must be built before it runs, and cancelPendingTasks
 * removes it if it was posted to the main handler.
 */
package com.welsatra.card.vip.utils;

import android.view.View;

import com.ralradex.base.common.runtime.LogUtils;

class ShowViewTask implements Runnable {
    final ExcitationDialogHelper owner;

    ShowViewTask(ExcitationDialogHelper helper) {
        owner = helper;
    }

    @Override
    public void run() {
        LogUtils.log("Runnable is excuted,dialog.getContentView()!=null ?" + owner.dialog.getContentView());
        if (owner.dialog.getContentView() != null && owner.dialog.getContentView().findViewById(owner.viewId) != null) {
            LogUtils.log("dialog.getContentView().findViewById(viewId)!=null");
            if (owner.dialog.getContentView().findViewById(owner.viewId).getVisibility() != View.VISIBLE) {
                LogUtils.log("Runnable is excuted");
                owner.dialog.getContentView().findViewById(owner.viewId).setVisibility(View.VISIBLE);
            }
        }
    }
}
