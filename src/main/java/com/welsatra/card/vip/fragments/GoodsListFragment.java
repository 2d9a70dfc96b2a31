/*
 * Shows a list of goods in a RecyclerView inside a pull-to-refresh layout, loaded page by page
 * through the presenter. onCreateView restores and checks the tab id, inflates and binds the
 * layout, then sets up the list and the refresh layout. The list's rows are held in mDataList,
 * which onGetTbkList fills and then reports to the adapter. Subclasses can customise the screen
 * through the empty hooks addView, changeColor and refreshSubAdapter, and through getLayoutType.
 */
package com.welsatra.card.vip.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.base.BaseLazyFragment;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.presenter.GoodsListPresenter2;
import com.welsatra.card.vip.widget.decoration.GridSpaceDecoration;
import com.welsatra.card.vip.widget.decoration.LinearSpaceDecoration;
import com.mmecc.domi.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameter lets a subclass use its own presenter subtype.
 */
public class GoodsListFragment<T extends GoodsListPresenter2<? extends GoodsListFragment>> extends BaseLazyFragment<T> {

    @BindView(R.id.rv_main)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    private Unbinder mUnbinder;
    protected View mRootView;
    /**
     * Handed to the adapter when it is built; onGetTbkList edits it and then notifies the adapter.
     * As a fragment field it outlives the view, so a recreated view shows the rows loaded before.
     */
    protected List<MultiPlatformGoods> mDataList = new ArrayList<>();
    protected GoodsListAdapter mMainAdapter;
    protected RecyclerView.ItemDecoration mItemDecoration;

    /**
     * Stays null until setTabId or restoreState sets it; checkParams throws in onCreateView while
     * it is null.
     */
    protected String mId = null;

    /**
     * While null, getLayoutType falls back to LINEAR.
     */
    private GoodsListAdapter.GoodsLayout mLayoutType;
    /**
     * Sent as the sort argument of every load; changed through setSort.
     */
    private String sortByOrder = "";

    private boolean hasCoupon = false;

    /**
     * May stay null, in which case startClickOnRefresh and stopClickOnRefresh do nothing.
     */
    public TextView[] textViews;
    /**
     * Runs on the main looper; each result from onGetTbkList queues message 1 here after 500 ms,
     * and onDestroy clears the queue.
     */
    Handler mHandler = new GoodsListRefreshHandler(this,Looper.getMainLooper());

    protected void checkParams() {
        if (mId == null) {
            throw new RuntimeException("tabId not set yet");
        }
    }

    public boolean getHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Restoring first lets a recreated fragment, whose id survives only in the Bundle, pass
        // checkParams.
        restoreState(savedInstanceState);
        checkParams();
        mRootView = inflater.inflate(com.welsatra.card.vip.R.layout.fragment_list, container, false);
        // Binding fills mRecyclerView and mRefreshLayout, which the two init calls below use, so
        // it has to come first.
        mUnbinder = ButterKnife.bind(this, mRootView);
        addView((ViewGroup) mRootView);
        initRecyclerView();
        initRefreshLayout();
        changeColor();
        return mRootView;
    }

    public void changeColor() {
    }

    public void addView(ViewGroup root) {
    }

    @Override
    protected void lazyload() {
    }

    protected void initRecyclerView() {

        // The layout comes from getLayoutType(), which by default returns the value stored by
        // setLayoutType; a subclass override, such as HomeFirstSubFragment's, replaces it.
        mLayoutType = getLayoutType();
        RecyclerView.LayoutManager layoutManager;
        // Only LINEAR gets the linear manager; every other value, Zero included, falls through to
        // the two-column grid.
        if (mLayoutType == GoodsListAdapter.GoodsLayout.LINEAR) {
            layoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    // Returning false stops the RecyclerView from scrolling vertically on its own.
                    return false;
                }
            };
            int space_0 = 0;
            int space_10 = 0;
            // Only this spacing comes from a resource, dp_16 converted to pixels; the other
            // spacings are 0.
            int space_16 = getResources().getDimensionPixelSize(com.welsatra.card.vip.R.dimen.dp_16);
            mItemDecoration = new LinearSpaceDecoration(space_0, space_0, space_0, space_16, space_10);
        } else {
            layoutManager = new GridLayoutManager(context, 2);
            int space_0 = 0;
            int space_10 = 0;
            int space_16 = getResources().getDimensionPixelSize(com.welsatra.card.vip.R.dimen.dp_16);
            mItemDecoration = new GridSpaceDecoration(space_0, space_0, space_0, space_0, space_16, space_10);
        }


        // A new adapter is built each time the view is created, always around the same mDataList.
        mMainAdapter = new GoodsListAdapter(mDataList, mLayoutType);
        mMainAdapter.addOnItemClickListener(new GoodsListItemClickListener(this));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mMainAdapter);
    }

    protected void initRefreshLayout() {

        // Load-more stays off while the rows do not fill the visible area.
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        mRefreshLayout.setOnRefreshListener(new GoodsRefreshListener(this));
        mRefreshLayout.setOnLoadMoreListener(new GoodsLoadMoreListener(this));
    }

    protected GoodsListAdapter.GoodsLayout getLayoutType() {
        return mLayoutType != null ? mLayoutType : GoodsListAdapter.GoodsLayout.LINEAR;
    }


    @Override
    protected void onFirstShow() {
        super.onFirstShow();

        // autoRefresh plays the refresh animation and fires the refresh listener set in
        // initRefreshLayout, so the first page loads when the fragment is first shown.
        mRefreshLayout.autoRefresh();
    }

    public void refreshSubAdapter() {
    }

    /**
     * Result callback for a load; isRefresh tells a first page from a following one. list is read
     * only when success is true.
     */
    public void onGetTbkList(boolean success, List<MultiPlatformGoods> list, boolean isRefresh) {
        closeLoadingDialog();
        // Taken before the list changes so the insert range starts at the old end: with 20 rows
        // and 10 new ones, notifyItemRangeInserted(20, 10).
        int itemCount = mMainAdapter.getItemCount();
        if (success) {
            if (isRefresh) {
                mDataList.clear();
            } else {
                // On load-more, the view first scrolls to the last existing row, then the new rows
                // are appended.
                mRecyclerView.scrollToPosition(mMainAdapter.getItemCount() - 1);
            }
            mDataList.addAll(list);
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            // An empty page counts as a failed load-more, just as a failed request does.
            mRefreshLayout.finishLoadMore(success && list.size() > 0);
        }

        // A refresh redraws everything even when it failed; a failed load-more leaves the adapter
        // untouched.
        if (isRefresh) {
            mMainAdapter.notifyDataSetChanged();
        } else if (success) {
            mMainAdapter.notifyItemRangeInserted(itemCount, list.size());
        }

        refreshSubAdapter();

        mHandler.sendEmptyMessageDelayed(1,500);
    }


    @Override
    public void onDestroy() {

        if (mHandler != null) {
            // Passing null removes every pending message and callback, including the delayed
            // message 1, so none runs after the fragment is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {

            mUnbinder.unbind();
        }
    }

    protected void onLoadData(final boolean isRefresh) {
        // Asks for pages of 10 items with the current tab id, sort and coupon flag.
        getPresenter().loadGoodsList(isRefresh, mId, sortByOrder, getHasCoupon(), 10);
    }

    protected void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        // Uses the same "id" key that onSaveInstanceState writes; if the key is missing, an id set
        // through setTabId stays in place.
        String sTabId = savedInstanceState.getString("id", null);
        if (sTabId != null) {
            mId = sTabId;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", mId);
    }

    public void setTabId(String id) {
        this.mId = id;
    }

    public void setSort(String sort) {
        sortByOrder = sort;
    }

    public String getSort() {
        return sortByOrder;
    }

    @Override
    public T onCreatePresenter() {
        // Unchecked cast: a subclass whose T is a presenter subtype must override this.
        return (T) new GoodsListPresenter2<GoodsListFragment>(this);
    }

    /**
     * Matches the int against each layout's layout value, so setLayoutType(GRID.layout) selects
     * GRID; an unmatched value gives LINEAR.
     */
    public void setLayoutType(int type) {
        if (type == GoodsListAdapter.GoodsLayout.LINEAR.layout) {
            setLayoutType(GoodsListAdapter.GoodsLayout.LINEAR);
        } else if (type == GoodsListAdapter.GoodsLayout.Zero.layout) {
            setLayoutType(GoodsListAdapter.GoodsLayout.Zero);
        } else if (type == GoodsListAdapter.GoodsLayout.GRID.layout) {
            setLayoutType(GoodsListAdapter.GoodsLayout.GRID);
        } else setLayoutType(GoodsListAdapter.GoodsLayout.LINEAR);
    }

    public void setLayoutType(GoodsListAdapter.GoodsLayout type) {
        mLayoutType = type;
    }

    /**
     * Makes the text views unclickable before loading; has is passed on as isRefresh.
     */
    public void sortGetShop(boolean has) {
        stopClickOnRefresh();

        onLoadData(has);

    }

    public void startClickOnRefresh() {
        if (textViews != null) {
            for (int i = 0; i < textViews.length; i++) {
                textViews[i].setClickable(true);
            }

        }
    }

    public void stopClickOnRefresh() {
        if (textViews != null) {
            for (int i = 0; i < textViews.length; i++) {
                textViews[i].setClickable(false);
            }

        }
    }

    @NonNull
    @Override
    protected String getBackgroundName() {
        return "GoodsListPage";
    }
}
