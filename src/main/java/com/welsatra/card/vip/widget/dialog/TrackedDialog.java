/*
 * Dialog subclass that reports its show and dismiss to DialogBridge. It keeps the caller's dismiss
 * listener in a field instead of handing it to the base class, and show installs a
 * DialogDismissForwarder that calls that listener and then notifies the bridge.
 */
package com.welsatra.card.vip.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsatra.card.vip.reactnative.dialog.DialogBridge;

public class TrackedDialog extends Dialog {

    DialogInterface.OnDismissListener dismissListener = null;
    Context context = null;

    public TrackedDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        // Not passed to super, so the forwarder set in show remains the base-class listener and
        // the caller's listener is reached through it.
        this.dismissListener = listener;
    }

    @Override
    public void show() {
        // Reinstalled on every show; the bridge is notified before super.show puts the dialog on
        // screen.
        super.setOnDismissListener(new DialogDismissForwarder(this));
        DialogBridge.getInstance().notifyPureNativeShow(context,this);
        super.show();
    }

    public TrackedDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected TrackedDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }
}
