/*
 * Binds the search history fragment's variables to its views. networkImage is loaded into imGuide
 * through ImageViewBindingAdapter.setImage, and a SearchNavigator receives delete-icon clicks
 * through a cached DeleteClickListener. Clicks on imGuide go through a ViewClickCallback to
 * _internalCallbackOnClick. Each setter stores its value, sets its own bit in mDirtyFlags and asks
 * for a rebind. executeBindings takes and clears the bits under the lock and updates only the
 * views whose bits are set; log and url update no view and are read at click time instead.
 */
package com.welsatra.card.vip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.search.SearchNavigator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FragmentSearchHistoryBindingImpl extends FragmentSearchHistoryBinding implements com.welsatra.card.vip.click.ViewClickCallback.OnCallbackClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // fy_hot and fy_current have no binding expressions and are located by id into slots 3 and
        // 4 of the five-slot array.
        sViewsWithIds.put(R.id.fy_hot, 3);
        sViewsWithIds.put(R.id.fy_current, 4);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Created on first need in executeBindings and then reused; later passes only replace its
     * SearchNavigator.
     */
    private com.welsatra.card.vip.databinding.FragmentSearchHistoryBindingImpl.DeleteClickListener mSearchListenerOnDeleteOnClickAndroidViewViewOnClickListener;

    public FragmentSearchHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSearchHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[4]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.deleteIcon.setTag(null);
        this.imGuide.setTag(null);
        // The ScrollView in slot 0 is the root; it is kept here because the base class has no
        // field for it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.welsatra.card.vip.click.ViewClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 marks a full invalidate and passes all three tests in executeBindings
                // (0x18, 0x10 and 0x11).
                mDirtyFlags = 0x10L;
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
        // Example: setVariable(10, "x") calls setUrl, which ORs in 0x4 and notifies id 10. Unknown
        // ids return false and change nothing; a value of the wrong type for a known id throws
        // ClassCastException.
        if (1 == variableId) {
            setNetworkImage((String) variable);
        }
        else if (7 == variableId) {
            setLog((String) variable);
        }
        else if (10 == variableId) {
            setUrl((String) variable);
        }
        else if (8 == variableId) {
            setSearchListener((SearchNavigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLog(@Nullable String Log) {
        this.mLog = Log;
        synchronized(this) {
            // Bit 0x2 schedules a rebind, but no branch of executeBindings tests it; the new log
            // only reaches openUrl the next time imGuide is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setNetworkImage(@Nullable String NetworkImage) {
        this.mNetworkImage = NetworkImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setSearchListener(@Nullable SearchNavigator SearchListener) {
        this.mSearchListener = SearchListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setUrl(@Nullable String Url) {
        this.mUrl = Url;
        synchronized(this) {
            // Like log, bit 0x4 is tested by no branch, and url is only read at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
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
            // Snapshots and clears the bits under the lock, so a setter called during the pass
            // marks the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String networkImage = mNetworkImage;
        java.lang.String log = mLog;
        java.lang.String url = mUrl;
        com.welsatra.card.vip.search.SearchNavigator searchListener = mSearchListener;
        com.welsatra.card.vip.databinding.FragmentSearchHistoryBindingImpl.DeleteClickListener searchListenerOnDeleteOnClickAndroidViewViewOnClickListener = null;

        // 0x18 covers a new searchListener (0x8) or a full invalidate (0x10). Example: with only
        // setSearchListener(null) pending, the bits are 0x8, so the block runs, the local stays
        // null and deleteIcon loses its click listener.
        if ((dirtyFlags & 0x18L) != 0) {

                if (searchListener != null) {
                    // read searchListener::onDelete
                    searchListenerOnDeleteOnClickAndroidViewViewOnClickListener = (((mSearchListenerOnDeleteOnClickAndroidViewViewOnClickListener == null) ? (mSearchListenerOnDeleteOnClickAndroidViewViewOnClickListener = new com.welsatra.card.vip.databinding.FragmentSearchHistoryBindingImpl.DeleteClickListener()) : mSearchListenerOnDeleteOnClickAndroidViewViewOnClickListener).setListener(searchListener));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            this.deleteIcon.setOnClickListener(searchListenerOnDeleteOnClickAndroidViewViewOnClickListener);
        }
        // mCallback1 never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x10L) != 0) {
            this.imGuide.setOnClickListener(mCallback1);
        }
        // 0x11 reloads the image when networkImage (0x1) changed or on a full invalidate; a null
        // networkImage is still passed to the adapter.
        if ((dirtyFlags & 0x11L) != 0) {
            com.welsatra.card.vip.search.tags.ImageViewBindingAdapter.setImage(this.imGuide, networkImage);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // log
        java.lang.String log = mLog;
        // url
        java.lang.String url = mUrl;
        // searchListener
        com.welsatra.card.vip.search.SearchNavigator searchListener = mSearchListener;
        // searchListener != null
        boolean searchListenerJavaLangObjectNull = false;

        // With a null searchListener the click does nothing; log and url are passed as they are,
        // null included.
        searchListenerJavaLangObjectNull = (searchListener) != (null);
        if (searchListenerJavaLangObjectNull) {
            searchListener.openUrl(url, log);
        }
    }
    // Listener Stub Implementations
    public static class DeleteClickListener implements android.view.View.OnClickListener{
        private SearchNavigator value;
        public DeleteClickListener setListener(SearchNavigator value) {
            // A null navigator yields a null listener, so deleteIcon gets none and onClick never
            // sees a null value.
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            this.value.onDelete(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): networkImage
        flag 1 (0x2L): log
        flag 2 (0x4L): url
        flag 3 (0x8L): searchListener
        flag 4 (0x10L): null
    flag mapping end*/
}
