/*
 * Dialog that hosts a React Native component in its own ReactRootView, shown full-screen and
 * transparent. The constructor binds the dialog to a token in DialogTokenManager and builds launch
 * props from dialogToken, componentName, backgroundName and the caller's props. It then starts the
 * component and installs the dismiss and back-key listeners. Dismissal always runs
 * ReactDialogDismissListener, which reports the token to JS and tears down the root view; a
 * listener set by a caller is kept aside and called from there.
 */
package com.welsatra.card.vip.reactnative.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.reactnative.base.RNBaseManager;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.ralradex.base.common.runtime.LogUtils;

public class ReactNativeDialog extends Dialog {

    /**
     * Holds the caller's dismiss listener. setOnDismissListener keeps the internal listener on the
     * dialog, and ReactDialogDismissListener calls this one.
     */
    DialogInterface.OnDismissListener userDismissListener = null;
    DialogInterface.OnDismissListener dismissListener = new ReactDialogDismissListener(this);

    /**
     * Set to null by the dismiss listener once the React application has been unmounted and
     * detached.
     */
    ReactRootView rootView;

    private ReactNativeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The window matches its parent in both directions, with a transparent background, no decor
     * padding and a dim amount of zero, so the React content fills the screen and nothing behind
     * it is darkened.
     */
    private void applyFullScreenWindow(Context context) {
        if (getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        params.gravity = Gravity.CENTER;
        int w = WindowManager.LayoutParams.MATCH_PARENT;
        int h = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = w;
        params.height = h;
        params.dimAmount = 0;
        getWindow().setAttributes(params);
    }

    /**
     * Overridden so callers cannot replace the internal listener: theirs is stored and invoked
     * from inside it.
     */
    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        this.userDismissListener = listener;
        super.setOnDismissListener(dismissListener);
    }

    private ReactNativeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private ReactNativeDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * A null dialogToken gets a new UUID token; a given token is bound as is, and bindToken's
     * clash result is ignored.
     */
    ReactNativeDialog(Context context, String componentName, ReadableMap props, String dialogToken, String backgroundName, boolean useNestedMap) {
        this(context, R.style.dialogstyle);
        if (dialogToken == null) {
            dialogToken = DialogTokenManager.getInstance().getOrCreateToken(this);
        } else {
            DialogTokenManager.getInstance().bindToken(this, dialogToken);
        }
        rootView = new ReactRootView(context);
        rootView.setId(ViewCompat.generateViewId());
        // The instance manager comes from the application's ReactNativeHost, so
        // context.getApplicationContext() must be a ReactApplication or the cast throws.
        ReactInstanceManager manager = ((ReactApplication) context.getApplicationContext()).getReactNativeHost().getReactInstanceManager();
        Bundle bundle = RNBaseManager.getInstance().buildLaunchArgs(context);
        bundle.putString("dialogToken", dialogToken);
        bundle.putString("componentName", componentName);
        // With useNestedMap the props sit under params. Otherwise they are merged into the top
        // level, where a prop named dialogToken or componentName overwrites the value set above.
        // backgroundName is written afterwards, so it always wins.
        if (props != null) {
            Bundle propBundle = Arguments.toBundle(props);
            if (useNestedMap) {
                bundle.putBundle("params", propBundle);
            } else {
                bundle.putAll(propBundle);
            }
        }
        bundle.putString("backgroundName", backgroundName);

        LogUtils.log("=======NativeDialog result ", bundle.toString());

        rootView.startReactApplication(manager, componentName, bundle);
        setContentView(rootView);
        applyFullScreenWindow(context);
        setCanceledOnTouchOutside(false);
        // super is called directly because going through the override would also store the
        // internal listener as the user listener, so it would invoke itself.
        super.setOnDismissListener(dismissListener);
        setOnKeyListener(new ReactDialogKeyListener(this));
        try {
            // A positive priority prop is used directly as the window type; zero, negative or
            // absent falls back to TYPE_APPLICATION_PANEL. Errors here, such as from getInt or a
            // null window, are only printed.
            int priority = 0;
            if (props != null && props.hasKey("priority")) {
                priority = props.getInt("priority");
            }
            if (priority > 0) {
                getWindow().setType(priority);
            } else {
                getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
            }
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

}
