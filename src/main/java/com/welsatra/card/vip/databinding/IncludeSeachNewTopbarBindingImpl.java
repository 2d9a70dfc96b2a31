/*
 * Binds a search top bar layout to a SearchActions object: tvLeft's click forwards to onFinish and
 * tvSearch's to onSearchClick, and each click is also reported to Sensors Data auto-tracking.
 * Setting the variable or invalidating sets bits in mDirtyFlags under a lock and requests a
 * rebind. executeBindings later takes and clears those bits and reattaches the listeners. The two
 * listener objects are created once and reused, with only their SearchActions target replaced.
 */
package com.welsatra.card.vip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welsatra.card.vip.search.SearchActions;
import com.obmero.ad.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class IncludeSeachNewTopbarBindingImpl extends IncludeSeachNewTopbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expressions are found by id and placed at fixed slots of the
        // bindings array: tv_title at 3 and tv_right at 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(com.welsatra.card.vip.R.id.tv_right, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private FinishClickListener mSearchOnFinishClickListener;
    private SearchClickListener mSearchOnSearchClickListener;

    public IncludeSeachNewTopbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 5 slots: 0 is the root LinearLayout, 1 and 2 are the two tagged
        // TextViews whose tags are cleared below, and 3 and 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeSeachNewTopbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.welsatra.card.vip.widget.AutoClearEditText) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tags served only as markers for mapBindings, so they are cleared once the views have
        // been collected.
        this.rootLayout.setTag(null);
        this.tvLeft.setTag(null);
        this.tvSearch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 has no variable behind it, but it lies inside the 0x3 mask that
                // executeBindings checks, so a full invalidation reapplies the listeners even if
                // search was never set.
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
        // Variable id 3 is the only one accepted, the same id setSearch reports through
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (3 == variableId) {
            setSearch((SearchActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearch(@Nullable SearchActions Search) {
        this.mSearch = Search;
        synchronized(this) {
            // OR-ing keeps an already pending 0x2 bit, so a set before the first binding still
            // leaves both bits for executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            // Reading and clearing together under the lock means a setSearch arriving during
            // binding sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchActions search = mSearch;
        android.view.View.OnClickListener searchOnFinishClickListenerAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener searchOnSearchClickListenerAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With search null both listeners stay null, so the setOnClickListener calls below
                // remove any earlier handlers.
                if (search != null) {
                    // read search::onFinish
                    searchOnFinishClickListenerAndroidViewViewOnClickListener = (((mSearchOnFinishClickListener == null) ? (mSearchOnFinishClickListener = new FinishClickListener()) : mSearchOnFinishClickListener).setValue(search));
                    // read search::onSearchClick
                    searchOnSearchClickListenerAndroidViewViewOnClickListener = (((mSearchOnSearchClickListener == null) ? (mSearchOnSearchClickListener = new SearchClickListener()) : mSearchOnSearchClickListener).setValue(search));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvLeft.setOnClickListener(searchOnFinishClickListenerAndroidViewViewOnClickListener);
            this.tvSearch.setOnClickListener(searchOnSearchClickListenerAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): search
        flag 1 (0x2L): null
    flag mapping end*/

    public static class SearchClickListener implements View.OnClickListener {
        private SearchActions value;

        public SearchClickListener setValue(SearchActions value) {
            this.value = value;
            // Returning null for a null target makes the view get no listener rather than one with
            // nothing to forward to.
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            this.value.onSearchClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public static class FinishClickListener implements View.OnClickListener {
        private SearchActions value;

        public FinishClickListener setValue(SearchActions value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            this.value.onFinish(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
