package com.welsatra.card.vip.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.fragments.ShowStateObserver;
import com.welsatra.card.vip.reactnative.dialog.DialogBridge;
import com.welsatra.card.vip.util.ToastUtils;
import com.welsatra.card.vip.widget.ProgressDialog;
import com.ralradex.base.common.runtime.ThreadUtils;

/**
 * Base of the app's pages that are fragments: each names itself for the dialog bridge and the
 * page reports.
 */
public abstract class BaseFragment extends IFragment implements ShowStateObserver {

    /** The host activity while attached. */
    public Context context;
    private Dialog loadingDialog;
    private boolean canObserveShowStateForRN = false;

    @NonNull
    protected abstract String getBackgroundName();

    /**
     * Once set, every show tells DialogBridge that this page is in front, so RN dialogs queued
     * for getBackgroundName() can appear.
     */
    @Override
    public void setShowStateObserveable(boolean observable) {
        canObserveShowStateForRN = observable;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void openActivity(Class<?> target) {
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), target));
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        if (canObserveShowStateForRN) {
            DialogBridge.getInstance().notifyNativeShow(getContext(), getBackgroundName());
        }
    }

    public void showLoadingDialog() {
        ThreadUtils.runOnMainThread(() -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = ProgressDialog.create(getActivity());
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.show();
        });
    }

    public void closeLoadingDialog() {
        ThreadUtils.runOnMainThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        });
    }

    public void showToast(String msg) {
        if (getContext() != null) {
            ToastUtils.showToast(getContext(), msg);
        }
    }
}
