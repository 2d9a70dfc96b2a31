/*
 * Wires the reset-password screen's views to a ResetPassWordPresenter through click listeners. The
 * constructor maps the inflated layout into a thirteen-slot array, hands the typed views to the
 * superclass and marks everything dirty. setResetPassWordListener stores a presenter and sets a
 * dirty bit; executeBindings later reads and clears those bits under the object lock and attaches
 * seven cached listener objects, or null ones when there is no presenter. Each listener forwards
 * its click to one presenter method and then reports the click to the Sensors auto-track helper.
 * The shared state is mDirtyFlags, guarded by synchronized(this), plus the presenter reference,
 * which is read once per binding pass.
 */
package com.welsatra.card.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.listener.ResetPassWordPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ActivityResetPassWordBindingImpl extends ActivityResetPassWordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the view ids that mapBindings finds by id to fixed slots 7 through 12 of the
        // bindings array. Slots 0 to 6 hold views that mapBindings finds through their layout tags
        // instead, which is why the constructor resets those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_top, 7);
        sViewsWithIds.put(R.id.linear_lock, 8);
        sViewsWithIds.put(R.id.linear_second, 9);
        sViewsWithIds.put(R.id.edit_new_password, 10);
        sViewsWithIds.put(R.id.edit_confirm_password, 11);
        sViewsWithIds.put(R.id.tv_password_tint, 12);
    }
    // listeners
    private ResetPassWordPresenterClickRootClickListener mResetPassWordListenerOnClickRootListenerAndroidViewViewOnClickListener;
    /**
     * Like the field above, these listener instances are created lazily and reused on every
     * binding pass; a pass only swaps the presenter they hold.
     */
    private ResetPassWordPresenterClearNewPassWordClickListener mResetPassWordListenerOnClickClearNewPassWordAndroidViewViewOnClickListener;
    private ResetPassWordPresenterCloseClickListener mResetPassWordListenerOnCloseListenerAndroidViewViewOnClickListener;
    private ResetPassWordPresenterShowOrHideConfirmPassWordClickListener mResetPassWordListenerOnShowOrHideConfirmPassWordListenerAndroidViewViewOnClickListener;
    private ResetPassWordPresenterShowOrHideNewPassWordClickListener mResetPassWordListenerOnShowOrHideNewPassWordListenerAndroidViewViewOnClickListener;
    private ResetPassWordPresenterClearConfirmPassWordClickListener mResetPassWordListenerOnClickClearConfirmPassWordAndroidViewViewOnClickListener;
    private ResetPassWordPresenterBtnChangeClickListener mResetPassWordListenerOnClickBtnChangeListenerAndroidViewViewOnClickListener;

    public ActivityResetPassWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: slots 0 to 12, one per view that is either tagged in the layout or
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityResetPassWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because this binding tracks no observable fields, which
        // matches onFieldChange returning false. The slot order must match the superclass
        // constructor's parameter order; for example, slot 6 becomes the Button and slot 0 becomes
        // the ConstraintLayout root.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            );
        // Resets the layout tags that let mapBindings find these seven views (slots 0 to 6), so
        // the tag values do not stay on the views.
        this.btnChange.setTag(null);
        this.imClearConfirmPassword.setTag(null);
        this.imClearNewPassword.setTag(null);
        this.imClose.setTag(null);
        this.imConfirmPasswordIcon.setTag(null);
        this.imNewPasswordIcon.setTag(null);
        this.root.setTag(null);
        // Stores this binding on the root view so that a later bind call on the same view can
        // return it.
        setRootTag(root);
        // Starts with flag 1 set, so the first binding pass runs even before a presenter is set;
        // with no presenter, that pass attaches null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with only flag 1. This is enough to force a
                // full pass because executeBindings tests the mask 0x3: 0x2 & 0x3 = 0x2, which is
                // nonzero.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls in a row end in a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll or from the setter, counts as pending until
            // executeBindings clears the word to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted. Any other id returns false and leaves the binding
        // unchanged, so a caller can detect a variable this layout does not declare.
        if (4 == variableId) {
            setResetPassWordListener((ResetPassWordPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResetPassWordListener(@Nullable ResetPassWordPresenter ResetPassWordListener) {
        // The presenter is stored before the dirty bit is set, so the pass that this bit triggers
        // reads this presenter.
        this.mResetPassWordListener = ResetPassWordListener;
        synchronized(this) {
            // Sets flag 0 for the presenter. Null is accepted and makes the next pass remove all
            // seven click listeners.
            mDirtyFlags |= 0x1L;
        }
        // Tells any property-change callbacks on this binding that variable 4 changed; this
        // happens before the rebind is requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because this binding observes no fields; the superclass was given
        // zero local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter call made during this pass then
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is read once, so all seven listeners refer to the same instance even if
        // the setter runs during the pass.
        ResetPassWordPresenter resetPassWordListener = mResetPassWordListener;
        ResetPassWordPresenterClickRootClickListener resetPassWordPresenter = null;
        ResetPassWordPresenterClearNewPassWordClickListener resetPassWordPresenterOnClickClearNewPassWordAndroidViewViewOnClickListener = null;
        ResetPassWordPresenterCloseClickListener resetPassWordPresenterOnCloseAndroidViewViewOnClickListener = null;
        ResetPassWordPresenterShowOrHideConfirmPassWordClickListener resetPassWordPresenterOnShowOrHideConfirmPassWordAndroidViewViewOnClickListener = null;
        ResetPassWordPresenterShowOrHideNewPassWordClickListener resetPassWordPresenterOnShowOrHideNewPassWordAndroidViewViewOnClickListener = null;
        ResetPassWordPresenterClearConfirmPassWordClickListener resetPassWordPresenterOnClickClearConfirmPassWordAndroidViewViewOnClickListener = null;
        ResetPassWordPresenterBtnChangeClickListener resetPassWordPresenterOnClickBtnChangeAndroidViewViewOnClickListener = null;

        // Both flags feed every listener, so either bit rebuilds the whole set. For example, after
        // only setResetPassWordListener the word is 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null presenter none of these statements run, the locals stay null, and
                // the second block detaches every listener. Each expression creates its listener
                // on first use, caches it in the matching field and points it at the current
                // presenter.
                if (resetPassWordListener != null) {
                    // read resetPassWordListener.onCloseClick(v)
                    resetPassWordPresenterOnCloseAndroidViewViewOnClickListener = ((mResetPassWordListenerOnCloseListenerAndroidViewViewOnClickListener == null) ? (mResetPassWordListenerOnCloseListenerAndroidViewViewOnClickListener = new ResetPassWordPresenterCloseClickListener()) : mResetPassWordListenerOnCloseListenerAndroidViewViewOnClickListener).setValue(resetPassWordListener);
                    // read resetPassWordListener.onToggleConfirmPasswordVisibility(v)
                    resetPassWordPresenterOnShowOrHideConfirmPassWordAndroidViewViewOnClickListener = ((mResetPassWordListenerOnShowOrHideConfirmPassWordListenerAndroidViewViewOnClickListener == null) ? (mResetPassWordListenerOnShowOrHideConfirmPassWordListenerAndroidViewViewOnClickListener = new ResetPassWordPresenterShowOrHideConfirmPassWordClickListener()) : mResetPassWordListenerOnShowOrHideConfirmPassWordListenerAndroidViewViewOnClickListener).setValue(resetPassWordListener);
                    // read resetPassWordListener.onClearNewPassword(v)
                    resetPassWordPresenterOnClickClearNewPassWordAndroidViewViewOnClickListener = ((mResetPassWordListenerOnClickClearNewPassWordAndroidViewViewOnClickListener == null) ? (mResetPassWordListenerOnClickClearNewPassWordAndroidViewViewOnClickListener = new ResetPassWordPresenterClearNewPassWordClickListener()) : mResetPassWordListenerOnClickClearNewPassWordAndroidViewViewOnClickListener).setValue(resetPassWordListener);
                    // read resetPassWordListener.onToggleNewPasswordVisibility(v)
                    resetPassWordPresenterOnShowOrHideNewPassWordAndroidViewViewOnClickListener = ((mResetPassWordListenerOnShowOrHideNewPassWordListenerAndroidViewViewOnClickListener == null) ? (mResetPassWordListenerOnShowOrHideNewPassWordListenerAndroidViewViewOnClickListener = new ResetPassWordPresenterShowOrHideNewPassWordClickListener()) : mResetPassWordListenerOnShowOrHideNewPassWordListenerAndroidViewViewOnClickListener).setValue(resetPassWordListener);
                    // read resetPassWordListener.onBackClick(v)
                    resetPassWordPresenter = ((mResetPassWordListenerOnClickRootListenerAndroidViewViewOnClickListener == null) ? (mResetPassWordListenerOnClickRootListenerAndroidViewViewOnClickListener = new ResetPassWordPresenterClickRootClickListener()) : mResetPassWordListenerOnClickRootListenerAndroidViewViewOnClickListener).setValue(resetPassWordListener);
                    // read resetPassWordListener.onClearConfirmPassword(v)
                    resetPassWordPresenterOnClickClearConfirmPassWordAndroidViewViewOnClickListener = ((mResetPassWordListenerOnClickClearConfirmPassWordAndroidViewViewOnClickListener == null) ? (mResetPassWordListenerOnClickClearConfirmPassWordAndroidViewViewOnClickListener = new ResetPassWordPresenterClearConfirmPassWordClickListener()) : mResetPassWordListenerOnClickClearConfirmPassWordAndroidViewViewOnClickListener).setValue(resetPassWordListener);
                    // read resetPassWordListener.onSubmitClick(v)
                    resetPassWordPresenterOnClickBtnChangeAndroidViewViewOnClickListener = ((mResetPassWordListenerOnClickBtnChangeListenerAndroidViewViewOnClickListener == null) ? (mResetPassWordListenerOnClickBtnChangeListenerAndroidViewViewOnClickListener = new ResetPassWordPresenterBtnChangeClickListener()) : mResetPassWordListenerOnClickBtnChangeListenerAndroidViewViewOnClickListener).setValue(resetPassWordListener);
                }
        }
        // Uses the same test as above and applies the listeners built there to the views,
        // including null ones, which remove any earlier listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnChange.setOnClickListener(resetPassWordPresenterOnClickBtnChangeAndroidViewViewOnClickListener);
            this.imClearConfirmPassword.setOnClickListener(resetPassWordPresenterOnClickClearConfirmPassWordAndroidViewViewOnClickListener);
            this.imClearNewPassword.setOnClickListener(resetPassWordPresenterOnClickClearNewPassWordAndroidViewViewOnClickListener);
            this.imClose.setOnClickListener(resetPassWordPresenterOnCloseAndroidViewViewOnClickListener);
            this.imConfirmPasswordIcon.setOnClickListener(resetPassWordPresenterOnShowOrHideConfirmPassWordAndroidViewViewOnClickListener);
            this.imNewPasswordIcon.setOnClickListener(resetPassWordPresenterOnShowOrHideNewPassWordAndroidViewViewOnClickListener);
            // The root layout gets the listener that calls onBackClick, so taps on the root layout
            // itself reach the presenter.
            this.root.setOnClickListener(resetPassWordPresenter);
        }
    }
    // Listener Stub Implementations
    public static class ResetPassWordPresenterShowOrHideNewPassWordClickListener implements android.view.View.OnClickListener{
        /**
         * The presenter this listener forwards to; setValue replaces it on each binding pass.
         */
        private ResetPassWordPresenter value;
        /**
         * Returns null for a null presenter, so the caller can pass the result straight to
         * setOnClickListener and clear the view's listener; otherwise returns this.
         */
        public ResetPassWordPresenterShowOrHideNewPassWordClickListener setValue(ResetPassWordPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // The presenter call comes first and the click is reported to
            // SensorsDataAutoTrackHelper only after it returns, so an exception thrown by the
            // presenter skips the report.
            this.value.onToggleNewPasswordVisibility(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Uses the same pattern as the class above: attached to imConfirmPasswordIcon, it forwards to
     * onToggleConfirmPasswordVisibility and then reports the click.
     */
    public static class ResetPassWordPresenterShowOrHideConfirmPassWordClickListener implements android.view.View.OnClickListener{
        private ResetPassWordPresenter value;
        public ResetPassWordPresenterShowOrHideConfirmPassWordClickListener setValue(ResetPassWordPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            this.value.onToggleConfirmPasswordVisibility(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Attached to imClose; it forwards to onCloseClick and then reports the click.
     */
    public static class ResetPassWordPresenterCloseClickListener implements android.view.View.OnClickListener{
        private ResetPassWordPresenter value;
        public ResetPassWordPresenterCloseClickListener setValue(ResetPassWordPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            this.value.onCloseClick(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Attached to btnChange; it forwards to onSubmitClick and then reports the click.
     */
    public static class ResetPassWordPresenterBtnChangeClickListener implements android.view.View.OnClickListener{
        private ResetPassWordPresenter value;
        public ResetPassWordPresenterBtnChangeClickListener setValue(ResetPassWordPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            this.value.onSubmitClick(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Attached to imClearNewPassword; it forwards to onClearNewPassword and then reports the
     * click.
     */
    public static class ResetPassWordPresenterClearNewPassWordClickListener implements android.view.View.OnClickListener{
        private ResetPassWordPresenter value;
        public ResetPassWordPresenterClearNewPassWordClickListener setValue(ResetPassWordPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            this.value.onClearNewPassword(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Set on the root layout; it forwards to onBackClick and then reports the click.
     */
    public static class ResetPassWordPresenterClickRootClickListener implements android.view.View.OnClickListener{
        private ResetPassWordPresenter value;
        public ResetPassWordPresenterClickRootClickListener setValue(ResetPassWordPresenter value) {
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
     * Attached to imClearConfirmPassword; it forwards to onClearConfirmPassword and then reports
     * the click.
     */
    public static class ResetPassWordPresenterClearConfirmPassWordClickListener implements android.view.View.OnClickListener{
        private ResetPassWordPresenter value;
        public ResetPassWordPresenterClearConfirmPassWordClickListener setValue(ResetPassWordPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            this.value.onClearConfirmPassword(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resetPassWordListener
        flag 1 (0x2L): null
    flag mapping end*/
}
