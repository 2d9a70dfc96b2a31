/*
 * Lazy-fragment base that calls DialogBridge.notifyNativeShow with getBackgroundName when the
 * fragment becomes visible, but only after setShowStateObserveable(true) is called. It tracks
 * first and current visibility from onViewCreated, setUserVisibleHint and onHiddenChanged. After a
 * pause, it sends the notice again on resume if the fragment was visible or has not been shown
 * yet. The visibility flags are reset in onCreate and onDestroy.
 */
package com.welsatra.card.vip.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsatra.card.vip.fragments.ShowStateObserver;
import com.welsatra.card.vip.reactnative.dialog.DialogBridge;

public abstract class RNDialogFragment<T extends BasePresenter<? extends BaseLazyFragment<?>>> extends BaseLazyFragment<T> implements ShowStateObserver {

    /**
     * Set by onPause, so onResume notifies again only when it follows a pause, not on the first
     * resume.
     */
    boolean flagAfterPause = false;
    private boolean isFirstVisible;
    private boolean isFragmentVisible;
    /**
     * False by default, so nothing is sent to the bridge until the observer is turned on.
     */
    private boolean canObserveShowStateForRN = false;

    @Override
    @NonNull
    protected abstract String getBackgroundName();

    private void initVariable() {
        isFirstVisible = true;
        isFragmentVisible = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the flags makes a reused instance count as never shown.
        initVariable();
    }

    /**
     * 当界面第一次可见时调用
     */
    protected void onFragmentFirstVisible() {
        if (canObserveShowStateForRN) {
            DialogBridge.getInstance().notifyNativeShow(getContext(), getBackgroundName());
        }
    }
    /**
     * 当界面可见状态发生改变时调用
     *
     * @param isVisible 是否可见
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Becoming invisible sends nothing to the bridge; only becoming visible notifies it.
        if (isVisible && canObserveShowStateForRN) {
            DialogBridge.getInstance().notifyNativeShow(getContext(), getBackgroundName());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("testRN", "ReactNativeJS native onHiddenChanged:" + hidden);
        boolean isVisible = !hidden;
        // The first-visible callback runs before the change callback, and only once until
        // initVariable resets the flag.
        if (isFirstVisible && isVisible) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        // A visible event always calls the change callback, even if the fragment was already
        // visible. A hidden event calls it only when it was visible.
        if (isVisible) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        flagAfterPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (flagAfterPause) {
            flagAfterPause = false;
            // isFirstVisible still true means the fragment has not been shown yet, and it is
            // notified anyway in that case.
            if ((isFragmentVisible || isFirstVisible) && canObserveShowStateForRN) {
                DialogBridge.getInstance().notifyNativeShow(getContext(), getBackgroundName());
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // This runs before super.onViewCreated. Fragment's hint defaults to true, so a fragment
        // that is never given a hint counts as visible once its view exists.
        if (getUserVisibleHint()) {
            if (isFirstVisible) {
                onFragmentFirstVisible();
                isFirstVisible = false;
            }
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setShowStateObserveable(boolean observable) {
        // Affects only later visibility events; a notice missed while this was false is not sent
        // again.
        this.canObserveShowStateForRN = observable;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("testRN", "ReactNativeJS native setUserVisibleHint:" + isVisibleToUser);
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }
}
