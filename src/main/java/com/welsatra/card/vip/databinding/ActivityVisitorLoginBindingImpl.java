/*
 * Wires the visitor login screen's clickable views to a VisitorLoginPresenter. The public
 * constructor maps the inflated layout into a 21-slot array and passes the slots to the parent
 * type. It then schedules a first rebind, and setting a presenter marks a dirty bit and schedules
 * another. executeBindings reads and clears the dirty bits under the object lock, points one
 * reusable listener stub per view at the current presenter, and installs those stubs on the eleven
 * clickable views, or null when there is no presenter. Each stub forwards a click to its matching
 * presenter method and then reports it to the SensorsData auto-track helper.
 */
package com.welsatra.card.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.listener.VisitorLoginPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ActivityVisitorLoginBindingImpl extends ActivityVisitorLoginBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 12 to 20 of the bindings array, so those views are found by id when
     * mapBindings walks the layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // kl_root lands in slot 12, which the private constructor passes to the parent as the
        // KeyboardLayout argument.
        sViewsWithIds.put(R.id.kl_root, 12);
        sViewsWithIds.put(R.id.tv_sign_in, 13);
        sViewsWithIds.put(R.id.view_sign_in, 14);
        sViewsWithIds.put(R.id.tv_register, 15);
        sViewsWithIds.put(R.id.view_register, 16);
        sViewsWithIds.put(R.id.edit_enter_email, 17);
        sViewsWithIds.put(R.id.im_clear_email, 18);
        sViewsWithIds.put(R.id.edit_enter_password, 19);
        sViewsWithIds.put(R.id.tv_error_tint, 20);
    }
    // views
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Slots 1, 10 and 11 are held here because the parent type has no field for them. They receive
     * the root, DomiUse and policy click stubs.
     */
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    // variables
    private SignInButtonClickListener mVisitorLoginListenerOnBtnSigInListenerAndroidViewViewOnClickListener;
    /**
     * One cached stub per click target. Each is created the first time a non-null presenter is
     * bound and reused afterwards, so a new presenter only re-targets the existing object.
     */
    private ClearPasswordClickListener mVisitorLoginListenerOnClickClearPassWordAndroidViewViewOnClickListener;
    private PolicyClickListener mVisitorLoginListenerOnClickPolicyListenerAndroidViewViewOnClickListener;
    private RootClickListener mVisitorLoginListenerOnClickRootListenerAndroidViewViewOnClickListener;
    private FacebookLoginClickListener mVisitorLoginListenerOnFbLoginListenerAndroidViewViewOnClickListener;
    private ShowOrHidePasswordClickListener mVisitorLoginListenerOnShowOrHidePassWordListenerAndroidViewViewOnClickListener;
    private RegisterClickListener mVisitorLoginListenerOnRegisterClickListenerAndroidViewViewOnClickListener;
    private ForgotPasswordClickListener mVisitorLoginListenerOnForgotPassWordListenerAndroidViewViewOnClickListener;
    private SignInClickListener mVisitorLoginListenerOnSigInClickListenerAndroidViewViewOnClickListener;
    private NotNowClickListener mVisitorLoginListenerOnNotNowClickListenerAndroidViewViewOnClickListener;
    private DomiUseClickListener mVisitorLoginListenerOnClickDomiUseListenerAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a presenter change and bit 0x2 a full invalidation. The starting value of -1
     * keeps hasPendingBindings true until the constructor's invalidateAll sets the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 21-entry array, indices 0 to 20, which the private
     * constructor then unpacks by index.
     */
    public ActivityVisitorLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityVisitorLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the parent constructor's parameter order; for example, slot 7
        // becomes btnSignIn and slot 0, the ScrollView, becomes svRoot. The 0 is the count of
        // observed local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (com.welsatra.card.vip.widget.AutoClearEditText) bindings[17]
            , (android.widget.EditText) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (com.welsatra.card.vip.widget.view.KeyboardLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[14]
            );
        // Each bound view's tag is cleared once the slot lookup has used it.
        this.btnSignIn.setTag(null);
        this.imClearPassword.setTag(null);
        this.imFacebook.setTag(null);
        this.imNewPasswordIcon.setTag(null);
        this.linearRegister.setTag(null);
        this.linearSignIn.setTag(null);
        // These three views have no parent field, so they are read straight from slots 1, 10 and
        // 11.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.svRoot.setTag(null);
        this.tvForgotPassword.setTag(null);
        this.tvNotNow.setTag(null);
        // setRootTag associates this binding with its root view. invalidateAll then forces the
        // first executeBindings pass, which installs null listeners if no presenter has been set
        // by then.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so a pending 0x1 bit is replaced by 0x2. Either bit passes the
        // 0x3 test in executeBindings, so the listeners are still rebound.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use, so a bit set by a concurrent setter
        // is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 2 is accepted, the same id notifyPropertyChanged uses for the presenter. Any
        // other id returns false and changes nothing. A non-presenter value for id 2 makes the
        // cast throw ClassCastException.
        boolean variableSet = true;
        if (2 == variableId) {
            setVisitorLoginListener((com.welsatra.card.vip.listener.VisitorLoginPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisitorLoginListener(@Nullable VisitorLoginPresenter VisitorLoginListener) {
        // The field is written before the dirty bit is set, so the rebind scheduled below reads
        // the new presenter.
        this.mVisitorLoginListener = VisitorLoginListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 2 are notified before the rebind is scheduled. Passing null is
        // accepted and clears every click listener on the next bind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count passed to the parent is 0), so a
        // field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing the flags under the lock means a setter that runs during this
        // pass leaves a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is read once, so all eleven stubs in a pass are bound to the same instance
        // even if the field changes mid-pass.
        VisitorLoginPresenter visitorLoginListener = mVisitorLoginListener;
        // Each local stays null unless a presenter is present, and that null is what the view
        // receives.
        android.view.View.OnClickListener visitorLoginListenerOnClickPolicyListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener visitorLoginListenerOnSigInListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener visitorLoginListenerOnBtnSigInListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener visitorLoginListenerOnClickClearPassWordAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener visitorLoginListenerOnClickRootListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener visitorLoginListenerOnFbLoginListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener visitorLoginListenerOnForgotPassWordListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener visitorLoginListenerOnClickDomiUseListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener visitorLoginListenerOnNotNowClickListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener visitorLoginListenerOnShowOrHidePassWordListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener visitorLoginListenerOnRegisterClickListenerAndroidViewViewOnClickListener = null;

        // 0x3 covers both bits: a presenter change (0x1) or a full invalidation (0x2). Example:
        // right after construction the flags are 0x2, 0x2 & 0x3 = 2, so this block runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no presenter the cached stubs are left untouched and every local stays
                // null. With one, each stub is created on first use, re-pointed at the presenter
                // by setListener, and returned as that view's listener.
                if (visitorLoginListener != null) {
                    // read visitorLoginListener::onClickPolicyListener
                    visitorLoginListenerOnClickPolicyListenerAndroidViewViewOnClickListener = ((mVisitorLoginListenerOnClickPolicyListenerAndroidViewViewOnClickListener == null) ? (mVisitorLoginListenerOnClickPolicyListenerAndroidViewViewOnClickListener = new PolicyClickListener()) : mVisitorLoginListenerOnClickPolicyListenerAndroidViewViewOnClickListener).setListener(visitorLoginListener);
                    // read visitorLoginListener::onSigInClickListener
                    visitorLoginListenerOnSigInListenerAndroidViewViewOnClickListener = ((mVisitorLoginListenerOnSigInClickListenerAndroidViewViewOnClickListener == null) ? (mVisitorLoginListenerOnSigInClickListenerAndroidViewViewOnClickListener = new SignInClickListener()) : mVisitorLoginListenerOnSigInClickListenerAndroidViewViewOnClickListener).setListener(visitorLoginListener);
                    // read visitorLoginListener::onBtnSigInListener
                    visitorLoginListenerOnBtnSigInListenerAndroidViewViewOnClickListener = ((mVisitorLoginListenerOnBtnSigInListenerAndroidViewViewOnClickListener == null) ? (mVisitorLoginListenerOnBtnSigInListenerAndroidViewViewOnClickListener = new SignInButtonClickListener()) : mVisitorLoginListenerOnBtnSigInListenerAndroidViewViewOnClickListener).setListener(visitorLoginListener);
                    // read visitorLoginListener::onClickClearPassWord
                    visitorLoginListenerOnClickClearPassWordAndroidViewViewOnClickListener = ((mVisitorLoginListenerOnClickClearPassWordAndroidViewViewOnClickListener == null) ? (mVisitorLoginListenerOnClickClearPassWordAndroidViewViewOnClickListener = new ClearPasswordClickListener()) : mVisitorLoginListenerOnClickClearPassWordAndroidViewViewOnClickListener).setListener(visitorLoginListener);
                    // read visitorLoginListener::onClickRootListener
                    visitorLoginListenerOnClickRootListenerAndroidViewViewOnClickListener = ((mVisitorLoginListenerOnClickRootListenerAndroidViewViewOnClickListener == null) ? (mVisitorLoginListenerOnClickRootListenerAndroidViewViewOnClickListener = new RootClickListener()) : mVisitorLoginListenerOnClickRootListenerAndroidViewViewOnClickListener).setListener(visitorLoginListener);
                    // read visitorLoginListener::onFbLoginListener
                    visitorLoginListenerOnFbLoginListenerAndroidViewViewOnClickListener = ((mVisitorLoginListenerOnFbLoginListenerAndroidViewViewOnClickListener == null) ? (mVisitorLoginListenerOnFbLoginListenerAndroidViewViewOnClickListener = new FacebookLoginClickListener()) : mVisitorLoginListenerOnFbLoginListenerAndroidViewViewOnClickListener).setListener(visitorLoginListener);
                    // read visitorLoginListener::onForgotPassWordListener
                    visitorLoginListenerOnForgotPassWordListenerAndroidViewViewOnClickListener = ((mVisitorLoginListenerOnForgotPassWordListenerAndroidViewViewOnClickListener == null) ? (mVisitorLoginListenerOnForgotPassWordListenerAndroidViewViewOnClickListener = new ForgotPasswordClickListener()) : mVisitorLoginListenerOnForgotPassWordListenerAndroidViewViewOnClickListener).setListener(visitorLoginListener);
                    // read visitorLoginListener::onClickDomiUseListener
                    visitorLoginListenerOnClickDomiUseListenerAndroidViewViewOnClickListener = ((mVisitorLoginListenerOnClickDomiUseListenerAndroidViewViewOnClickListener == null) ? (mVisitorLoginListenerOnClickDomiUseListenerAndroidViewViewOnClickListener = new DomiUseClickListener()) : mVisitorLoginListenerOnClickDomiUseListenerAndroidViewViewOnClickListener).setListener(visitorLoginListener);
                    // read visitorLoginListener::onNotNowClickListener
                    visitorLoginListenerOnNotNowClickListenerAndroidViewViewOnClickListener = ((mVisitorLoginListenerOnNotNowClickListenerAndroidViewViewOnClickListener == null) ? (mVisitorLoginListenerOnNotNowClickListenerAndroidViewViewOnClickListener = new NotNowClickListener()) : mVisitorLoginListenerOnNotNowClickListenerAndroidViewViewOnClickListener).setListener(visitorLoginListener);
                    // read visitorLoginListener::onShowOrHidePassWordListener
                    visitorLoginListenerOnShowOrHidePassWordListenerAndroidViewViewOnClickListener = ((mVisitorLoginListenerOnShowOrHidePassWordListenerAndroidViewViewOnClickListener == null) ? (mVisitorLoginListenerOnShowOrHidePassWordListenerAndroidViewViewOnClickListener = new ShowOrHidePasswordClickListener()) : mVisitorLoginListenerOnShowOrHidePassWordListenerAndroidViewViewOnClickListener).setListener(visitorLoginListener);
                    // read visitorLoginListener::onRegisterClickListener
                    visitorLoginListenerOnRegisterClickListenerAndroidViewViewOnClickListener = ((mVisitorLoginListenerOnRegisterClickListenerAndroidViewViewOnClickListener == null) ? (mVisitorLoginListenerOnRegisterClickListenerAndroidViewViewOnClickListener = new RegisterClickListener()) : mVisitorLoginListenerOnRegisterClickListenerAndroidViewViewOnClickListener).setListener(visitorLoginListener);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs under the same 0x3 test, so listeners are replaced whenever stubs were
            // recomputed, including being cleared to null.
            this.btnSignIn.setOnClickListener(visitorLoginListenerOnBtnSigInListenerAndroidViewViewOnClickListener);
            this.imClearPassword.setOnClickListener(visitorLoginListenerOnClickClearPassWordAndroidViewViewOnClickListener);
            this.imFacebook.setOnClickListener(visitorLoginListenerOnFbLoginListenerAndroidViewViewOnClickListener);
            this.imNewPasswordIcon.setOnClickListener(visitorLoginListenerOnShowOrHidePassWordListenerAndroidViewViewOnClickListener);
            this.linearRegister.setOnClickListener(visitorLoginListenerOnRegisterClickListenerAndroidViewViewOnClickListener);
            this.linearSignIn.setOnClickListener(visitorLoginListenerOnSigInListenerAndroidViewViewOnClickListener);
            // The root click stub goes on the LinearLayout from slot 1. Slots 10 and 11 take the
            // DomiUse and policy stubs.
            this.mboundView1.setOnClickListener(visitorLoginListenerOnClickRootListenerAndroidViewViewOnClickListener);
            this.mboundView10.setOnClickListener(visitorLoginListenerOnClickDomiUseListenerAndroidViewViewOnClickListener);
            this.mboundView11.setOnClickListener(visitorLoginListenerOnClickPolicyListenerAndroidViewViewOnClickListener);
            this.tvForgotPassword.setOnClickListener(visitorLoginListenerOnForgotPassWordListenerAndroidViewViewOnClickListener);
            this.tvNotNow.setOnClickListener(visitorLoginListenerOnNotNowClickListenerAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class RootClickListener implements android.view.View.OnClickListener{
        /**
         * Presenter this stub forwards to. It is overwritten on every bind that has a presenter.
         */
        private VisitorLoginPresenter value;
        /**
         * Returns this only for a non-null presenter, so the caller can install the result
         * directly and a null presenter yields a null listener.
         */
        public RootClickListener setListener(VisitorLoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // The presenter is called first, and the click is reported to the auto-track helper
            // with the same view afterwards.
            this.value.onClickRootListener(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards clicks to onShowOrHidePassWordListener and is installed on imNewPasswordIcon.
     */
    public static class ShowOrHidePasswordClickListener implements android.view.View.OnClickListener{
        private VisitorLoginPresenter value;
        public ShowOrHidePasswordClickListener setListener(VisitorLoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onShowOrHidePassWordListener(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards clicks to onClickClearPassWord and is installed on imClearPassword.
     */
    public static class ClearPasswordClickListener implements android.view.View.OnClickListener{
        private VisitorLoginPresenter value;
        public ClearPasswordClickListener setListener(VisitorLoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onClickClearPassWord(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards clicks to onBtnSigInListener and is installed on btnSignIn. It is distinct from
     * SignInClickListener, which serves linearSignIn.
     */
    public static class SignInButtonClickListener implements android.view.View.OnClickListener{
        private VisitorLoginPresenter value;
        public SignInButtonClickListener setListener(VisitorLoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onBtnSigInListener(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards clicks to onFbLoginListener and is installed on imFacebook.
     */
    public static class FacebookLoginClickListener implements android.view.View.OnClickListener{
        private VisitorLoginPresenter value;
        public FacebookLoginClickListener setListener(VisitorLoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onFbLoginListener(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards clicks to onRegisterClickListener and is installed on linearRegister.
     */
    public static class RegisterClickListener implements android.view.View.OnClickListener{
        private VisitorLoginPresenter value;
        public RegisterClickListener setListener(VisitorLoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onRegisterClickListener(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards clicks to onSigInClickListener and is installed on linearSignIn.
     */
    public static class SignInClickListener implements android.view.View.OnClickListener{
        private VisitorLoginPresenter value;
        public SignInClickListener setListener(VisitorLoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onSigInClickListener(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards clicks to onForgotPassWordListener and is installed on tvForgotPassword.
     */
    public static class ForgotPasswordClickListener implements android.view.View.OnClickListener{
        private VisitorLoginPresenter value;
        public ForgotPasswordClickListener setListener(VisitorLoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onForgotPassWordListener(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards clicks to onClickPolicyListener and is installed on the slot 11 TextView.
     */
    public static class PolicyClickListener implements android.view.View.OnClickListener{
        private VisitorLoginPresenter value;
        public PolicyClickListener setListener(VisitorLoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onClickPolicyListener(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards clicks to onClickDomiUseListener and is installed on the slot 10 TextView.
     */
    public static class DomiUseClickListener implements android.view.View.OnClickListener{
        private VisitorLoginPresenter value;
        public DomiUseClickListener setListener(VisitorLoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onClickDomiUseListener(arg0); 
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /**
     * Forwards clicks to onNotNowClickListener and is installed on tvNotNow.
     */
    public static class NotNowClickListener implements android.view.View.OnClickListener{
        private VisitorLoginPresenter value;
        public NotNowClickListener setListener(VisitorLoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            this.value.onNotNowClickListener(arg0); 
            // As in every stub, tracking runs only after the presenter call returns.
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): visitorLoginListener
        flag 1 (0x2L): null
    flag mapping end*/
}
