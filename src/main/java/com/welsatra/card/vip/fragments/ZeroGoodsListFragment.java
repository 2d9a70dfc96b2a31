/*
 * Shows a goods list that pages in two phases: goods for the tab id mId, then, after a tab page
 * comes back empty, a divider row and goods for mBottomId. onLoadData picks the presenter request
 * from flag; onGetZeroTbkList appends tab goods and makes that switch, and onGetZeroBottomTbkList
 * appends bottom goods. Each callback notifies the adapter of exactly the range its item count
 * grew by. setTabId, or restored state, must supply mId before the view is created.
 */
package com.welsatra.card.vip.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.base.RNDialogFragment;
import com.welsatra.card.vip.bean.DividerItem;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.presenter.ZeroGoodsListPresenter;
import com.welsatra.card.vip.widget.decoration.LinearSpaceDecoration;
import com.ralradex.base.common.runtime.LogUtils;
import com.mmecc.domi.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ZeroGoodsListFragment<T extends ZeroGoodsListPresenter<? extends ZeroGoodsListFragment<?>>> extends RNDialogFragment<T> {

    /**
     * Set by ZeroGoodsListFragment_ViewBinding when the view is bound and nulled again on unbind.
     */
    @BindView(R.id.rv_main)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;

    private GoodsListAdapter.GoodsLayout mLayoutType = GoodsListAdapter.GoodsLayout.LINEAR;
    protected RecyclerView.ItemDecoration mItemDecoration;
    protected View mRootView;
    protected GoodsListAdapter mMainAdapter;
    List<MultiPlatformGoods> mDataList = new ArrayList<>();

    private Unbinder mUnbinder;

    String mId = null;
    private String mBottomId = null;
    /**
     * false while tab goods are paged; true once an empty tab page has moved loading to mBottomId.
     * It is not saved in instance state.
     */
    private boolean flag;

    /**
     * 获取没有数据时的自定义显示
     * @return 一个TextView
     */
    private View getEmptyLoadingTextView() {
        // Sizes are raw pixels, not dp: full width, 200 px tall, 50 px top padding.
        TextView textView = new TextView(context);
        textView.setText(context.getString(com.welsatra.card.vip.R.string.str_marketscore_loading));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 50, 0, 0);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        return textView;
    }

    protected void checkParams() {
        if (mId == null) {
            throw new RuntimeException("tabId not set yet");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Runs before checkParams so a fragment recreated by the system gets mId back from the
        // bundle first.
        restoreState(savedInstanceState);
        checkParams();
        View view = inflater.inflate(com.welsatra.card.vip.R.layout.fragment_list, container, false);
        mRootView = view;
        mUnbinder = ButterKnife.bind(this, view);
        LogUtils.log("ZeroGoodsListFragment", "onCreateView方法被调用");
        initRecyclerView();
        initRefreshLayout();
        return view;
    }

    /**
     * Writes the bundle into a pooled Parcel and returns the marshalled length; the Parcel is
     * recycled before returning.
     */
    public int getBundleSizeInBytes(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        parcel.writeValue(bundle);
        byte[] bytes = parcel.marshall();
        parcel.recycle();

        return bytes.length;
    }

    /**
     * 初始化RecycleView
     */
    protected void initRecyclerView() {

        ZeroGoodsLayoutManager mLayoutManager = new ZeroGoodsLayoutManager(this, context);

        mItemDecoration = new LinearSpaceDecoration(0, 0, 0,
                getResources().getDimensionPixelSize(com.welsatra.card.vip.R.dimen.dp_16), 0);
        // Native ads are turned on with the main-flow style and the "zero_buy_goods_flow" key.
        mMainAdapter = new DividerGoodsListAdapter(this, mDataList, mLayoutType);
        mMainAdapter.setNativeAdEnable(true, AppConfig.LayoutStyle.STYLE_EXCITATION_MAIN_FLOW, "zero_buy_goods_flow");
        mMainAdapter.addOnItemClickListener(new GoodsItemClickListener3(this));
        mMainAdapter.setEmptyView(getEmptyLoadingTextView());
        mRecyclerView.addItemDecoration(mItemDecoration);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mMainAdapter);
        /**
         * 固定Item项的宽高设置。
         */
        mRecyclerView.setHasFixedSize(true);
    }

    /**
     * 初始化刷新器
     */
    protected void initRefreshLayout() {
        //禁用下拉刷新
        mRefreshLayout.setEnableRefresh(false);
        // 不满一页时禁用上拉加载
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setPrimaryColors(Color.parseColor("#CA3E36"));
        mRefreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));


    }

    @Override
    protected void onFirstShow() {
        super.onFirstShow();

    }

    @Override
    protected void onShow() {
        super.onShow();
        // Only an empty list starts a load on show; data already shown is kept.
        if (mDataList == null || mDataList.isEmpty()) {
            onLoadData(false);
        }
    }

    @Override
    protected void lazyload() {
        mRefreshLayout.autoRefresh();
    }

    /**
     * 加载数据。非加载更多时仅在列表为空时加载
     *
     * @param isLoadMore 是否为加载更多
     */
    protected void onLoadData(boolean isLoadMore) {
        // flag false requests loadTabGoodsMore for mId, true requests loadTabGoods for mBottomId,
        // both with 10 as second argument; a load-more call always requests.
        if (isLoadMore) {
            if (!flag) {
                ((ZeroGoodsListPresenter) getPresenter()).loadTabGoodsMore(mId, 10);
            } else {
                ((ZeroGoodsListPresenter) getPresenter()).loadTabGoods(mBottomId, 10);
            }
        } else {
            // A first load runs only while the list is empty, and only it shows the loading
            // dialog.
            if (mDataList.size() == 0) {
                //定义为首次加载
                showLoadingDialog();
                LogUtils.log("ZeroGoodsListFragment", "onLoadData方法被调用" + ",isLoadMore is " + isLoadMore);
                if (!flag) {
                    ((ZeroGoodsListPresenter) getPresenter()).loadTabGoodsMore(mId, 10);
                } else {
                    ((ZeroGoodsListPresenter) getPresenter()).loadTabGoods(mBottomId, 10);
                }
            }
        }
    }

    public void onGetZeroTbkList(boolean isSuccess, List<MultiPlatformGoods> list) {
        closeLoadingDialog();
        // The view fields are null after unbind; a late result then skips the footer but still
        // updates the list.
        if (mRefreshLayout != null)
            mRefreshLayout.finishLoadMore(isSuccess);
        // On failure nothing is appended and flag stays unchanged.
        if (isSuccess) {
            //成功
            int size = mMainAdapter.getItemCount();
            if (mRecyclerView != null)
                mRecyclerView.scrollToPosition(mMainAdapter.getItemCount() - 1);
            mDataList.addAll(list);
            // A non-empty page keeps paging mId; an empty one ends the tab phase.
            if (list.size() != 0) {
                flag=false;
            }else if (list.size() == 0) {
                // 当前列表已加载完，追加分隔项并开始加载底部列表
                mDataList.add(new DividerItem());
                flag = true;
                ((ZeroGoodsListPresenter) getPresenter()).loadTabGoods(mBottomId, 10);

            }
            // Reports the growth since size was read: a count going from 12 to 22 gives 10 items
            // inserted at 12.
            mMainAdapter.notifyItemRangeInserted(size, mMainAdapter.getItemCount() - size);
        }
    }

    public void onGetZeroBottomTbkList(boolean isSuccess, List<MultiPlatformGoods> list) {
        closeLoadingDialog();
        if (mRefreshLayout != null)
            mRefreshLayout.finishLoadMore(isSuccess && list.size() > 0);
        int size;
        if (isSuccess) {
            // Unlike the tab callback, an empty page here adds no divider and requests nothing
            // further.
            size = mMainAdapter.getItemCount();
            //成功
            if (list.size() != 0) {
                if (mRecyclerView != null)
                    mRecyclerView.scrollToPosition(mMainAdapter.getItemCount() - 1);
                mDataList.addAll(list);
            }
            mMainAdapter.notifyItemRangeInserted(size, mMainAdapter.getItemCount() - size);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public void setTabId(String id) {
        mId = id;
    }

    public void setBottomTabId(String id) {
        mBottomId = id;
    }

    @Override
    public T onCreatePresenter() {
        // Unchecked cast of the base presenter to T; a subclass whose T is a narrower presenter
        // type gets this base object unless it overrides.
        return (T) new ZeroGoodsListPresenter<>(this);
    }

    @NonNull
    @Override
    protected String getBackgroundName() {
        return "ZeroGoodsListPage";
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", mId);
        outState.putString("bottomid", mBottomId);
    }
    protected void restoreState(final Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        String id = savedInstanceState.getString("id", null);
        // A missing key keeps the id a setter already set instead of clearing it.
        if (id != null) {
            mId = id;
        }
        String bottomId = savedInstanceState.getString("bottomid", null);
        if (bottomId != null) {
            mBottomId = bottomId;
        }
    }
}
