/*
 * Second-level category screen. It is opened with a parent HomeTabBean and a starting tab index.
 * It shows the parent's name as the title, a scrollable tab strip, and a ViewPager with one
 * SubCategoryFragment for each sub-category in the same order. initUI inflates the layout and
 * binds the views. initData and initListener both use those views, so they depend on initUI
 * running first. The "more" button toggles a popup grid of every sub-category, anchored under the
 * tab strip, plus a dim overlay on the window. Both the popup and the overlay are created on the
 * first show and reused afterwards.
 */
package com.welsatra.card.vip.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.adapter.MoreNavAdapter;
import com.welsatra.card.vip.adapter.SimpleFragmentStatePagerAdapter;
import com.welsatra.card.vip.base.BaseActivity;
import com.welsatra.card.vip.fragments.SubCategoryFragment;
import com.welsatra.card.vip.net.bean.HomeTabBean;
import com.welsatra.card.vip.utils.ResourceUtils;
import com.welsatra.card.vip.utils.SystemBarUtils;
import com.welsatra.card.vip.widget.decoration.GridSpaceDecoration;
import com.welsatra.card.vip.widget.indicator.MagicIndicator;
import com.welsatra.card.vip.widget.indicator.MagicIndicatorHelper;
import com.welsatra.card.vip.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.welsatra.card.vip.widget.popup.CommonPopupWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类二级页面
 */
public class SubCategoryActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.magic_indicator_subcategory)
    MagicIndicator mTabSubcategory;
    @BindView(R.id.iv_nav_more)
    ImageView ivNavMore;
    @BindView(R.id.vp_main)
    ViewPager mVpMain;
    //选项卡更多
    PopupWindow mPopupMore;

    /**
     * Dimming overlay that is added to the window's root view only once and then shown or hidden
     * through its visibility.
     */
    View mShadeView;

    /**
     * Stays null when the intent has no parcel under "homeTobean"; then no tabs are built and the
     * more button does nothing.
     */
    private HomeTabBean homeTabBean;


    /**
     * @param h2bean   一级分类Bean
     * @param position 显示第几个Fragment
     */
    public static void toSubCategoryActivity(Context context, HomeTabBean h2bean, int position) {
        // The keys "homeTobean" and "selectedTab" must match the ones initData reads, or the
        // screen opens empty on the first tab.
        Intent intent = new Intent(context, SubCategoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("homeTobean", h2bean);
        bundle.putInt("selectedTab", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * On a later call the navigator keeps the adapter and list from its first call and is only
     * refreshed, while the pager is rebuilt from the list passed now.
     */
    public void initCommonNavigator(final List<HomeTabBean> list, int currentTab) {
        //判断是否有适配器，没有则新建
        if (mTabSubcategory.getNavigator() == null) {
            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdjustMode(false);// 是否自适应模式
            commonNavigator.setOthertMargin(ResourceUtils.dpToPx(11.0F));
            commonNavigator.setSkimOver(true);
            //设置其适配器
            commonNavigator.setAdapter(new TabNavigatorAdapter( this, list));
            //绑定Tab栏
            mTabSubcategory.setNavigator(commonNavigator);
        } else {
            mTabSubcategory.getNavigator().notifyDataSetChanged();
        }
        initViewPager(list, currentTab);


    }

    private void initViewPager(final List<HomeTabBean> list, int currentTab) {
        //添加tab对应的fragment到列表中
        List<Fragment> fragmentNameList = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            SubCategoryFragment subCategoryFragment = new SubCategoryFragment<>();
            subCategoryFragment.setTabId(list.get(i).getTabId());
            subCategoryFragment.setLayoutType(list.get(i).getLayout());
            subCategoryFragment.setIsSortBox(list.get(i).getIsSortBox());
            fragmentNameList.add(subCategoryFragment);
        }
        //适配器设置
        SimpleFragmentStatePagerAdapter mainStatePagerAdapter = new SimpleFragmentStatePagerAdapter(getSupportFragmentManager(), fragmentNameList);
        // A limit equal to the tab count keeps every page's fragment alive once created; with 6
        // tabs, up to 6 pages on each side of the current one are retained.
        mVpMain.setOffscreenPageLimit(list.size());
        mVpMain.setAdapter(mainStatePagerAdapter);
        //ViewPager监听器
        mVpMain.addOnPageChangeListener(new TabPageChangeListener(this, list));
        MagicIndicatorHelper.bind(mTabSubcategory, mVpMain);
        // ViewPager clamps an out-of-range index: for example, with 4 tabs, 9 selects page 3 and
        // -1 selects page 0.
        mVpMain.setCurrentItem(currentTab);

    }

    /**
     * Always flips the arrow to its up icon first; if the popup already exists it is shown again
     * with its first list, and the list argument is ignored.
     */
    private void showMoreNavTabs(List<HomeTabBean> list) {
        ivNavMore.setImageResource(R.mipmap.home_nav_up);
        if (mPopupMore != null) {
            mPopupMore.showAsDropDown(mTabSubcategory, 0, 0, Gravity.TOP);
            mShadeView.setVisibility(View.VISIBLE);
            return;
        }

        // The view is inflated without a parent, so its layout params are set explicitly below.
        RecyclerView moreSortRv = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.layout_recyclerview, null, false);

        int topDistance = getResources().getDimensionPixelSize(R.dimen.dp_12);
        int bottomDistance = getResources().getDimensionPixelSize(R.dimen.dp_15);
        int popHInit = getResources().getDimensionPixelSize(R.dimen.dp_20);
        int edgeDistance = getResources().getDimensionPixelSize(R.dimen.dp_15);
        //算出弹框的高度
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // More than 15 items means more than three full rows of 5, so the height is fixed at
        // edgeDistance*4 + bottomDistance + 3 * dp_55 and the rest scrolls; for example, 30, 30
        // and 110 px give 120 + 30 + 330 = 480 px. With 15 items or fewer the popup wraps its
        // content.
        if (list.size() > 15) {
            //5为常量，即5个分类为一行
            height = edgeDistance * (5 - 1) + bottomDistance + getResources().getDimensionPixelSize(R.dimen.dp_55) * 3;
            moreSortRv.setVerticalScrollBarEnabled(true);
        }


        moreSortRv.setHasFixedSize(true);
        moreSortRv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //设置背景
        moreSortRv.setBackgroundResource(R.drawable.shape_rect_solid_fff_radius_bttom_9);
        //适配器
        MultiItemTypeAdapter<HomeTabBean> moreAdapter = new MoreNavAdapter(this, list);
        // Five columns, the same row size the height formula assumes.
        moreSortRv.setLayoutManager(new GridLayoutManager(this, 5));
        moreSortRv.setHasFixedSize(true);
        //长宽间隔设置
        RecyclerView.ItemDecoration decoration = new GridSpaceDecoration(0, edgeDistance, topDistance, topDistance, bottomDistance, popHInit);
        moreSortRv.addItemDecoration(decoration);
        moreSortRv.setAdapter(moreAdapter);
        // The popup is stored here, so every later call takes the reuse branch at the top.
        mPopupMore = new CommonPopupWindow.Builder(this)
                .setContentView(moreSortRv)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, height)
                .setOutsideTouchable(true)
                .build();

        moreAdapter.setOnItemClickListener(new MoreMenuItemClickListener(this));
        mPopupMore.setOnDismissListener(new MoreMenuDismissListener(this));
        mPopupMore.showAsDropDown(mTabSubcategory, 0, 0, Gravity.TOP);

        //添加弹窗遮盖层
        if (mShadeView == null) {
            mShadeView = new View(this);
            mShadeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Rect rect = new Rect();
            mTabSubcategory.getGlobalVisibleRect(rect);
            mShadeView.setY(rect.bottom);
            // Alpha 0xcc is 204 of 255, which is black at about 80 percent opacity.
            mShadeView.setBackgroundColor(Color.argb(0xcc, 0, 0, 0));
            ((ViewGroup) getWindow().getDecorView().getRootView()).addView(mShadeView);
        }
        mShadeView.setVisibility(View.VISIBLE);

    }

    /**
     * 关闭更多分栏菜单标签
     */
    private void dismissMoreNavTag() {
        if (mPopupMore != null) {
            mPopupMore.dismiss();
        }

    }

    @Override
    protected void initData() {

        final Intent intent = getIntent();
        homeTabBean = intent.getParcelableExtra("homeTobean");
        // Defaults to the first tab when the extra is missing.
        int selectedTab = intent.getIntExtra("selectedTab", 0);

        if (homeTabBean != null) {
            tvTitle.setText(homeTabBean.getName());
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvLeft.setVisibility(View.VISIBLE);
            initCommonNavigator(homeTabBean.getSubList(), selectedTab);
        }
    }

    @Override
    protected void initListener() {
        tvLeft.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ivNavMore.setOnClickListener(v -> {
            // Toggles: a visible popup is dismissed; otherwise the popup is shown, if a parent
            // category was loaded.
            if (mPopupMore != null && mPopupMore.isShowing()) {
                dismissMoreNavTag();
            } else if (homeTabBean != null) {
                showMoreNavTabs(homeTabBean.getSubList());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });

    }

    @Override
    protected void initUI() {
        SystemBarUtils.setSystemBarColor(this, Color.WHITE);
        // The layout must be set before ButterKnife binds the fields; the status bar colour is set
        // first.
        setContentView(R.layout.activity_subcategory);
        ButterKnife.bind(this);

    }

    @NonNull
    @Override
    protected String getBackgroundName() {
        return "SubCategoryPage";
    }
}
