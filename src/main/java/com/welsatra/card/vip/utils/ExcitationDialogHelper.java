/*
 * Builds and controls a non-cancelable custom dialog with a fixed theme. Callers start with
 * create() and then call init or initWithAttachListener, which must run before show, dismissDialog
 * or getDialog return anything usable. The dialog, viewId and main-thread handler are package
 * fields that ShowViewTask and the other helper classes read directly.
 */
package com.welsatra.card.vip.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.excitation.view.ExcitationPage;
import com.welsatra.card.vip.widget.CustomDialog;

public class ExcitationDialogHelper {


	public interface ViewClickCallback {
		void onClick(View v);
	}

	public interface DismissCallback {
		void onDismiss();
	}

	CustomDialog dialog;

	Handler mainHandler = new Handler(Looper.getMainLooper());

	Runnable showViewTask = new ShowViewTask(this);

	int viewId;

	private static final long DISMISS_DELAY_MS = 3000;
	private ExcitationPage excitationPage;

	private String actionTag = "cancel";//取消操作标志，cancel表示点击取消

	public static ExcitationDialogHelper create() {
		return new ExcitationDialogHelper();
	}


	public String getActionTag() {
		return actionTag;
	}

	public void show() {
		dialog.show();

	}

	/**
	 * Clears every callback and message on the main handler, including showViewTask if it was
	 * posted.
	 */
	public void cancelPendingTasks() {
		if (mainHandler != null) {
			mainHandler.removeCallbacksAndMessages(null);
		}
	}

	public ExcitationDialogHelper initWithAttachListener(Context context,
	                                                     int contentViewId, int viewId, final ViewClickCallback listener) {
		dialog = CustomDialog.builder(context).setCustomView(contentViewId)
				.setThemeResId(R.style.excitationdialogstyle)
				.setOnViewCreated(new ClickForwarder(this,listener)).build();
		// Not cancelable, so a back press or an outside touch does not close it.
		dialog.setCancelable(false);
		dialog.setAttachWindowListener(new AttachListener(this,viewId));
		// Set after the attach listener is registered; ShowViewTask reads this value at the time
		// it runs.
		this.viewId = viewId;
		return this;
	}

	public CustomDialog getDialog() {
		return dialog;
	}

	public ExcitationDialogHelper init(Context context, int contentViewId, final ViewClickCallback listener) {
		dialog =
				CustomDialog.builder(context).setCustomView(contentViewId)
						.setThemeResId(R.style.excitationdialogstyle)
						.setOnViewCreated(new ViewClickAdapter(this,listener)).build();
		dialog.setCancelable(false);
		return this;
	}

	public void dismissDialog(){
		// Dismisses first, then drops pending main-thread work so none of it runs against the
		// closed dialog.
		dialog.dismiss();
		cancelPendingTasks();
	}

	public void setExcitationPage(ExcitationPage excitationPage) {
		this.excitationPage=excitationPage;
	}

	public void setActionTag(String actionTag) {
		this.actionTag = actionTag;
	}
}
