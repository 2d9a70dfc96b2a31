/*
 * Shows the goods list of the new-member reward page: a header view, then goods rows loaded one
 * page at a time. At startup initData asks the presenter for the reward tabs. onGetFiftyReward
 * takes the first tab's id and requests that tab's goods. Each page comes back through
 * onGetShopList, is appended to mDataList and is announced to the header/footer wrapper as an
 * inserted range. Pull-to-refresh is off and only load-more is on. tabId is saved and restored
 * under the key "id".
 */
package com.welsatra.card.vip.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.adapter.MyHeaderAndFooterWrapper;
import com.welsatra.card.vip.base.BaseActivity;
import com.welsatra.card.vip.bean.FiftyShopRespBean;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.presenter.FiftyShopPresenter;
import com.welsatra.card.vip.utils.SystemBarUtils;
import com.welsatra.card.vip.widget.popup.BottomPopup;
import com.ralradex.base.common.runtime.StringUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人会员红包商品聚合页
 */
public class FiftyShopInAggregateActivity extends BaseActivity<FiftyShopPresenter> {

    /**
     * Header strip behind the title bar; it is given the same FFF0E3 colour as the system bar.
     */
    LinearLayout linearBgHeader;

    private TextView tvTitle;

    private TextView tvLeft;

    private TextView tvRight;

    private RecyclerView recyclerView;

    private SmartRefreshLayout smartRefreshLayout;

    private ImageView imSearch;

    ConstraintLayout clSearch;

    /**
     * Stays null until the first page arrives; setInnerAdapter creates it only once.
     */
    private GoodsListAdapter mMainAdapter;

    /**
     * 非瀑布流 单列
     */
    private GoodsListAdapter.GoodsLayout mLayoutType = GoodsListAdapter.GoodsLayout.LINEAR;

    /**
     * Collects every loaded page in arrival order; nothing in this class clears it.
     */
    private List<MultiPlatformGoods> mDataList = new ArrayList<>();

    /**
     * Wraps the goods adapter and holds the header view, so its item count includes the header as
     * well as the goods rows.
     */
    MyHeaderAndFooterWrapper myRecycleViewAdapter;

    /**
     * Id of the tab whose goods are listed; it is passed to loadShopList and kept across state
     * saves.
     */
    String tabId; //当前id

    boolean showLogGoodsShow = true;

    /**
     * Looks up every view that initData and initListener later use without null checks, so this
     * setup has to run before those two.
     */
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_fiftyshop_aggregate_page);
        //初始化背景颜色
        initBackgroundColor();
        //初始化标题栏
        initTopBar();
        //初始化隐藏的布局
        initHideView();
        //Recycle视图初始化
        initRecyclerView();
        //刷新组件
        initRefreshLayout();
    }

    @Override
    public FiftyShopPresenter onCreatePresenter() {
        return new FiftyShopPresenter(this);
    }

    /**
     * Copies the saved tab id back before handing the bundle to super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //恢复数据
        restoreState(savedInstanceState);

        super.onCreate(savedInstanceState);
    }

    /**
     * 恢复数据
     *
     * @param savedInstanceState
     */
    private void restoreState(Bundle savedInstanceState) {
        // A null bundle means a fresh start, so there is nothing to restore.
        if (savedInstanceState == null) return;
        String id = savedInstanceState.getString("id", null);

        // Only a non-null saved id replaces tabId. initData still overwrites it with the first tab
        // from the reward response.
        if (id != null) {
            tabId = id;
        }

    }

    @Override
    protected void initData() {
        //初始化标题栏数据
        setDataForTopBar();
        initAdapter();
        getDataFromServer();
    }

    @Override
    protected void initListener() {

        //初始化标题栏监听
        setListenerForTopBar();

        //设置隐藏视图监听
        setListenerForHideView();

        addRecyclerviewScrollListener();
    }

    /**
     * 从服务器上获取数据
     */
    private void getDataFromServer() {

        //获取标签列表
        getPresenter().loadFiftyReward();

    }

    /**
     * 获取标签列表的数据
     */
    public void onGetFiftyReward(FiftyShopRespBean bean) {
        if (bean != null) {
            // Uses the first bottom tab as the list to show. A null bean makes no request at all.
            tabId = bean.getBottomTabList().get(0).getTabId();
            //根据id获取列表
            getPresenter().loadShopList(tabId);

        }
    }

    /**
     * 获取列表数据
     *
     * @param success
     * @param datas
     */
    public void onGetShopList(boolean success, List<MultiPlatformGoods> datas) {

        // A failed page or a missing list changes no data and only ends the load-more as unsuccessful.
        if (success && datas != null) {

            //列表上的数据
            setDataForRecyclerView(success,datas);
        } else if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore(false);
        }

    }

    /**
     * 设置recycleView上的数据
     *
     */
    private void setDataForRecyclerView(boolean success,List<MultiPlatformGoods> datas) {

        // A null page changes nothing and leaves load-more unfinished.
        if(datas == null) return;

        //记录起始位置
        int positionStart = myRecycleViewAdapter.getItemCount();

        //记录长度
        int length = datas.size();

        // Moves to the last row that existed before the append. The insert start is the wrapper
        // count taken before mDataList grows.
        recyclerView.scrollToPosition(myRecycleViewAdapter.getItemCount() - 1);

        mDataList.addAll(datas);
        // The first page creates the goods adapter; later pages only grow mDataList and rely on
        // the range notification below.
        setInnerAdapter(mDataList);

        // Example: a header plus 10 goods makes a count of 11, so a 10-item page is announced at
        // positions 11 to 20.
        myRecycleViewAdapter.notifyItemRangeInserted(positionStart, length);

        if (smartRefreshLayout != null) {
            // An empty page ends load-more as unsuccessful, a non-empty one as successful.
            smartRefreshLayout.finishLoadMore(success && datas.size() > 0);
        }

    }

    /**
     * 设置标题栏数据
     */
    private void setDataForTopBar() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("新人会员50元红包");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("规则");

    }

    /**
     * 设置标题栏监听
     */
    private void setListenerForTopBar() {

        // Each listener keeps this activity so it can call back into it.
        tvLeft.setOnClickListener(new FiftyShopBackListener(this));

        tvRight.setOnClickListener(new FiftyShopRuleListener(this));

    }

    /**
     * 设置recycleView监听
     */
    private void addRecyclerviewScrollListener() {
        recyclerView.addOnScrollListener(new FiftyShopScrollListener(this));
    }

    /**
     * 初始化背景色栏
     */
    private void initBackgroundColor() {

        linearBgHeader = findViewById(R.id.bg_head);

        // Header and system bar share one opaque colour at startup.
        linearBgHeader.setBackgroundColor(Color.parseColor("#FFF0E3"));

        SystemBarUtils.setSystemBarColor(FiftyShopInAggregateActivity.this, Color.parseColor("#FFF0E3"));
    }

    /**
     * 初始化标题栏
     */
    private void initTopBar() {

        tvLeft = findViewById(R.id.tv_left);

        tvTitle = findViewById(R.id.tv_title);

        tvRight = findViewById(R.id.tv_right);

    }

    /**
     * 初始化隐藏的搜索栏
     */
    private void initHideView() {
        // Search bar views are only looked up here; only imSearch gets a listener.
        clSearch = findViewById(R.id.cl_search);

        imSearch = findViewById(R.id.im_search);
    }

    /**
     * 设置隐藏的监听栏
     */
    private void setListenerForHideView() {
        //设置点击事件
        imSearch.setOnClickListener(new FiftyShopSearchViewClickListener(FiftyShopInAggregateActivity.this));
    }

    /**
     * 修改背景色
     *
     * @param color
     */
    private void changeBackgroundColor(int color) {
        // Uses the argument as an alpha value clamped to 0..255 (300 becomes 255, -5 becomes 0).
        // It then applies that alpha to the fixed FF/F0/E3 colour on both the header and the
        // system bar.
        int a = color;
        if (a > 255) {
            a = 255;
        }
        if (a <= 0) {
            a = 0;
        }

        //将"ffffff"转换成int类型的值
        int r = Integer.valueOf("ff", 16);
        int g = Integer.valueOf("F0", 16);
        int b = Integer.valueOf("E3", 16);

        //头部背景与状态栏
        linearBgHeader.setBackgroundColor(Color.argb(a, r, g, b));

        SystemBarUtils.setSystemBarColor(FiftyShopInAggregateActivity.this, Color.argb(a, r, g, b));

    }


    /**
     * 刷新布局组件
     */
    private void initRefreshLayout() {
        smartRefreshLayout = findViewById(R.id.refresh_layout);
        // Pull-down refresh is off and load-more is on, but load-more is not offered while the
        // content doesn't fill the screen.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        // Load-more requests go through FiftyShopRefreshListener.
        smartRefreshLayout.setOnLoadMoreListener(new FiftyShopRefreshListener(this));
    }

    /**
     * 设置RecycleView
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
    }


    /**
     * 列表初始化
     */
    private void initAdapter() {

        /**
         * 默认线性布局
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        //构造适配器
        myRecycleViewAdapter = new MyHeaderAndFooterWrapper(recyclerView.getAdapter());

        //view头部
        View viewHeader = LayoutInflater.from(this).inflate(R.layout.layout_header_fifity, (ViewGroup) findViewById(android.R.id.content), false);

        //加载header
        setListenerForHeaderView(viewHeader);

        // The header is registered before the wrapper is attached and before any goods arrive.
        myRecycleViewAdapter.addHeaderView(viewHeader);

        //设置layoutManager
        recyclerView.setLayoutManager(layoutManager);

        //初始化适配器
        recyclerView.setAdapter(myRecycleViewAdapter);

        //在内容固定的情况下提高性能
        recyclerView.setHasFixedSize(true);

    }


    /**
     * 按id加载列表
     *
     * @param id
     */
    final void onLoad(String id) {

        // Ids rejected by StringUtils2.isEmpty make no request.
        if (StringUtils2.isEmpty(id)) return;

        //获取列表
        getPresenter().loadShopList(id);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Pairs with restoreState's "id" key. It stores null if no tab has been chosen yet.
        outState.putString("id", tabId);
    }


    /**
     * 展示规则页弹窗
     */
    final void showFiftyRule() {
        // Opens the FAQ layout as a bottom popup; AggregateListInitializer runs when it is shown.
        BottomPopup.builder(this)
                .setContentLayout(this, R.layout.popup_zero_activity_faq)
                .setShowListener(new AggregateListInitializer(this))
                .build()
                .showAtBottom();
    }

    /**
     * header监听
     *
     * @param viewHeader
     */
    private void setListenerForHeaderView(View viewHeader) {

        // This is the header's own im_search view, separate from the activity's imSearch, and gets
        // a different click listener.
        ImageView imHeader = (ImageView) viewHeader.findViewById(R.id.im_search);

        TextView textView3 = (TextView) viewHeader.findViewById(R.id.tv_list_3);

        imHeader.setOnClickListener(new FiftyShopSearchClickListener(this));

        setIconBeforeText(textView3, getResources().getString(R.string.str_list_3), R.mipmap.hb_list_3);

    }

    /**
     * 设置显示icon
     *
     * @param textView
     */
    private void setIconBeforeText(TextView textView, String text, int ico) {
        // Two leading spaces: the span over index 0..1 replaces the first with the icon, and the
        // second keeps a gap. For example, "abc" becomes "  abc", with the icon at 0, a space at 1
        // and the text at 2..4.
        SpannableString ss = new SpannableString("  " + text);

        Drawable drawable = getResources().getDrawable(ico);

        // ImageSpan draws with the drawable's bounds, so they are set to its intrinsic size here.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        ImageSpan imageSpan = new ImageSpan(drawable);

        ss.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(ss);
    }


    /**
     * 设置适配器（主要流）
     */
    private void setInnerAdapter(List<MultiPlatformGoods> list) {

        // Built once, over the list passed in. It is linked both ways with the wrapper and has
        // native ads enabled in the main-flow style under the "fifty_goods_flow" key.
        if (mMainAdapter == null) {
            mMainAdapter = new GoodsListAdapter(list, mLayoutType);
            mMainAdapter.setNativeAdEnable(true, AppConfig.LayoutStyle.STYLE_EXCITATION_MAIN_FLOW, "fifty_goods_flow");

            myRecycleViewAdapter.setmInnerAdapter(mMainAdapter);
            mMainAdapter.setOuterAdapter(myRecycleViewAdapter);
        }

    }

    @Override
    @NonNull
    protected String getBackgroundName() {
        return "FiftyShopInAggregatePage";
    }
}
