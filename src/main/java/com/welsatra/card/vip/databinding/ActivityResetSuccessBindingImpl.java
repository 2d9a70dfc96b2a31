/*
 * Connects the reset-success screen's sign-in button and close icon to a ResetSuccessPresenter.
 * The constructor maps a four-slot array and marks the binding dirty. setResetSuccessListener
 * stores the presenter and sets flag 0, and executeBindings clears the flags under the lock and
 * attaches two cached listeners, or null ones when no presenter is set. Each listener calls one
 * presenter method and then reports the click to Sensors tracking.
 */
package com.welsatra.card.vip.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.listener.ResetSuccessPresenter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ActivityResetSuccessBindingImpl extends ActivityResetSuccessBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // linear_top is the only view found by id and goes in slot 3; slots 0 to 2 come from layout
    // tags.
    sViewsWithIds.put(R.id.linear_top, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  private ResetSuccessPresenterClosePageClickListener mResetSuccessListenerOnClosePageClickAndroidViewViewOnClickListener;
  private ResetSuccessPresenterSignInClickListener mResetSuccessListenerOnSigInClickAndroidViewViewOnClickListener;

  public ActivityResetSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The four slots hold the root layout, the close icon, the sign-in button and linear_top.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityResetSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        );
    this.btnSignIn.setTag(null);
    this.imClose.setTag(null);
    // The root layout is kept only so its tag can be reset; it gets no listener.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 1 alone forces the first pass, because 0x2 & 0x3 is nonzero.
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
    // Only variable id 5 maps to the presenter; any other id returns false and changes nothing.
    if (5 == variableId) {
      setResetSuccessListener((ResetSuccessPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setResetSuccessListener(
      @Nullable ResetSuccessPresenter ResetSuccessListener) {
    this.mResetSuccessListener = ResetSuccessListener;
    synchronized(this) {
      // Flag 0 marks the presenter as changed; a null presenter makes the next pass clear both
      // listeners.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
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
      // Copying and clearing under the lock means a setter call made during the pass schedules
      // another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ResetSuccessPresenter resetSuccessListener = mResetSuccessListener;
    ResetSuccessPresenterSignInClickListener resetSuccessPresenter = null;
    ResetSuccessPresenterClosePageClickListener resetSuccessPresenterOnClosePageAndroidViewViewOnClickListener = null;

    // Either flag rebuilds both listeners, because both depend only on the presenter.
    if ((dirtyFlags & 0x3L) != 0) {



      // Each listener is created once, cached in its field and pointed at the current presenter on
      // every pass.
      if (resetSuccessListener != null) {
        // read resetSuccessListener.onSignInClick(v)
        resetSuccessPresenter = ((mResetSuccessListenerOnSigInClickAndroidViewViewOnClickListener == null) ? (mResetSuccessListenerOnSigInClickAndroidViewViewOnClickListener = new ResetSuccessPresenterSignInClickListener()) : mResetSuccessListenerOnSigInClickAndroidViewViewOnClickListener).setValue(resetSuccessListener);
        // read resetSuccessListener.onCloseClick(v)
        resetSuccessPresenterOnClosePageAndroidViewViewOnClickListener = ((mResetSuccessListenerOnClosePageClickAndroidViewViewOnClickListener == null) ? (mResetSuccessListenerOnClosePageClickAndroidViewViewOnClickListener = new ResetSuccessPresenterClosePageClickListener()) : mResetSuccessListenerOnClosePageClickAndroidViewViewOnClickListener).setValue(resetSuccessListener);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The local named resetSuccessPresenter holds the sign-in listener, not a presenter, and
      // goes to btnSignIn.
      this.btnSignIn.setOnClickListener(resetSuccessPresenter);
      this.imClose.setOnClickListener(resetSuccessPresenterOnClosePageAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class ResetSuccessPresenterClosePageClickListener implements android.view.View.OnClickListener{
    private ResetSuccessPresenter value;
    public ResetSuccessPresenterClosePageClickListener setValue(ResetSuccessPresenter value) {
      this.value = value;
      // Returning null for a null presenter lets the caller pass the result directly to
      // setOnClickListener, which removes the listener.
      return value == null ? null : this;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(android.view.View arg0) {
      // The click is reported to the tracking helper only after onCloseClick returns.
      this.value.onCloseClick(arg0); 
      SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
    }
  }
  /**
   * Forwards sign-in clicks to onSignInClick and then reports them the same way.
   */
  public static class ResetSuccessPresenterSignInClickListener implements android.view.View.OnClickListener{
    private ResetSuccessPresenter value;
    public ResetSuccessPresenterSignInClickListener setValue(ResetSuccessPresenter value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(android.view.View arg0) {
      this.value.onSignInClick(arg0); 
      SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): resetSuccessListener
      flag 1 (0x2L): null
  flag mapping end*/
}
