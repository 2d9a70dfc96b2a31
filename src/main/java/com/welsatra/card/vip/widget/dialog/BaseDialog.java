package com.welsatra.card.vip.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base of the app's own dialogs: a TrackedDialog (shows and dismisses reach DialogBridge) that
 * DialogManager can close all at once on a session reset.
 */
public class BaseDialog extends TrackedDialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The dismiss listener in force, which subclasses call themselves when they decide not to show.
     */
    @Nullable
    public DialogInterface.OnDismissListener getListener() {
        return dismissListener;
    }

    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * An overlay dialog draws above other apps' windows (the caller holds the overlay permission).
     */
    public void setOverlay(boolean overlay) {
        Window window = getWindow();
        if (!overlay || window == null) {
            return;
        }
        window.setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE);
    }

    @Override
    public void show() {
        DialogManager.add(this);
        super.show();
    }

    @Override
    public void dismiss() {
        DialogManager.remove(this);
        super.dismiss();
    }
}
