/*
 * Dialog whose window type, size, gravity and dim are set either through CustomDialogBuilder or
 * through setters, and which passes dismissal on to any number of listeners. Every dismiss
 * listener is appended to dismissListeners, and the first registration installs one
 * DismissDispatcher on the base dialog, which drains that list on dismiss. PopupQueue listeners
 * are wrapped in DismissCallbackListener and join the same list, while show2 and dismiss2 route to
 * show and dismiss. A separate LoadingDialog can be shown over this one and dismissed, both on the
 * main thread.
 */
package com.welsatra.card.vip.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.manager.PopupQueue;
import com.welsatra.card.vip.utils.ExcitationDialogHelper;
import com.welsatra.card.vip.widget.dialog.BaseDialog;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.ThreadUtils;

import java.util.LinkedList;

public class CustomDialog extends BaseDialog implements PopupQueue.Showable {

    /**
     * The one listener registered with the parent dialog; it stays null until the first
     * setOnDismissListener call, so it is installed only once.
     */
    OnDismissListener dismissDispatcher;
    /**
     * Pending dismiss listeners in the order they were added; DismissDispatcher pops them, so each
     * fires on one dismissal only and must be added again to fire again.
     */
    LinkedList<OnDismissListener> dismissListeners;
    private View contentView;
    /**
     * Created lazily by showLoadingDialog and cleared only when dismissLoading finds it showing.
     */
    private LoadingDialog loadingDialog;
    private ExcitationDialogHelper.DismissCallback attachWindowListener;
    private PopupQueue.DismissListener dismissCallback;
    /**
     * Field initializers run right after super(), so every constructor's applyWindowType call sees
     * this panel type.
     */
    private int windowType = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;

    protected CustomDialog(@NonNull Context context) {
        super(context, R.style.dialogstyle);
        applyWindowType();
    }

    protected CustomDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        applyWindowType();
    }

    protected CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        applyWindowType();
    }

    /**
     * Any failure, such as getWindow returning null, is swallowed so that construction never fails
     * here.
     */
    private void applyWindowType() {
        try {
            Window window = getWindow();
            window.setType(windowType);
        } catch (Throwable ignored) {
        }
    }

    public static CustomDialogBuilder builder(Context context) {
        return new CustomDialogBuilder(context);
    }

    public void addOnDismissListener(OnDismissListener dismissListener) {
        setOnDismissListener(dismissListener);
    }

    @Override
    public void dismiss2() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void dismissLoading() {
        // Runs on the main thread; a loading dialog that exists but is not showing stays
        // referenced and is reused by the next showLoadingDialog, and a failing dismiss is logged
        // while the reference is still cleared.
        ThreadUtils.runOnMainThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    LogUtils.error("closeLoadingDialog error");
                }
                loadingDialog = null;
            }
        });
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Fires on every focus gain, not only the first, so the callback can run several times
        // while the dialog stays open.
        if (hasFocus && attachWindowListener != null) {
            attachWindowListener.onDismiss();
        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        this.contentView = view;
        super.setContentView(view);
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        // Unlike the platform method this appends rather than replaces; a null listener is stored
        // and later skipped by the dispatcher.
        if (dismissListeners == null) {
            dismissListeners = new LinkedList<>();
        }
        dismissListeners.add(listener);
        // The dispatcher is registered with the parent only once, and later calls only grow the
        // list.
        if (dismissDispatcher == null) {
            dismissDispatcher = new DismissDispatcher(this);
            super.setOnDismissListener(dismissDispatcher);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflating with a null root drops the layout root's own layout params, so the window size
        // comes from setSize, the builder or the theme.
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, null, false);
        this.contentView = view;
        super.setContentView(view);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void show2() {
        show();
    }

    public void showLoading() {
        showLoadingDialog("正在加载..");
    }

    public void showLoadingDialog(String text) {
        ThreadUtils.runOnMainThread(() -> {
            // The same LoadingDialog is reused across calls until dismissLoading clears it.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getContext());
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.show();
        });
    }

    @Override
    public void setDismissListener(PopupQueue.DismissListener dismiss) {
        // The PopupQueue callback joins the same first-in-first-out list, so it runs after any
        // listener that was added before it.
        this.addOnDismissListener(new DismissCallbackListener(this, dismiss));
    }

    public void setAttachWindowListener(ExcitationDialogHelper.DismissCallback attachWindowListener) {
        this.attachWindowListener = attachWindowListener;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.contentView = view;
        super.setContentView(view, params);
    }

    public void setDimAmount(float value) {
        // Does nothing until a window exists; otherwise the changed attributes are written back
        // through setAttributes.
        if (getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = value;
        getWindow().setAttributes(params);
    }

    public void setSize(int width, int height) {
        Window mWindow = getWindow();
        if (mWindow == null) {
            return;
        }
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // Forces center gravity, which replaces any gravity the builder set.
        params.gravity = Gravity.CENTER;
        params.width = width;
        params.height = height;
        mWindow.setAttributes(params);
    }

    public void setWindowType(int windowType) {
        // Stores the type and applies it to the current window at once; failures are ignored as in
        // the constructors.
        this.windowType = windowType;
        try {
            Window window = getWindow();
            window.setType(windowType);
        } catch (Throwable ignored) {
        }
    }

    public interface OnDialogViewListener {
        void onViewCreated(View view);
    }

    /**
     * Collects options and applies them to a new dialog in build; the sizeSet and gravitySet flags
     * and the -1 dimAmount value mark options as unset, so unset options leave the theme's window
     * attributes alone.
     */
    public static class CustomDialogBuilder {
        private OnDialogViewListener onViewCreated;
        private Context context;
        private int width, height, gravity;
        private boolean sizeSet, gravitySet;
        private float dimAmount = -1;
        private boolean cancelable;
        private View view;
        private int themeResId;
        private boolean overlay = false;

        public CustomDialogBuilder(Context context) {
            this.context = context;
        }

        public CustomDialogBuilder setCanceledOnTouchOutside(boolean cancelable) {
            // Controls only canceling by a touch outside; build passes it to
            // setCanceledOnTouchOutside.
            this.cancelable = cancelable;
            return this;
        }

        public CustomDialogBuilder setCustomView(int view) {
            this.view = LayoutInflater.from(context).inflate(view, null, false);
            return this;
        }

        public CustomDialogBuilder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public CustomDialogBuilder setGravity(int gravity) {
            this.gravitySet = true;
            this.gravity = gravity;
            return this;
        }

        public CustomDialogBuilder setOverlay(boolean overlay) {
            this.overlay = overlay;
            return this;
        }

        public CustomDialogBuilder setOnViewCreated(OnDialogViewListener onViewCreated) {
            this.onViewCreated = onViewCreated;
            return this;
        }

        public CustomDialogBuilder setSize(int width, int height) {
            this.sizeSet = true;
            this.width = width;
            this.height = height;
            return this;
        }

        public CustomDialogBuilder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public CustomDialog build() {
            CustomDialog dialog;
            // A themeResId of 0 means none was given, so the constructor that uses dialogstyle is
            // chosen.
            if (this.themeResId != 0) {
                dialog = new CustomDialog(context, this.themeResId);
            } else {
                dialog = new CustomDialog(context);
            }
            dialog.setCanceledOnTouchOutside(cancelable);
            // Attributes are edited and then written back in one setAttributes call; for example,
            // setSize(600, 400) with setGravity(Gravity.BOTTOM) gives a 600 by 400 window at the
            // bottom.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            if (this.sizeSet) {
                params.width = this.width;
                params.height = this.height;
            }
            if (this.gravitySet) {
                params.gravity = this.gravity;
            }
            if (dimAmount != -1) {
                params.dimAmount = this.dimAmount;
            }
            dialog.getWindow().setAttributes(params);
            // The content view comes from setCustomView; onViewCreated then receives that same
            // inflated view after it is set as content, ready for binding.
            dialog.setContentView(this.view);
            if (this.onViewCreated != null) {
                this.onViewCreated.onViewCreated(this.view);
            }
            dialog.setOverlay(this.overlay);
            return dialog;
        }
    }

}
