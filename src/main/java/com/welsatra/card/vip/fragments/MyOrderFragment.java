/*
 * Shows one platform's rebate orders, filtered by one status tier, in a pull-to-refresh list.
 * setData picks the platform and tier before display. lazyload starts an auto refresh, and
 * becoming visible calls loadData directly, which asks the presenter for orders with a platform
 * code string. onGetCpsOrders takes the result, replaces or extends the shared mOrderList that the
 * adapter reads, and closes the refresh or load-more spinner. onShow sends an analytics event
 * chosen by the tier's label.
 */
package com.welsatra.card.vip.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welsatra.card.vip.adapter.MyOrderAdapter;
import com.welsatra.card.vip.base.BaseLazyFragment;
import com.welsatra.card.vip.bean.CpsOrderRespon;
import com.welsatra.card.vip.util.ToastUtils;
import com.welsatra.card.vip.order.Tier;
import com.welsatra.card.vip.presenter.MyOrderPresenter;
import com.ralradex.analytics.events.CommonEvents;
import com.mmecc.domi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseLazyFragment<MyOrderPresenter> {

    @BindView(R.id.rv_main)
    RecyclerView rvMain;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    Unbinder mUnbinder;

    private List<CpsOrderRespon.RecordsBean> mOrderList = new ArrayList<>();
    private MyOrderAdapter mAdapter;

    /**
     * Defaults used when setData is never called: all statuses on the TB platform.
     */
    private Tier mStatusCode = Tier.Status.ALL;
    private PlatformType mType = PlatformType.TB;
    private boolean isVisible = false;

    /**
     * Returns this so it can be chained after construction; it only stores the values, so calling
     * it after the list has loaded does not reload anything.
     */
    public MyOrderFragment setData(PlatformType type, Tier statusCode) {
        mStatusCode = statusCode;
        mType = type;
        return this;
    }

    /**
     * refreshLayout is null until onCreateView binds it, so a lazy load before the view exists
     * does nothing.
     */
    @Override
    protected void lazyload() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        isVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);

        // Runs only once the view is bound; it asks for a refresh, so a successful result replaces
        // the list rather than appending, and repeated visibility does not duplicate rows.
        if (isVisibleToUser && refreshLayout != null) {
            loadData(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout here and the string in onGetCpsOrders come from com.welsatra.card.vip.R,
        // while the bound view ids come from the imported R class.
        View view = inflater.inflate(com.welsatra.card.vip.R.layout.fragment_my_order, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        // The adapter wraps mOrderList itself, so onGetCpsOrders only has to change that list and
        // notify.
        mAdapter = new MyOrderAdapter(mOrderList);
        rvMain.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMain.setAdapter(mAdapter);

        // Load more stays off while the rows do not fill the screen, so a short first page does
        // not trigger a second request on its own.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new MyOrderRefreshListener(this)); // 刷新
        refreshLayout.setOnLoadMoreListener(new MyOrderLoadMoreListener(this));   // 加载

        return view;
    }

    /**
     * mType must not be null, since switching on a null enum throws NullPointerException; each
     * platform maps to one code string, and the status tier is forwarded as is.
     */
    final void loadData(boolean isRefresh) {
        // platform codes: "1" Taobao, "2" JD, "3" Pinduoduo
        switch (mType) {
            case TB:
                getPresenter().loadOrders(isRefresh, "1", mStatusCode);
                break;
            case JD:
                getPresenter().loadOrders(isRefresh, "2", mStatusCode);
                break;
            case PDD:
                getPresenter().loadOrders(isRefresh, "3", mStatusCode);
                break;
        }
    }

    /**
     * On success a refresh replaces the list and a load more appends to it: a refresh bringing 10
     * records leaves exactly those 10, and a following load more bringing 0 keeps them and closes
     * load-more as unsuccessful. On failure the list is kept, a toast is shown and both spinners
     * close as failed.
     */
    public void onGetCpsOrders(boolean success, boolean isRefresh, List<CpsOrderRespon.RecordsBean> recordsBeans) {
        if (success) {
            if (isRefresh) {
                mOrderList.clear();
            }
            // recordsBeans must not be null on success, since addAll and size() both dereference
            // it.
            mOrderList.addAll(recordsBeans);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            if (refreshLayout != null) {
                // An empty page reports load-more as unsuccessful; both finish calls run,
                // whichever action started the request.
                refreshLayout.finishLoadMore(recordsBeans.size() > 0);
                refreshLayout.finishRefresh(true);
            }
        } else {
            // Every failure shows the same no-more-orders string, using the base class's context
            // field.
            ToastUtils.showToast(context, getString(com.welsatra.card.vip.R.string.str_no_more_order));
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(false);
                refreshLayout.finishRefresh(false);
            }
        }
    }

    @Override
    public MyOrderPresenter onCreatePresenter() {
        return new MyOrderPresenter(this);
    }

    @NonNull
    @Override
    protected String getBackgroundName() {
        return "MyOrderPage";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is set in onCreateView, so this relies on that having run; unbinding nulls
        // rvMain and refreshLayout, which is why other methods check refreshLayout for null.
        mUnbinder.unbind();
    }

    public enum PlatformType {
        TB, JD, PDD
    }

    /**
     * Picks the event name from the tier's label: empty, "1", "2" or "3"; any other label sends no
     * event. The base onShow runs first.
     */
    @Override
    protected void onShow() {
        super.onShow();
        if ("".equals(mStatusCode.getLabel())) {
            CommonEvents.RebateOrderEvents.trackRebateOrderActionClick("全部");
        } else if ("1".equals(mStatusCode.getLabel())) {
            CommonEvents.RebateOrderEvents.trackRebateOrderActionClick("待入账");
        } else if ("2".equals(mStatusCode.getLabel())) {
            CommonEvents.RebateOrderEvents.trackRebateOrderActionClick("已入账");
        } else if ("3".equals(mStatusCode.getLabel())) {
            CommonEvents.RebateOrderEvents.trackRebateOrderActionClick("已失效");
        }
    }
}
