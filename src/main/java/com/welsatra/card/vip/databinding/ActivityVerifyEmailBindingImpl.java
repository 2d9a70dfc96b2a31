/*
 * Wires the email-verification screen's six clickable views to a VerifyEmailPresenter.
 * setVerifyEmailListener and invalidateAll set bits in mDirtyFlags and request a rebind. When
 * either bit is set, executeBindings points one lazily created stub per view at the current
 * presenter and installs the stubs as click listeners. Each stub forwards its click to one
 * presenter method and then reports the click to the analytics tracker. With no presenter, every
 * listener is set to null.
 */
package com.welsatra.card.vip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.listener.VerifyEmailPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ActivityVerifyEmailBindingImpl extends ActivityVerifyEmailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes, so mapBindings receives null for them.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding expressions take indices 7 to 10, after the root at 0
        // and the six clickable views at 1 to 6.
        sViewsWithIds.put(R.id.linear_top, 7);
        sViewsWithIds.put(R.id.tv_email, 8);
        sViewsWithIds.put(R.id.edit_enter_verify_code, 9);
        sViewsWithIds.put(R.id.tv_error_tint, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private ActivityVerifyEmailBindingImpl.ClosePageClickListener mVerifyEmailListenerOnClosePageClickAndroidViewViewOnClickListener;
    private ActivityVerifyEmailBindingImpl.BtnChangeClickListener mVerifyEmailListenerOnBtnChangeListenerAndroidViewViewOnClickListener;
    private ActivityVerifyEmailBindingImpl.PolicyClickListener mVerifyEmailListenerOnClickPolicyListenerAndroidViewViewOnClickListener;
    private ActivityVerifyEmailBindingImpl.FbLoginClickListener mVerifyEmailListenerOnFbLoginListenerAndroidViewViewOnClickListener;
    private ActivityVerifyEmailBindingImpl.DomiUseClickListener mVerifyEmailListenerOnClickDomiUseListenerAndroidViewViewOnClickListener;
    private ActivityVerifyEmailBindingImpl.ResendCodeClickListener mVerifyEmailListenerOnResendCodeListenerAndroidViewViewOnClickListener;

    public ActivityVerifyEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the count of indices, 0 through 10, that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityVerifyEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means nothing observable is tracked, so onFieldChange has no
        // cases. The casts pick btnChange from index 3, imClose from 1, tvResendCode from 2,
        // imFacebook from 4, and the id-mapped views from 7 to 10.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (com.welsatra.card.vip.widget.AutoClearEditText) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing tags on the root and on indices 1 to 6 removes the markers mapBindings used to
        // locate those views.
        this.btnChange.setTag(null);
        this.imClose.setTag(null);
        this.imFacebook.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvResendCode.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings install listeners, which are null ones if no presenter
        // has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; it falls inside the 0x3 mask, so every click
                // listener is reapplied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 matches the id that setVerifyEmailListener sends through
        // notifyPropertyChanged; other ids are rejected with false.
        if (6 == variableId) {
            setVerifyEmailListener((VerifyEmailPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVerifyEmailListener(@Nullable VerifyEmailPresenter VerifyEmailListener) {
        this.mVerifyEmailListener = VerifyEmailListener;
        synchronized(this) {
            // For example, setting a presenter leaves the flags at 0x1, and 0x1 & 0x3 = 0x1, so
            // the next pass rebuilds all six listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // The views are not touched here; they change only when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock lets a setter that runs mid-pass set a new bit
        // and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VerifyEmailPresenter verifyEmailListener = mVerifyEmailListener;
        // These locals start null, so with a null presenter the block below leaves them null and
        // the views lose their click listeners.
        android.view.View.OnClickListener verifyEmailListenerOnBtnChangeListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener verifyEmailListenerOnClosePageClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener verifyEmailListenerOnClickPolicyListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener verifyEmailListenerOnClickDomiUseListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener verifyEmailListenerOnFbLoginListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener verifyEmailListenerOnResendCodeListenerAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (verifyEmailListener != null) {
                // each listener stub is created once and reused with the current presenter
                if (mVerifyEmailListenerOnBtnChangeListenerAndroidViewViewOnClickListener == null) {
                    mVerifyEmailListenerOnBtnChangeListenerAndroidViewViewOnClickListener = new ActivityVerifyEmailBindingImpl.BtnChangeClickListener();
                }
                // setValue points the cached stub at the current presenter and returns the stub
                // itself, because the presenter is non-null on this path.
                verifyEmailListenerOnBtnChangeListenerAndroidViewViewOnClickListener = mVerifyEmailListenerOnBtnChangeListenerAndroidViewViewOnClickListener.setValue(verifyEmailListener);

                if (mVerifyEmailListenerOnClickPolicyListenerAndroidViewViewOnClickListener == null) {
                    mVerifyEmailListenerOnClickPolicyListenerAndroidViewViewOnClickListener = new ActivityVerifyEmailBindingImpl.PolicyClickListener();
                }
                verifyEmailListenerOnClickPolicyListenerAndroidViewViewOnClickListener = mVerifyEmailListenerOnClickPolicyListenerAndroidViewViewOnClickListener.setValue(verifyEmailListener);

                if (mVerifyEmailListenerOnFbLoginListenerAndroidViewViewOnClickListener == null) {
                    mVerifyEmailListenerOnFbLoginListenerAndroidViewViewOnClickListener = new ActivityVerifyEmailBindingImpl.FbLoginClickListener();
                }
                verifyEmailListenerOnFbLoginListenerAndroidViewViewOnClickListener = mVerifyEmailListenerOnFbLoginListenerAndroidViewViewOnClickListener.setValue(verifyEmailListener);

                if (mVerifyEmailListenerOnClickDomiUseListenerAndroidViewViewOnClickListener == null) {
                    mVerifyEmailListenerOnClickDomiUseListenerAndroidViewViewOnClickListener = new ActivityVerifyEmailBindingImpl.DomiUseClickListener();
                }
                verifyEmailListenerOnClickDomiUseListenerAndroidViewViewOnClickListener = mVerifyEmailListenerOnClickDomiUseListenerAndroidViewViewOnClickListener.setValue(verifyEmailListener);

                if (mVerifyEmailListenerOnResendCodeListenerAndroidViewViewOnClickListener == null) {
                    mVerifyEmailListenerOnResendCodeListenerAndroidViewViewOnClickListener = new ActivityVerifyEmailBindingImpl.ResendCodeClickListener();
                }
                verifyEmailListenerOnResendCodeListenerAndroidViewViewOnClickListener = mVerifyEmailListenerOnResendCodeListenerAndroidViewViewOnClickListener.setValue(verifyEmailListener);

                if (mVerifyEmailListenerOnClosePageClickAndroidViewViewOnClickListener == null) {
                    mVerifyEmailListenerOnClosePageClickAndroidViewViewOnClickListener = new ActivityVerifyEmailBindingImpl.ClosePageClickListener();
                }
                verifyEmailListenerOnClosePageClickAndroidViewViewOnClickListener = mVerifyEmailListenerOnClosePageClickAndroidViewViewOnClickListener.setValue(verifyEmailListener);
            }
        }
        // The same mask guards installation, so the views are updated exactly when the listeners
        // were recomputed, including being reset to null.
        if ((dirtyFlags & 0x3L) != 0) {
            // The mapping is: btnChange to onActionButtonClick, imClose to onBackClick, imFacebook
            // to onFbLoginClick, mboundView5 to onUserAgreementClick, mboundView6 to
            // onPrivacyPolicyClick and tvResendCode to onResendCodeClick.
            this.btnChange.setOnClickListener(verifyEmailListenerOnBtnChangeListenerAndroidViewViewOnClickListener);
            this.imClose.setOnClickListener(verifyEmailListenerOnClosePageClickAndroidViewViewOnClickListener);
            this.imFacebook.setOnClickListener(verifyEmailListenerOnFbLoginListenerAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(verifyEmailListenerOnClickDomiUseListenerAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(verifyEmailListenerOnClickPolicyListenerAndroidViewViewOnClickListener);
            this.tvResendCode.setOnClickListener(verifyEmailListenerOnResendCodeListenerAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class BtnChangeClickListener implements android.view.View.OnClickListener{
        private VerifyEmailPresenter value;
        /**
         * Stores the presenter and returns this stub, or null when the presenter is null, so the
         * result can go straight to setOnClickListener.
         */
        public BtnChangeClickListener setValue(VerifyEmailPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // The presenter handler runs before the click is reported to the tracker. A stub is
            // only installed after setValue returned it for a non-null presenter.
            this.value.onActionButtonClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Same pattern as BtnChangeClickListener; it forwards the close icon's click to onBackClick.
     */
    public static class ClosePageClickListener implements android.view.View.OnClickListener{
        private VerifyEmailPresenter value;
        public ClosePageClickListener setValue(VerifyEmailPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            this.value.onBackClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }

    /**
     * Same pattern; it forwards imFacebook clicks to onFbLoginClick.
     */
    public static class FbLoginClickListener implements android.view.View.OnClickListener{
        private VerifyEmailPresenter value;
        public FbLoginClickListener setValue(VerifyEmailPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            this.value.onFbLoginClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }

    /**
     * Same pattern; it forwards mboundView5 clicks to onUserAgreementClick.
     */
    public static class DomiUseClickListener implements android.view.View.OnClickListener{
        private VerifyEmailPresenter value;
        public DomiUseClickListener setValue(VerifyEmailPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            this.value.onUserAgreementClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }

    /**
     * Same pattern; it forwards mboundView6 clicks to onPrivacyPolicyClick.
     */
    public static class PolicyClickListener implements android.view.View.OnClickListener{
        private VerifyEmailPresenter value;
        public PolicyClickListener setValue(VerifyEmailPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            this.value.onPrivacyPolicyClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }

    /**
     * Same pattern; it forwards tvResendCode clicks to onResendCodeClick.
     */
    public static class ResendCodeClickListener implements android.view.View.OnClickListener{
        private VerifyEmailPresenter value;
        public ResendCodeClickListener setValue(VerifyEmailPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            this.value.onResendCodeClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): verifyEmailListener
        flag 1 (0x2L): null
    flag mapping end*/
}
