/*
 * Wraps an activity launch as a PopupQueue entry. show2 starts the intent for a result through
 * DelegateFragment. The result, via ActivityResultForwarder, fires the queue's dismiss listener so
 * the queue can move on.
 */
package com.welsatra.card.vip.manager;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ralradex.base.common.fragment.DelegateFragment;

final class DownloadDialogHost implements PopupQueue.Showable {
    final FragmentActivity activity;
    final Intent intent;
    /**
     * Set by the queue and read by ActivityResultForwarder; it stays null until setDismissListener
     * is called.
     */
    PopupQueue.DismissListener dismissListener;

    DownloadDialogHost(FragmentActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void show2() {
        DelegateFragment.startActivityForResult(activity, intent, new ActivityResultForwarder(this));
    }

    @Override
    public void dismiss2() {

    }

    @Override
    public void setDismissListener(PopupQueue.DismissListener listener) {
        dismissListener = listener;
    }
}
