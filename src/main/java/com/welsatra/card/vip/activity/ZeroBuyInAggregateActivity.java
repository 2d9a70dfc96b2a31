/*
 * Shows the zero-price shopping page: a tab strip over a ViewPager of goods-list fragments, a
 * pulsing red-packet entry, a rules popup and a more-tabs popup grid. initUI binds the views,
 * initData asks ZeroBuyPresenter for the tabs, and onGetZeroBuyTab fills titleList, the selection
 * flags and the pager from the reply. onGetZeroDialogShop builds the exit dialog; the first back
 * press shows it and any later one finishes the page. The package-private listener classes read
 * and change titleList, isClicks, flag, adapter and dialogUtils directly.
 */
package com.welsatra.card.vip.activity;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.adapter.MoreBannerNavAdapter;
import com.welsatra.card.vip.adapter.ZeroShopPageAdapter;
import com.welsatra.card.vip.base.BaseActivity;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.bean.ZeroBuyBean;
import com.welsatra.card.vip.cache.OnReadyListener;
import com.welsatra.card.vip.fragments.ZeroGoodsListFragment;
import com.welsatra.card.vip.manager.OnlineParamsManager;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.presenter.ZeroBuyPresenter;
import com.welsatra.card.vip.reactnative.dialog.DialogBridge;
import com.welsatra.card.vip.utils.AnimationHelper;
import com.welsatra.card.vip.utils.ExcitationDialogHelper;
import com.welsatra.card.vip.widget.popup.CommonPopupWindow;
import com.google.android.material.tabs.TabLayout;
import com.ralradex.analytics.events.CommonEvents;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ZeroBuyInAggregateActivity extends BaseActivity<ZeroBuyPresenter> {

    private static final int IS_GET_RED_PACKET = 2;
    private ConstraintLayout constrainRedbag;

    private TabLayout tabLayout;
    ViewPager viewPager;
    private TextView tvLeft, tvTitle;
    private ImageView imBtnRedbag;
    private ImageView imGuize;
    private LinearLayout linearLayout;

    private FragmentStatePagerAdapter mPageAdapter;
    private ScaleAnimation alphaAnimation;
    /**
     * This stays zero until the first back press. Since it is never reset, any later press
     * finishes the page.
     */
    private long mLastBackTime;

    public static final String PAGE_TITLE = "0元购页面";

    /**
     * The popup is built on the first menu open and reused after that.
     */
    CommonPopupWindow mPopupMore;
    View maskView;
    ImageView imTabLayoutMenu;

    /**
     * MoreMenuClickListener flips this on each menu click; true means the last click opened the
     * popup.
     */
    boolean flag;
    /**
     * This is null until the shop-dialog data arrives; each use here and in GoodsRemoveListener
     * checks for null first.
     */
    ExcitationDialogHelper dialogUtils;
    /**
     * Holds the callback registered with DialogBridge for the latest tab reply; each successful
     * reply replaces it.
     */
    private OnReadyListener dialogAction;

    /**
     * This is null until the more popup is first built; ZeroBuyTabSelectedListener refreshes it on
     * a tab change only once it is set.
     */
    MoreBannerNavAdapter adapter;
    /**
     * Tab titles in server order. The pager's page count and titles come from this list, so it
     * must line up with the bean's tab list.
     */
    ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<String> titleBottomList = new ArrayList<>();
    /**
     * Caches pager fragments by position. ZeroBuyPagerAdapter.getItem fills it, and each
     * successful tab reply clears it.
     */
    SparseArray<ZeroGoodsListFragment> mFragmentMap = new SparseArray<>();

    /**
     * One selected flag per tab, shared with the popup grid. setClickPosition creates it the first
     * time it runs, sized by that call's count.
     */
    private List<Boolean> isClicks;

    @NonNull
    @Override
    protected String getBackgroundName() {
        // This name also keys the page in the DialogBridge registerAndShow and notifyNativeShow
        // calls.
        return "ZeroBuyInAggregatePage";
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_zerobuy_aggregate_page);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        tvLeft = findViewById(com.mmecc.domi.R.id.tv_left);
        tvTitle = findViewById(com.obmero.ad.R.id.tv_title);
        imBtnRedbag = findViewById(R.id.im_btn_redbag);
        imTabLayoutMenu = findViewById(R.id.im_tab_layout_menu);
        imGuize = findViewById(R.id.im_guize);
        linearLayout = findViewById(R.id.linear);
        maskView = findViewById(R.id.view);
        constrainRedbag = findViewById(R.id.constrain_redbag);

        // Links the tab strip to the pager so the tabs are rebuilt from the adapter's page titles
        // whenever an adapter is set.
        tabLayout.setupWithViewPager(viewPager);
        initAnimator();
    }

    @Override
    protected void initData() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("0元购");
        getPresenter().loadZeroBuyTab(UserManager.getInstance().getUid());
    }

    private void initAnimator() {
        // In ScaleAnimation argument order, these scale x and y from 1 to 0.8 around the view's
        // own centre, with 1000 as the last value.
        alphaAnimation = AnimationHelper.createPulseAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, 1000);
        imBtnRedbag.startAnimation(alphaAnimation);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back key never closes the page directly; checkExit
        // decides.
        checkExit();
    }

    @Override
    protected boolean checkExit() {

        // First press: record the time and show the exit dialog if it has been built, without
        // finishing. Later presses only test this value against zero, never the time itself.
        if (mLastBackTime == 0) {
            mLastBackTime = System.currentTimeMillis();
            if(dialogUtils != null) {
                dialogUtils.show();
            }
            return true;
        }

        // Any later press dismisses the dialog, logs the back event and finishes. Both branches
        // return true, so the press counts as handled.
        if(dialogUtils != null) {
            dialogUtils.dismissDialog();
        }

        CommonEvents.ZeroBuyEvents.trackZeroBuyButtonClick("0元购页回退按钮");
        finish();
        return true;
    }

    public void onGetZeroBuyTab(boolean status, ZeroBuyBean zeroBuyBean) {
        // A failed or null reply leaves the previous tabs, pager and popup as they were.
        if (zeroBuyBean != null && status) {
            // Clearing these first stops cached fragments or old titles from being reused at the
            // new tab positions.
            mFragmentMap.clear();
            titleList.clear();
            // In audit mode the red-packet entry is hidden whatever the reply says; otherwise
            // getRedPacketEntry decides.
            if (OnlineParamsManager.getInstance()
                    .isAuditMode()) {
                constrainRedbag.setVisibility(View.GONE);
            } else {
                if (zeroBuyBean.getRedPacketEntry()) {
                    constrainRedbag.setVisibility(View.VISIBLE);
                } else {
                    constrainRedbag.setVisibility(View.GONE);
                }
            }
            // The tab list must be non-null here. Titles keep the reply's order, which the pager
            // relies on when it maps positions to tabs.
            for (int i = 0; i < zeroBuyBean.getTabList().size(); i++) {
                titleList.add(zeroBuyBean.getTabList().get(i).getDisplayName());
            }
            // Marks the first tab selected, if the tab list has any entry.
            setClickPosition(0, titleList.size());
            //Tab底部
            titleBottomList.clear();
            // The pager adapter gives every page the first bottom tab's id, so this list needs at
            // least one entry once pages are built.
            for (int i = 0; i < zeroBuyBean.getBottomTabList().size(); i++) {
                titleBottomList.add(zeroBuyBean.getBottomTabList().get(i).getDisplayName());
            }
            // Each successful reply registers a fresh callback, bound to the new bean, with
            // DialogBridge.
            dialogAction = new PopupTabSelectCallback(this, zeroBuyBean);
            DialogBridge.getInstance()
                    .registerAndShow(
                            this,
                            getBackgroundName(),
                            dialogAction);

            // A new adapter is created on each reply. Setting it rebuilds the tabs through
            // setupWithViewPager, taking the count and titles from titleList.
            mPageAdapter = new ZeroBuyPagerAdapter(this, getSupportFragmentManager(), zeroBuyBean);
            viewPager.setAdapter(mPageAdapter);
            // The more-menu icon becomes visible only after the tabs are loaded.
            imTabLayoutMenu.setVisibility(View.VISIBLE);
        }
    }

    public void onGetZeroDialogShop(boolean status, List<MultiPlatformGoods> multiPlatformGoods) {
        // Only a successful, non-null shop list builds the dialog. A later call replaces the
        // earlier dialogUtils.
        if (status && multiPlatformGoods != null) {
            getDialog(multiPlatformGoods);
        }
    }

    @Override
    protected void initListener() {
        // Each listener receives this activity and works on its package-visible fields.
        tabLayout.addOnTabSelectedListener(new ZeroBuyTabSelectedListener(this));
        tvLeft.setOnClickListener(new ZeroBuyBackClickListener(this));
        constrainRedbag.setOnClickListener(new RedPacketClickListener(this));
        imGuize.setOnClickListener(new FaqClickListener(this));
        imTabLayoutMenu.setOnClickListener(new MoreMenuClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        CommonEvents.ZeroBuyEvents.trackZeroBuyPageView();
        // Tells DialogBridge this page is in front, under the same name used when it registered.
        DialogBridge.getInstance()
                .notifyNativeShow(
                        this,
                        getBackgroundName()
                );
    }

    @Override
    public ZeroBuyPresenter onCreatePresenter() {
        return new ZeroBuyPresenter(this);
    }

    private ExcitationDialogHelper getDialog(List<MultiPlatformGoods> shopList) {
        // DialogShopListener receives the inflated layout_zero_dialog view and fills its list and
        // buttons.
        dialogUtils = ExcitationDialogHelper.create()
                .init(ZeroBuyInAggregateActivity.this, R.layout.layout_zero_dialog, new DialogShopListener(this, shopList));
        return dialogUtils;
    }

    final void initDialogListener(View rootView) {
        // Each of the three buttons logs its own label along with the user token. Cancel and close
        // also open ZeroMysteriousDialog through DialogBridge, while buy only dismisses. tv_left
        // comes from the com.mmecc.domi resource class.
        rootView.findViewById(com.mmecc.domi.R.id.tv_left).setOnClickListener(view -> {
            // 1. 点取消，转react native弹框
            if (dialogUtils != null) {
                DialogBridge.getInstance()
                        .showRNDialog(
                                ZeroBuyInAggregateActivity.this,
                                null,
                                "ZeroMysteriousDialog");
                CommonEvents.PopupEvents.trackZeroBuyQuitPopupClick("再看看", UserManager.getInstance().getToken());
                dialogUtils.dismissDialog();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        rootView.findViewById(R.id.tv_right).setOnClickListener(view -> {
            // 2. 点购买,弹框消掉
            if (dialogUtils != null) {
                CommonEvents.PopupEvents.trackZeroBuyQuitPopupClick("去抢购", UserManager.getInstance().getToken());
                dialogUtils.dismissDialog();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        rootView.findViewById(R.id.im_close).setOnClickListener(v -> {
            // 3. 点叉,转react native弹框
            if (dialogUtils != null) {
                DialogBridge.getInstance()
                        .showRNDialog(
                                ZeroBuyInAggregateActivity.this,
                                null,
                                "ZeroMysteriousDialog");
                CommonEvents.PopupEvents.trackZeroBuyQuitPopupClick("关闭", UserManager.getInstance().getToken());
                dialogUtils.dismissDialog();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 初始化RecyclerView
     */
    final void initRecyclerView(View rootView, List<MultiPlatformGoods> shopList) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        // A one-column grid lays the goods out as a single vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(ZeroBuyInAggregateActivity.this, 1));

        List<MultiPlatformGoods> goodsList = shopList;
        ZeroShopPageAdapter adapter = new ZeroShopPageAdapter(ZeroBuyInAggregateActivity.this, goodsList);
        // The adapter and the click listener hold the same list object, so a row that
        // GoodsRemoveListener removes also disappears from what the adapter draws.
        adapter.setOnItemClickListener(new ShopItemClickListener(this, goodsList, adapter));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clears the first count flags and sets clickPosition when it is below count. Requires
     * 0 <= clickPosition, and count no larger than the size isClicks had on its first call.
     */
    final void setClickPosition(int clickPosition, int count) {
        if (isClicks == null) {
            isClicks = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                isClicks.add(false);
            }
        }
        // For example, with 5 tabs a first call (0, 5) gives [true, false, false, false, false],
        // and a later call (3, 5) gives [false, false, false, true, false].
        for (int i = 0; i < count; i++) {
            isClicks.set(i, false);
        }
        // A position at or beyond count leaves every flag false.
        if (clickPosition < count) {
            isClicks.set(clickPosition, true);
        }
    }

    /**
     * 更多菜单弹框
     */
    final void initBannerPopupWinodw() {
        // Later opens reuse the window, the adapter and the isClicks list, so a flag changed by
        // tab selection shows after notifyDataSetChanged.
        if (mPopupMore != null) {
            mPopupMore.showAsDropDown(linearLayout, 0, 0, Gravity.TOP);
            return;
        }

        // 初始化popupWindow
        @SuppressLint("InflateParams") View rootView = LayoutInflater.from(this).inflate(R.layout.layout_recyclerview_zero_page, null, false);

        // 初始化popupwindow数据
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
        recyclerView.setBackgroundResource(R.drawable.shape_rect_solid_color_ffffff_radius_10);

        // A four-column grid of the tab titles, with the selected one marked from isClicks.
        adapter = new MoreBannerNavAdapter(this, titleList, isClicks);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Full width and content height; touches outside the popup dismiss it.
        mPopupMore = new CommonPopupWindow.Builder(this)
                .setContentView(rootView)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .build();

        adapter.setOnItemClickListener(new TitleItemClickListener(this));
        mPopupMore.setOnDismissListener(new PopupDismissListener(this));

        // Anchored to linearLayout with zero offsets.
        mPopupMore.showAsDropDown(linearLayout, 0, 0, Gravity.TOP);
    }
}
