/*
 * Wires a forgot-password dialog's clickable views to a ForgotPasswordHandler through Android Data
 * Binding. setForgotPassWordListener stores the handler, sets bit 0x1 in mDirtyFlags and asks for
 * a rebind. executeBindings then takes and clears the flags under the object lock. If bit 0x1 or
 * the full-invalidate bit 0x2 is set, it gives btnVerifyEmail, ivClose and rlRoot one cached stub
 * listener each. Each stub forwards its click to one handler method and then reports the click to
 * SensorsDataAutoTrackHelper.
 */
package com.welsatra.card.vip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.listener.ForgotPasswordHandler;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DialogForgotPasswordBindingImpl extends DialogForgotPasswordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id: lr_container, the email field and its
        // clear icon land in slots 3, 4 and 5 of the array that mapBindings fills. Slots 0 to 2
        // hold the RelativeLayout root, an ImageView and the Button that the constructor casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lr_container, 3);
        sViewsWithIds.put(R.id.edit_enter_email_address, 4);
        sViewsWithIds.put(R.id.im_clear_email_address, 5);
    }
    // OnClickListener
    private com.welsatra.card.vip.databinding.DialogForgotPasswordBindingImpl.VerifyClickListener mForgotPassWordListenerOnClickBtnListenerAndroidViewViewOnClickListener;
    /**
     * This and the other two stub fields start null and are created on first need in
     * executeBindings. Later passes reuse them and only swap the handler they point to.
     */
    private com.welsatra.card.vip.databinding.DialogForgotPasswordBindingImpl.CloseClickListener mForgotPassWordListenerOnCloseListenerAndroidViewViewOnClickListener;
    private com.welsatra.card.vip.databinding.DialogForgotPasswordBindingImpl.RootClickListener mForgotPassWordListenerOnClickRootListenerAndroidViewViewOnClickListener;

    public DialogForgotPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns 6 slots, one per view this binding tracks;
        // the private constructor below casts them into the base-class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; with none, onFieldChange has nothing to
        // react to and returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (com.welsatra.card.vip.widget.AutoClearEditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Resets the tags of the three views with click bindings to null once mapBindings has
        // located them.
        this.btnVerifyEmail.setTag(null);
        this.ivClose.setTag(null);
        this.rlRoot.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the three views get their listeners even if no handler
        // is ever supplied; in that case each listener is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidate and replaces any pending bits rather than
                // merging with them. This is enough because 0x2 alone passes the 0x3 test in
                // executeBindings.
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
        // Only variable id 9, the id notifyPropertyChanged uses for the handler, is accepted. Any
        // other id changes nothing and returns false; a non-handler object passed with id 9 throws
        // ClassCastException at the cast.
        if (9 == variableId) {
            setForgotPassWordListener((ForgotPasswordHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForgotPassWordListener(@Nullable ForgotPasswordHandler ForgotPassWordListener) {
        // Stores the handler first, then sets bit 0x1 under the lock and requests a rebind.
        // Setting the same handler again still rebuilds all three listeners.
        this.mForgotPassWordListener = ForgotPassWordListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots the pending bits and clears them under the lock, so a setter called while
            // bindings run marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welsatra.card.vip.listener.ForgotPasswordHandler forgotPassWordListener = mForgotPassWordListener;
        com.welsatra.card.vip.databinding.DialogForgotPasswordBindingImpl.VerifyClickListener forgotPassWordListenerOnClickBtnListenerAndroidViewViewOnClickListener = null;
        com.welsatra.card.vip.databinding.DialogForgotPasswordBindingImpl.CloseClickListener forgotPassWordListenerOnCloseListenerAndroidViewViewOnClickListener = null;
        com.welsatra.card.vip.databinding.DialogForgotPasswordBindingImpl.RootClickListener forgotPassWordListenerOnClickRootListenerAndroidViewViewOnClickListener = null;

        // Example: after setForgotPassWordListener(h) the bits are 0x1, and 0x1 & 0x3 is nonzero,
        // so each stub is fetched (created the first time) and pointed at h. With a null handler
        // this block leaves all three locals null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (forgotPassWordListener != null) {
                    // read ForgotPassWordListener::onBackClicked
                    forgotPassWordListenerOnClickRootListenerAndroidViewViewOnClickListener = (((mForgotPassWordListenerOnClickRootListenerAndroidViewViewOnClickListener == null) ? (mForgotPassWordListenerOnClickRootListenerAndroidViewViewOnClickListener = new com.welsatra.card.vip.databinding.DialogForgotPasswordBindingImpl.RootClickListener()) : mForgotPassWordListenerOnClickRootListenerAndroidViewViewOnClickListener).setListener(forgotPassWordListener));
                    // read ForgotPassWordListener::onVerifyEmailClicked
                    forgotPassWordListenerOnClickBtnListenerAndroidViewViewOnClickListener = (((mForgotPassWordListenerOnClickBtnListenerAndroidViewViewOnClickListener == null) ? (mForgotPassWordListenerOnClickBtnListenerAndroidViewViewOnClickListener = new com.welsatra.card.vip.databinding.DialogForgotPasswordBindingImpl.VerifyClickListener()) : mForgotPassWordListenerOnClickBtnListenerAndroidViewViewOnClickListener).setListener(forgotPassWordListener));
                    // read ForgotPassWordListener::onCloseClicked
                    forgotPassWordListenerOnCloseListenerAndroidViewViewOnClickListener = (((mForgotPassWordListenerOnCloseListenerAndroidViewViewOnClickListener == null) ? (mForgotPassWordListenerOnCloseListenerAndroidViewViewOnClickListener = new com.welsatra.card.vip.databinding.DialogForgotPasswordBindingImpl.CloseClickListener()) : mForgotPassWordListenerOnCloseListenerAndroidViewViewOnClickListener).setListener(forgotPassWordListener));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for the same bits as the block above. A null local here removes the view's
            // click listener instead of keeping an old one.
            this.btnVerifyEmail.setOnClickListener(forgotPassWordListenerOnClickBtnListenerAndroidViewViewOnClickListener);
            this.ivClose.setOnClickListener(forgotPassWordListenerOnCloseListenerAndroidViewViewOnClickListener);
            this.rlRoot.setOnClickListener(forgotPassWordListenerOnClickRootListenerAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class VerifyClickListener implements android.view.View.OnClickListener{
        private ForgotPasswordHandler value;
        /**
         * Returns null for a null handler, so executeBindings gives the view no listener rather
         * than a stub with a null value; onClick therefore always finds value set.
         */
        public VerifyClickListener setListener(ForgotPasswordHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // The handler runs before the click is reported to the analytics helper, so an
            // exception thrown by the handler skips the report.
            this.value.onVerifyEmailClicked(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    public static class CloseClickListener implements android.view.View.OnClickListener{
        private ForgotPasswordHandler value;
        public CloseClickListener setListener(ForgotPasswordHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // Same pattern for the close icon: onCloseClicked runs first, then the analytics
            // report.
            this.value.onCloseClicked(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    public static class RootClickListener implements android.view.View.OnClickListener{
        private ForgotPasswordHandler value;
        public RootClickListener setListener(ForgotPasswordHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // Clicks on rlRoot go to onBackClicked.
            this.value.onBackClicked(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): forgotPassWordListener
        flag 1 (0x2L): null
    flag mapping end*/
}
