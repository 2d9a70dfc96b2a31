/*
 * Shows one platform's goods search results (Taobao, JD or Pinduoduo, picked with setPlatform) in
 * a pull-to-refresh list and lets the user re-sort or filter them by coupon. The views are bound
 * first, then init reads the search word and price/share extras from the host activity's intent,
 * wires the list to the shared goods list and starts a refresh. Searches go through the
 * SearchPresenter, which reports back through onGetTaobaoShopSuccess or onGetTaobaoShopFailed;
 * these replace or append to the list and close the refresh or load-more spinner. Sort tabs store
 * per-platform sort values in fields that search reads, and each tab tap triggers a fresh refresh.
 */
package com.welsatra.card.vip.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.base.RNDialogFragment;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.net.bean.TaobaoShopSearchReqBean;
import com.welsatra.card.vip.presenter.SearchPresenter;
import com.welsatra.card.vip.search.listener.SearchRefreshListener;
import com.welsatra.card.vip.search.model.SearchHistoryBean;
import com.welsatra.card.vip.utils.DrawableCenterTextView;
import com.ralradex.analytics.events.CommonEvents;
import com.ralradex.analytics.events.PageEvents;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 多平台搜索
 */
public class MultiPlaformSeachFragment extends RNDialogFragment<SearchPresenter> implements SearchRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The refresh layout id comes from the com.mmecc.domi R class, and the binding class looks it
     * up the same way.
     */
    @BindView(com.mmecc.domi.R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_shop)
    TextView tvNoShop;
    @BindView(R.id.tv_comprehensive)
    DrawableCenterTextView tvComprehensive;
    @BindView(R.id.tv_sale)
    DrawableCenterTextView tvSale;
    @BindView(R.id.tv_rebate)
    DrawableCenterTextView tvRebate;
    @BindView(R.id.tv_price)
    DrawableCenterTextView tvPrice;
    @BindView(R.id.tv_discount)
    DrawableCenterTextView tvDiscount;

    Unbinder unbinder;

    List<SearchHistoryBean> historyBeans = new ArrayList<>();
    /**
     * content is the current search word; it is read from the intent extras only while still null,
     * so a word already set by refresh() is not replaced.
     */
    String content,stMoney,enMoney, shareOne, shareTwo;
    boolean useHistory, useHotWord;
    /**
     * Stays -1 unless the intent extras carry a "tmall" value.
     */
    int tmall = -1;
    int type;
    private LinearLayoutManager linearLayoutManager;
    RecyclerView.Adapter shopRecyclerAdapter;
    private TagAdapter purposeAdapter;
    private String sort = "total_sales_des";
    /**
     * indexNum == 1 is treated as the first page: results replace the list, the spinner closed is
     * the refresh one, and the search result is logged.
     */
    int indexNum=1, status = 0;
    /**
     * Each flag picks the direction of that tab's next tap: true means the next tap sorts
     * ascending and clears the flag. Flags are kept per tab, so going back to a tab carries on its
     * own toggle.
     */
    Boolean isPricaeDes = true, isRebateDes = true, isSaleDes = true;
    private boolean isDiscount = false;

    /**
     * Shared with GoodsListAdapter, and the item click listener uses indexOf on it to report a
     * position. It is changed in place with clear and addAll.
     */
    List<MultiPlatformGoods> taobaoGuesChildtBeans = new ArrayList<>();
    //记录搜索条件
    TaobaoShopSearchReqBean taobaoShopSearchReqBean = new TaobaoShopSearchReqBean();

    private String mLastSearchWord;

    private TextView[] textViews;
    // 淘宝搜索使用的排序方式
    String tbSearchSort = "";
    /**
     * JD sort values, set only by the sales, rebate and price tabs, and passed to searchJd.
     */
    String jdSort = "";
    String jdSortName = "";
    /**
     * Pinduoduo sort code, 0 until a sort tab sets it, and passed to searchPdd.
     */
    int pddSortType = 0;

    private boolean hasCoupon = false;
    /**
     * Runs on the main looper. A success result posts message 1 to it after 500 ms, and onDestroy
     * drops any pending messages.
     */
    Handler mHandler = new SearchRefreshHandler(this, Looper.getMainLooper());

    public static final int PLATFORM_TB = 1;
    public static final int PLATFORM_JD = 2;
    public static final int PLATFORM_PDD = 3;
    /**
     * search switches on this value, so it must be one of the three constants; any other value
     * makes no request.
     */
    private int platform = PLATFORM_TB;

    /**
     * Resets the price, rebate and sales arrows to the neutral icon, then puts the down arrow
     * (order 0) or up arrow (order 1) on the given view. Any other order leaves it neutral.
     * setBounds is needed because setCompoundDrawables draws with the drawable's existing bounds.
     */
    private void changeIconByOrder(DrawableCenterTextView textView, int order) {
        // 未选中时，箭头全都一样
        Drawable drawableRight = getResources().getDrawable(R.mipmap.sort_normal);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        tvPrice.setCompoundDrawables(null, null, drawableRight, null);
        tvRebate.setCompoundDrawables(null, null, drawableRight, null);
        tvSale.setCompoundDrawables(null, null, drawableRight, null);
        if (order == 0) {
            // 降序
            Drawable descDrawable = getResources().getDrawable(R.mipmap.icon_desc_order);
            descDrawable.setBounds(0, 0, descDrawable.getMinimumWidth(), descDrawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, descDrawable, null);
        } else if (order == 1) {
            // 升序
            Drawable ascDrawable = getResources().getDrawable(R.mipmap.icon_asc_order);
            ascDrawable.setBounds(0, 0, ascDrawable.getMinimumWidth(), ascDrawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, ascDrawable, null);
        }
    }

    /**
     * Needs the ButterKnife fields already bound, so it runs only after bind in onCreateView. The
     * tab array order here (0 comprehensive … 4 discount) is the index selectView uses.
     */
    private void init()
    {
        textViews = new TextView[]{tvComprehensive, tvSale, tvRebate, tvPrice, tvDiscount};
        Bundle b = getActivity().getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("content") && content==null) {
                content = b.getString("content");
            }
            if (b.containsKey("stMoney")) {
                stMoney = b.getString("stMoney");
            }
            if (b.containsKey("enMoney")) {
                enMoney = b.getString("enMoney");
            }
            if (b.containsKey("shareOne")) {
                shareOne = b.getString("shareOne");
            }
            if (b.containsKey("shareTwo")) {
                shareTwo = b.getString("shareTwo");
            }
            if (b.containsKey("tmall")) {
                tmall = b.getInt("tmall");
            }
            if (b.containsKey("type")) {
                type = b.getInt("type");
            }
        }

        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        shopRecyclerAdapter = new GoodsListAdapter(taobaoGuesChildtBeans, GoodsListAdapter.GoodsLayout.LINEAR);
        ((GoodsListAdapter) shopRecyclerAdapter).addOnItemClickListener(data -> CommonEvents.SearchEvents.trackSearchResult(content, taobaoGuesChildtBeans.indexOf(data), data.getLogPlatform(), data.getGoodsName(), data.getGoodsId(), useHistory, useHotWord));
        recyclerView.setAdapter(shopRecyclerAdapter);

        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setPrimaryColors(Color.WHITE);
        // Starts the first search as soon as the view is built.
        refreshLayout.autoRefresh();
    }

    private void initListener()
    {
        refreshLayout.setOnRefreshLoadMoreListener(new MultiPlatformSearchListener(this));
    }

    /**
     * 记录搜索结果，只有当前页面为可见且为第一页时才会发送
     * @param total 本页搜索结果数
     */
    private void logSearchResult(int total) {
        // 当前搜索页可见时才会进行统计
        boolean valid = indexNum == 1 && isVisibleToUser();
        if (valid)
            PageEvents.SearchEvents.changeSearchType(total);
    }

    /**
     * Sends the current word, coupon filter and that platform's own sort fields to the matching
     * presenter method. hasCoupon applies to all three platforms. The suggestion event is logged
     * only when isRefresh is true, not for load-more pages. The use flags are saved for the click
     * tracking in init.
     */
    final void search(boolean isRefresh, boolean useHistory, boolean useHotWord) {
        this.useHistory = useHistory;
        this.useHotWord = useHotWord;
        switch (platform) {
            case PLATFORM_TB:
                getPresenter().searchTaobao(content, isRefresh, hasCoupon, tbSearchSort);
                if (isRefresh) {
                    // 每次刷新都记录
                    CommonEvents.SearchEvents.onSearchSuggestionShown(content, "淘宝");
                }
                break;
            case PLATFORM_JD:
                getPresenter().searchJd(content, isRefresh, hasCoupon, jdSort, jdSortName);
                if (isRefresh) {
                    // 每次刷新都记录
                    CommonEvents.SearchEvents.onSearchSuggestionShown(content, "京东");
                }
                break;
            case PLATFORM_PDD:
                getPresenter().searchPdd(content, isRefresh, hasCoupon, pddSortType);
                if (isRefresh) {
                    // 每次刷新都记录
                    CommonEvents.SearchEvents.onSearchSuggestionShown(content, "拼多多");
                }
                break;
        }
    }

    /**
     * id is an index into textViews, so 0–4 must match the order built in init. Every tab is reset
     * to normal grey, then the chosen one is drawn bold and darker.
     */
    private void selectView(int id)
    {

        for (TextView textView : textViews) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextColor(Color.argb(255, 85, 85, 85));
        }
        textViews[id].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textViews[id].setTextColor(Color.argb(255, 51, 51, 51));
    }

    /**
     * Reloads on lazy display only when nothing is listed yet and the view is still bound.
     */
    @Override
    protected void lazyload() {
        if (taobaoGuesChildtBeans.size()==0 && refreshLayout!=null)
        {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taobao_shop, container, false);
        // Binding must come before init and initListener, since both use the bound views.
        unbinder = ButterKnife.bind(this, view);
        init();
        initListener();
        return view;
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Dropping pending messages stops a delayed message 1 from reaching the handler after
            // the fragment is gone.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields back to null, which is why the result callbacks check the
        // views for null.
        unbinder.unbind();
    }


    /**
     * Closes both the refresh and the load-more spinner as failed, since either may be running
     * when the request fails.
     */
    public void onGetTaobaoShopFailed(String msg) {
        showToast(msg);

        if (refreshLayout != null) {
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * When total is 0 and a list is given, loadDataType is stored as the last searched word for
     * onShow. The page replaces the list on the first page and is appended otherwise, and the
     * empty view shows when the merged list is empty. Any other total hides the list and shows the
     * empty view.
     */
    public void onGetTaobaoShopSuccess(String loadDataType, List<MultiPlatformGoods> taobaoGuesChildtBeans, int total) {
        // 搜索失败时显示无结果
        if (total == 0 && taobaoGuesChildtBeans != null) {
            this.mLastSearchWord = loadDataType;
            logSearchResult(taobaoGuesChildtBeans.size());
            if (indexNum == 1) {
                this.taobaoGuesChildtBeans.clear();
            }

            this.taobaoGuesChildtBeans.addAll(taobaoGuesChildtBeans);
            shopRecyclerAdapter.notifyDataSetChanged();

            if (recyclerView != null && tvNoShop != null) {
                if (this.taobaoGuesChildtBeans.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    tvNoShop.setVisibility(View.GONE);

                } else {
                    recyclerView.setVisibility(View.GONE);
                    tvNoShop.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (recyclerView != null && tvNoShop != null) {
                recyclerView.setVisibility(View.GONE);
                tvNoShop.setVisibility(View.VISIBLE);
            }
        }

        if (refreshLayout != null) {
            if (indexNum == 1) {
                refreshLayout.finishRefresh();
            } else {
                // Load-more succeeds only if this page had items; for example, an empty next page
                // gives finishLoadMore(false).
                refreshLayout.finishLoadMore(taobaoGuesChildtBeans != null && taobaoGuesChildtBeans.size() > 0);
            }

            mHandler.sendEmptyMessageDelayed(1, 500);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void onShow() {
        super.onShow();
        // 搜索词与上次搜索的不同时重新刷新
        if (content != null && refreshLayout != null && !content.equals(mLastSearchWord)) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Each branch picks a tab, sets the sort or coupon fields that search reads, then autoRefresh
     * runs the search again. For example, the first sales tap sets isSaleDes false, sorts
     * ascending (Taobao "total_sales_asc", JD "asc", Pinduoduo 5) and shows the up arrow, and a
     * second tap switches everything to descending. The comprehensive tab resets only the Taobao
     * sort, so the JD and Pinduoduo values stay as last set.
     */
    @OnClick({R.id.tv_comprehensive, R.id.tv_sale, R.id.tv_rebate, R.id.tv_price, R.id.tv_discount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comprehensive:
                selectView(0);
                tbSearchSort = "total_sales_des";
                refreshLayout.autoRefresh();
                break;
            case R.id.tv_sale:
                selectView(1);
                if (isSaleDes) {
                    isSaleDes = false;
                    // 淘宝升序排序方式
                    tbSearchSort = "total_sales_asc";
                    // 京东的升序排序方式
                    jdSort = "asc";
                    jdSortName = "inOrderCount30Days";
                    // 拼多多的升序排序方式
                    pddSortType = 5;
                    changeIconByOrder(tvSale, 1);
                } else {
                    isSaleDes = true;
                    // 淘宝降序排序方式
                    tbSearchSort = "total_sales_des";
                    // 京东的降序排序方式
                    jdSort = "desc";
                    jdSortName = "inOrderCount30Days";
                    // 拼多多的降序方式
                    pddSortType = 6;
                    changeIconByOrder(tvSale, 0);
                }
                refreshLayout.autoRefresh();
                break;
            case R.id.tv_rebate:
                selectView(2);
                if (isRebateDes) {
                    isRebateDes = false;
                    // 淘宝的升序排约方式
                    tbSearchSort = "tk_rate_asc";
                    // 京东的升序
                    jdSort = "asc";
                    jdSortName = "commission";
                    // 拼多多的升序排序规则
                    pddSortType = 13;
                    changeIconByOrder(tvRebate, 1);
                } else {
                    isRebateDes = true;
                    // 淘宝的降序排约方式
                    tbSearchSort = "tk_rate_des";
                    // 京东的降序
                    jdSort = "desc";
                    jdSortName = "commission";
                    // 拼多多的降序排序规则
                    pddSortType = 14;
                    changeIconByOrder(tvRebate, 0);
                }
                refreshLayout.autoRefresh();
                break;
            case R.id.tv_price:
                selectView(3);
                if (isPricaeDes) {
                    isPricaeDes = false;
                    // 淘宝的升序排序规则
                    tbSearchSort = "price_asc";
                    // 京东的升序排序规则
                    jdSort = "price";
                    jdSortName = "asc";
                    pddSortType = 9;
                    changeIconByOrder(tvPrice, 1);
                } else {
                    isPricaeDes = true;
                    // 淘宝的降序排约规则
                    tbSearchSort = "price_des";
                    // 京东的降序排约规则
                    jdSort = "price";
                    jdSortName = "desc";
                    pddSortType = 10;
                    changeIconByOrder(tvPrice, 0);
                }
                refreshLayout.autoRefresh();
                break;
            case R.id.tv_discount:
                selectView(4);
                // Discount toggles the coupon filter for all platforms and swaps the left-side
                // check icon.
                if (isDiscount) {
                    isDiscount = false;
                    hasCoupon = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.normal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvDiscount.setCompoundDrawables(drawable, null, null, null);
                } else {
                    isDiscount = true;
                    hasCoupon = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.selected);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvDiscount.setCompoundDrawables(drawable, null, null, null);
                }
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void refresh(String str, boolean useHistory, boolean useHotWord) {
        content = str;
        this.useHistory = useHistory;
        this.useHotWord = useHotWord;
        if (isVisibleToUser() && refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Returns this so it can be chained when the fragment is created; it should be set before the
     * first search runs.
     */
    public MultiPlaformSeachFragment setPlatform(int platform) {
        this.platform = platform;
        return this;
    }

    /**
     * Does nothing before init has filled textViews; stopClickOnRefresh below blocks tab taps the
     * same way.
     */
    public void startClickOnRefresh() {
        if (textViews != null)
            for (int i = 0; i < textViews.length; i++) {
                textViews[i].setClickable(true);
            }
    }

    public void stopClickOnRefresh() {
        if (textViews != null)
            for (int i = 0; i < textViews.length; i++) {
                textViews[i].setClickable(false);
            }
    }

    @Override
    public SearchPresenter onCreatePresenter() {
        // The presenter is created with this fragment so it can call the result callbacks back.
        return new SearchPresenter(this);
    }

    @NonNull
    @Override
    protected String getBackgroundName() {
        return "MultiPlaformSeachPage";
    }
}
