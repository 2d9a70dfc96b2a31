/*
 * Builds a category tab's goods list, which can have a sort banner and a grid of sub-categories on
 * top, both added as headers of a header/footer wrapper around the list's adapter. Callers set the
 * category, sort flag and home data before the list is initialized. initRecyclerView then creates
 * the wrapper on first use, wiring item clicks, and sets it on the list again after each header.
 * The sort buttons, sub-category items, goods items and scrolling each get a listener object that
 * holds this fragment.
 */
package com.welsatra.card.vip.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.adapter.MoreNavAdapter;
import com.welsatra.card.vip.adapter.MyHeaderAndFooterWrapper;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.net.bean.HomeDataRespBean;
import com.welsatra.card.vip.net.bean.HomeTabBean;
import com.welsatra.card.vip.presenter.GoodsListPresenter2;
import com.welsatra.card.vip.utils.DrawableCenterTextView;
import com.welsatra.card.vip.widget.decoration.GridSpaceDecoration;
import com.ralradex.analytics.events.CommonEvents;
import com.ralradex.base.common.runtime.StringUtils2;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类的Tab页
 *
 */
public class CategoryTabFragment<T extends GoodsListPresenter2<? extends GoodsListFragment>>
        extends GoodsListFragment<T> {

    /**
     * 当前分类
     */
    HomeTabBean mHomeTabBean;
    /**
     * Created when the first header is added and then set as the list's adapter; it stays null
     * when no header is ever added, which onGetTbkList checks.
     */
    private MyHeaderAndFooterWrapper mWrapAdapter;
    /**
     * 子类目
     */
    List<HomeTabBean> mSubList;

    /**
     * Container found inside the inflated sort_banner header; it also serves as the parent under
     * which the four sort buttons are looked up.
     */
    LinearLayout llSortBanner;
    boolean isPricaeDes = true;
    boolean isRebateDes = true;
    boolean isSaleDes = true;
    boolean isDiscount = false;
    /**
     * 销量
     */
    DrawableCenterTextView tvSale;
    /**
     * 返利
     */
    DrawableCenterTextView tvRebate;
    /**
     * 折扣
     */
    DrawableCenterTextView tvDiscount;
    /**
     * 价格
     */
    DrawableCenterTextView tvPrice;
    /**
     * Compared with "Y" in initRecyclerView; any other value, including null, leaves the sort
     * banner out.
     */
    private String isSortBox;
    private HomeDataRespBean homeDataRespBean;
    /**
     * Position of this tab in homeDataRespBean.getTab(), read only for the page-view event in
     * onShow.
     */
    private int index;
    /**
     * Static, so every instance shares whichever listener was passed to setAnimationListener last.
     */
    static HomeFragment.HomeCallback onAnimationListener;

    /**
     * 增加一个view到RecycleView的头部，比如，子类别，
     * 排序模块，都通过这个方法，添加到RecycleView中
     *
     * @param headerView 需要添加的views
     * @param hasNotify  是否重新给RecyclerView设置包装后的adapter
     */
    private void addHeaderViewForRecyclerView(View headerView, boolean hasNotify) {
        // Wraps the adapter installed at this moment, so the goods adapter must already be set
        // when the first header is added.
        if (mWrapAdapter == null) {
            setOutAdapterForRecyclerview();
        }
        mWrapAdapter.addHeaderView(headerView);

        // Once any header exists, mItemDecoration is detached from the goods list.
        mRecyclerView.removeItemDecoration(mItemDecoration);

        if (hasNotify) {
            // Setting the adapter again makes the list rebuild from the wrapper, including the
            // header just added.
            mRecyclerView.setAdapter(mWrapAdapter);
        }
    }

    /**
     * @param tv                现在被选中的Tv
     * @param ascOrDesc 1   asc ,0 desc ,其他 normal
     */
    final void changeIconByOrder(DrawableCenterTextView tv, int ascOrDesc) {

        //三个都设置成正常状态
        Drawable drawable = getResources().getDrawable(R.mipmap.sort_normal);
        // 第一 ，按照drawable大小进行设置
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // 第二 ， 设置四个方向的drawable，如果不想要显示，则设置为null
        tvPrice.setCompoundDrawables(null, null, drawable, null);
        tvRebate.setCompoundDrawables(null, null, drawable, null);
        tvSale.setCompoundDrawables(null, null, drawable, null);

        // Example: changeIconByOrder(tvPrice, 0) resets price, rebate and sale to sort_normal and
        // then gives tvPrice the descending arrow; with 2, all three stay normal. tvDiscount is
        // not touched here.
        if (ascOrDesc == 0) {
            Drawable downArri = getResources().getDrawable(R.mipmap.icon_desc_order);
            downArri.setBounds(0, 0, downArri.getMinimumWidth(), downArri.getMinimumHeight());
            //降序
            tv.setCompoundDrawables(null, null, downArri, null);
        } else if (ascOrDesc == 1) {
            Drawable upArri = getResources().getDrawable(R.mipmap.icon_asc_order);
            upArri.setBounds(0, 0, upArri.getMinimumWidth(), upArri.getMinimumHeight());
            //升序
            tv.setCompoundDrawables(null, null, upArri, null);
        }
    }

    private void initChildView(ViewGroup parent) {
        // Stores the buttons in textViews in the order sale, rebate, price, discount, which is the
        // index order selectView uses.
        tvSale = (DrawableCenterTextView) parent.findViewById(R.id.tv_sale);
        tvRebate = (DrawableCenterTextView) parent.findViewById(R.id.tv_rebate);
        tvDiscount = (DrawableCenterTextView) parent.findViewById(R.id.tv_discount);
        tvPrice = (DrawableCenterTextView) parent.findViewById(R.id.tv_price);
        textViews = new TextView[]{tvSale, tvRebate, tvPrice, tvDiscount};
    }

    /**
     * 回到顶部并重新加载排序后的数据
     */
    final void refreshSort() {
        // Scrolls back to position 0, the top header, before the loading dialog shows and the data
        // reloads with the refresh flag set.
        mRecyclerView.smoothScrollToPosition(0);
        showLoadingDialog();
        //刷新数据
        sortGetShop(true);
    }

    /**
     * 选中一个
     */
    final void selectView(int index) {
        //其它全部变成默认的
        for (TextView textView : textViews) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextColor(Color.argb(255, 85, 85, 85));
        }

        //选中的加粗
        textViews[index].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The index follows initChildView's array: selectView(2) makes tvPrice bold in 51,51,51
        // while the other three go back to normal weight in 85,85,85. An index outside 0 to 3
        // throws after the others are already reset.
        textViews[index].setTextColor(Color.argb(255, 51, 51, 51));
    }

    /**
     * 首页动画
     */
    public static void setAnimationListener(HomeFragment.HomeCallback l) {
        // Replaces the earlier listener for all instances.
        onAnimationListener = l;
    }

    private void setOutAdapterForRecyclerview() {
        // The wrapper is only created here; it reaches the list in addHeaderViewForRecyclerView
        // when hasNotify is true.
        mWrapAdapter = new MyHeaderAndFooterWrapper(mRecyclerView.getAdapter());
        // Only a GoodsListAdapter gets the wrapper reference and the category click listener; any
        // other adapter is wrapped without them.
        if (mRecyclerView.getAdapter() instanceof GoodsListAdapter) {
            //为了点击事件
            ((GoodsListAdapter) mRecyclerView.getAdapter()).setOuterAdapter(mWrapAdapter);
            ((GoodsListAdapter) mRecyclerView.getAdapter()).addOnItemClickListener(
                    new CategoryGoodsClickListener(this)
            );
        }
    }

    /**
     * 显示排序模块
     *
     */
    private void showSortBanner(ViewGroup parent, LinearLayout llSortBanner) {
        // The banner is shown first; then the buttons are found under parent and given their
        // listeners. sort() needs the buttons initChildView sets.
        llSortBanner.setVisibility(View.VISIBLE);
        //初始化各个排序按钮
        initChildView(parent);
        //排序
        sort();
    }

    /**
     * 设置各个排序按钮的点击事件
     */
    private void sort() {
        //销量
        tvSale.setOnClickListener(new CategorySaleSortClickListener(this));

        //返利
        tvRebate.setOnClickListener(new CategoryRebateSortClickListener(this));

        //价格
        tvPrice.setOnClickListener(new CategoryPriceSortClickListener(this));

        //折扣
        tvDiscount.setOnClickListener(new CategoryDiscountClickListener(this));
    }

    @Override
    public void addView(ViewGroup parent) {
        super.addView(parent);
        // Turns off the refresh layout's scrolling of the content when a load finishes, after the
        // parent has set up the views.
        mRefreshLayout.setEnableScrollContentWhenLoaded(false);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();

        // isSortBox 为 Y 时显示排序模块. Writing the check as "Y".equals(...) keeps it safe when
        // isSortBox is null. The banner is added here, after the goods adapter is installed, so
        // the wrapper wraps that adapter and is set on the list.
        if ("Y".equals(isSortBox)) {
            //把这个view插入列表顶头
            View headerView = getLayoutInflater().inflate(R.layout.sort_banner, mRecyclerView, false);
            addHeaderViewForRecyclerView(headerView, true);
            //sort 进行绑定; the buttons live in the banner, not in the fragment's root view
            llSortBanner = headerView.findViewById(R.id.ll_sort_banner);
            showSortBanner(llSortBanner, llSortBanner);
        }

        //此处主要用来加载子类目,最多显示9个,多出的用 查看更多 代替

        if (mHomeTabBean == null) {
            // Without a category, only the sort banner (if any) is added, with no ads and no
            // sub-categories.
            return;
        }

        //有广告位id时开启信息流广告
        if(!StringUtils2.isEmpty(mHomeTabBean.getAdEntryId())) {
            // Ads are turned on only for a non-empty ad entry id, which is passed on together with
            // the main flow layout style.
            mMainAdapter.setNativeAdEnable(true, AppConfig.LayoutStyle.STYLE_EXCITATION_MAIN_FLOW, mHomeTabBean.getAdEntryId());
        }

        mSubList = mHomeTabBean.getSubList();
        // A null or empty sub list means the list gets no sub-category header.
        if (mSubList == null || mSubList.size() <= 0){
            return;
        }

        Context context = getContext();
        if (context == null) {
            // A fragment with no context skips the grid.
            return;
        }

        // 子类目用网格形式的 RecyclerView 显示
        RecyclerView recyclerGv = new RecyclerView(context);
        recyclerGv.setHasFixedSize(true);
        recyclerGv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 背景设置为白色,而且是下半部分圆角
        recyclerGv.setBackgroundResource(R.drawable.shape_rect_solid_fff_radius_bttom_9);

        //9个及以上时只取前9个,再加一个 查看更多
        if (mSubList.size() >= 9){
            // Copying the first nine into a new list keeps the added 查看更多 item out of the category
            // bean's own list, since adding to a subList view would write through to it. With 12
            // sub-categories the grid gets 10 items; with exactly 9 it also gets 10.
            List<HomeTabBean> subLists = new ArrayList<>(mSubList.subList(0, 9));
            HomeTabBean bean = new HomeTabBean();
            bean.setIconRes(R.mipmap.shop_icon_more);
            bean.setName(getString(R.string.str_more));
            subLists.add(bean);
            //重新赋值
            mSubList = subLists;
        }

        MultiItemTypeAdapter<HomeTabBean> gvAdapter = new MoreNavAdapter(context, mSubList);
        gvAdapter.setOnItemClickListener(new SubCategoryItemClickListener(this));
        // Five columns, so at most 10 items fill at most two rows.
        recyclerGv.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerGv.setHasFixedSize(true);
        //各种space
        int r = getResources().getDimensionPixelSize(R.dimen.dp_12);
        int l = getResources().getDimensionPixelSize(R.dimen.dp_15);
        int t = getResources().getDimensionPixelSize(R.dimen.dp_21_6);
        recyclerGv.addItemDecoration(new GridSpaceDecoration(0, l, r, r,0, t));
        recyclerGv.setAdapter(gvAdapter);
        //添加到头部,并重新设置包装后的adapter
        addHeaderViewForRecyclerView(recyclerGv, true);
    }

    /**
     * 此处需要通知 myHeaderAndFootAdapter 更新
     */
    @Override
    public void onGetTbkList(boolean success, List<MultiPlatformGoods> list, boolean isRefresh) {
        super.onGetTbkList(success, list, isRefresh);
        // The wrapper exists only when a header was added; without one, only the parent's handling
        // applies.
        if (null == mWrapAdapter) {
            return;
        }
        // A refresh redraws everything. Otherwise the insertion of list.size() items is
        // reported starting at the wrapper's count read here.
        int start = mWrapAdapter.getItemCount();
        if (isRefresh) {
            mWrapAdapter.notifyDataSetChanged();
        } else {
            mWrapAdapter.notifyItemRangeInserted(start, list.size());
        }
    }

    /**
     * 埋点，用户切换到当前tab页
     */
    @Override
    protected void onShow() {
        super.onShow();

        if (homeDataRespBean != null) {
            // Requires index to be a valid position in homeDataRespBean.getTab(), as given to
            // setHomeData.
            CommonEvents.HomeEvents.trackHomeSubPageView(homeDataRespBean.getTab().get(index).getName());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The scroll listener is attached after the parent has set up mRecyclerView.
        super.onViewCreated(view, savedInstanceState);

        //滚动监听
        mRecyclerView.addOnScrollListener(new CategoryScrollListener(this));
    }

    /**
     * 设置当前分类
     */
    public void setCategories(HomeTabBean bean) {
        // Read by initRecyclerView, so it takes effect for ads and sub-categories only if set
        // before the list is initialized.
        mHomeTabBean = bean;
    }

    public void setHomeData(HomeDataRespBean bean, int index) {
        this.homeDataRespBean = bean;
        this.index = index;
    }

    public void setIsSortBox(String isSortBox){
        // Only "Y" shows the sort banner, and like setCategories it counts only if set before
        // initRecyclerView.
        this.isSortBox = isSortBox;
    }
}
