/*
 * Base fragment that merges three signals into one shown or hidden state: the user-visible hint,
 * onHiddenChanged, and the resume and stop lifecycle. Hint and hidden changes are stored in flags
 * and then passed on to direct child IFragments, while show and hide fire onShow and onHide only
 * on real transitions, guarded by isShow. onShow replays the saved status bar colour, light title
 * and full-screen settings, notifies listeners and runs onFirstShow once. Every lifecycle step is
 * also reported to PageStateModule when it exists, keyed by a page id that is fetched lazily and
 * kept across recreation through the saved state bundle.
 */
package com.welsatra.card.vip.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welsatra.card.vip.applink.AppLinkHandler;
import com.welsatra.card.vip.reactnative.base.ContextKeyManager;
import com.welsatra.card.vip.reactnative.base.PageStateModule;
import com.welsatra.card.vip.utils.SystemBarUtils;
import com.ralradex.base.common.runtime.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.LinkedList;
import java.util.List;

public abstract class IFragment extends Fragment implements AppLinkHandler {
    public static final String TAG = "IFragment";
    /**
     * Starts as true, so a fragment that never gets a hint counts as visible from this flag's
     * side.
     */
    private boolean isVisibleToUser = true;
    @ColorInt
    private int mStatusBarColor = -1;
    boolean isFullScreen;
    boolean mBarTitleBarDark = false;
    /**
     * The hasSaved flags record which bar settings were requested, so onShow replays only those.
     */
    boolean hasSavedStatusBarColor = false;
    boolean hasSavedBarTitleBar = false;
    boolean hasSavedFullScreen = false;
    /**
     * Mirrors the last onCustomHiddenChanged value, which a parent can push down to a child whose
     * own isHidden() stays false.
     */
    boolean hidden = false;
    private boolean isFirstShow = true;
    private String pageId;
    /**
     * Pairs onShow with onHide, so a repeated stop, hide or hint-false event calls onHide at most
     * once per shown period.
     */
    boolean isShow = false;
    private List<OnShowListener> mOnShowListeners;

    private void hide() {
        if (!isShow) {
            return;
        }
        isShow = false;

        LogUtils.log(TAG, getClass().getSimpleName() + " onHide");
        onHide();
    }

    private void show() {
        if (isShow) {
            return;
        }
        isShow = true;

        LogUtils.log(TAG, getClass().getSimpleName() + " onShow");
        onShow();
    }

    /**
     * Hides only when the combined visibility check fails, so for example a true hint still hides
     * a fragment whose view is gone.
     */
    private void triggerHide() {
        if (!isVisibleToUser()) {
            hide();
        }
    }

    private void triggerShow() {
        if (isVisibleToUser()) {
            show();
        }
    }

    /**
     * The list is created lazily; nulls are accepted but skipped in onShow, and a listener added
     * twice runs twice per show.
     */
    public void addOnShowListener(OnShowListener listener) {
        if (mOnShowListeners == null) {
            mOnShowListeners = new LinkedList<>();
        }
        mOnShowListeners.add(listener);
    }

    /**
     * 把隐藏和显示状态传递到子Fragment
     *
     * @param isHidden true隐藏，false显示
     */
    protected void dispatchHiddenChangedToChild(boolean isHidden) {
        // getChildFragmentManager throws on a fragment that is not attached, so dispatch is
        // skipped in that case.
        if (!isAdded()) {
            return;
        }

        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            // onCustomHiddenChanged does not dispatch further, so only direct children receive
            // this, not grandchildren.
            if (fragment instanceof IFragment && fragment.isAdded()) {
                ((IFragment) fragment).onCustomHiddenChanged(isHidden);
            }
        }
    }

    /**
     * 把用户可见状态传递到子Fragment
     *
     * @param isVisibleToUser true可见，反之不可见
     */
    protected void dispatchUserVisibleToChild(boolean isVisibleToUser) {
        if (!isAdded()) {
            return;
        }

        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof IFragment && fragment.isAdded()) {
                ((IFragment) fragment).onCustomUserVisibleHint(isVisibleToUser);
            }
        }
    }

    public String getPageId() {
        // Cached after the first lookup for the host activity; onCreate may already have filled it
        // from saved state.
        if (pageId == null) {
            pageId = ContextKeyManager.getInstance().getKey(getActivity());
        }
        return pageId;
    }

    /**
     * 对外提供的方法
     *
     * @return 是否可见
     */
    public final boolean isVisibleToUser() {
        // All five conditions must hold; for example a child whose parent was hidden has hidden
        // set by dispatch and fails the check even though its own isHidden() is false.
        return !hidden && isVisibleToUser && isAdded() && !isHidden() && getView() != null;
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String pdId = savedInstanceState.getString("pageId");
            // A restored id replaces the lookup, so the page keeps the same key after recreation.
            if (pdId != null) {
                pageId = pdId;
            }
        }
    }

    /**
     * 用户可见状态改变，对应 {@link #setUserVisibleHint(boolean)}
     *
     * @param isVisibleToUser true可见，反之不可见
     */
    protected void onCustomUserVisibleHint(boolean isVisibleToUser) {
        // Stored before triggering, because triggerShow and triggerHide read it back through
        // isVisibleToUser().
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            triggerShow();
        } else {
            triggerHide();
        }
    }

    /**
     * 对应 {@link #onHiddenChanged(boolean)}
     *
     * @param isHidden true隐藏，false显示
     */
    protected void onCustomHiddenChanged(boolean isHidden) {
        hidden = isHidden;
        if (isHidden) {
            triggerHide();
        } else {
            triggerShow();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bundle bundle = getArguments();
        String pdId = null;
        // The key is removed from ContextKeyManager only when it came in as the "pageId" argument,
        // while PageStateModule is told about the id from getPageId().
        if (bundle != null) {
            pdId = bundle.getString("pageId");
        }
        if (pdId != null) {
            ContextKeyManager.getInstance().removeKey(pdId);
        }
        if (PageStateModule.getInstance() != null) {
            PageStateModule.getInstance().onDestroy(getPageId());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This fragment's own state is updated before the children and before tracking.
        onCustomHiddenChanged(hidden);
        dispatchHiddenChangedToChild(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * Subclasses that override onHide or onShow must call super to keep the PageStateModule
     * reports.
     */
    protected void onHide() {
        if (PageStateModule.getInstance() != null) {
            PageStateModule.getInstance().onHide(getPageId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (PageStateModule.getInstance() != null) {
            PageStateModule.getInstance().onPause(getPageId());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        if (PageStateModule.getInstance() != null) {
            PageStateModule.getInstance().onResume(getPageId());
        }
        // Resuming shows the fragment only if it passes the visibility check; the matching hide
        // happens in onStop, not onPause.
        triggerShow();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull @org.jetbrains.annotations.NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when it is null; onCreate ignores a null value.
        outState.putString("pageId", pageId);
    }

    /**
     * Hook that runs only on the first onShow, after the listeners and before PageStateModule is
     * told.
     */
    protected void onFirstShow() {

    }

    protected void onShow() {
        isShow = true;
        // Each setter re-saves its value and applies it because the fragment is now visible.
        // Saving a colour clears full screen, and turning full screen on clears the colour, so at
        // most one of these two wins.
        if (hasSavedStatusBarColor) {
            setAndSaveStatusBar(mStatusBarColor);
        }
        if (hasSavedBarTitleBar) {
            setAndSaveTitleDark(mBarTitleBarDark);
        }
        if (hasSavedFullScreen) {
            setAndSaveFullScreen(isFullScreen);
        }
        if (mOnShowListeners != null) {
            for (OnShowListener listener : mOnShowListeners) {
                if (listener != null) {
                    listener.onShowed();
                }
            }
        }
        // The flag is cleared only after the hook runs, so onFirstShow runs once per instance.
        if (isFirstShow) {
            onFirstShow();
            isFirstShow = false;
        }
        if (PageStateModule.getInstance() != null) {
            PageStateModule.getInstance().onShow(getPageId());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (PageStateModule.getInstance() != null) {
            PageStateModule.getInstance().onStart(getPageId());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides without checking visibility, because a stopped fragment is never on screen.
        hide();
        if (PageStateModule.getInstance() != null) {
            PageStateModule.getInstance().onStop(getPageId());
        }
    }

    /**
     * Entering full screen replaces a saved status bar colour, and the last call wins on the
     * next show. Without an activity nothing is saved.
     */
    public void setAndSaveFullScreen(boolean isFullScreen) {
        if (getActivity() == null) {
            return;
        }
        this.isFullScreen = isFullScreen;
        hasSavedFullScreen = true;
        if (isFullScreen) {
            hasSavedStatusBarColor = false;
        }
        // Turning full screen off restores a colour only if one is still saved; otherwise the bar
        // is left as it is.
        if (isVisibleToUser()) {
            if (isFullScreen) {
                SystemBarUtils.setTransparentStatusBar(getActivity());
            } else if (hasSavedStatusBarColor) {
                SystemBarUtils.setSystemBarColor(getActivity(), mStatusBarColor);
            }
        }
    }

    /**
     * Saving a colour cancels a saved full-screen request. The colour is applied now only when
     * visible, otherwise on the next show.
     */
    public void setAndSaveStatusBar(@ColorInt int color) {
        if (getActivity() == null) {
            return;
        }
        mStatusBarColor = color;
        hasSavedStatusBarColor = true;
        hasSavedFullScreen = false;
        if (isVisibleToUser()) {
            SystemBarUtils.setSystemBarColor(getActivity(), color);
        }
    }

    /**
     * Saved like the colour, and replayed by onShow if the fragment is not visible yet.
     */
    public void setAndSaveTitleDark(boolean isDark) {
        if (getActivity() == null) {
            return;
        }
        mBarTitleBarDark = isDark;
        hasSavedBarTitleBar = true;
        if (isVisibleToUser()) {
            SystemBarUtils.setLightStatusBar(getActivity(), isDark);
        }
    }

    /**
     * 对应 {@link #onCustomUserVisibleHint(boolean)}
     *
     * @param isVisibleToUser true可见，反之不可见
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same order as onHiddenChanged: own state, then children, then tracking.
        onCustomUserVisibleHint(isVisibleToUser);
        dispatchUserVisibleToChild(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public boolean onHandleAppLink(Intent intent) {
        // Returns false by default; subclasses override this.
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Called from onShow each time the fragment turns from not shown to shown.
     */
    public interface OnShowListener {

        void onShowed();
    }
}
