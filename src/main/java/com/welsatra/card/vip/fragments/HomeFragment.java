/*
 * Hosts the app's home screen. onCreateView registers for EventBus events, binds views, shows
 * placeholder lists, then either opens login when a stored token is missing or asks the presenter
 * to load home data. The presenter reports back through onGetHomeAllData, which switches between
 * the error panel and the tab controls, tints the header from the first top banner, builds one
 * child fragment per tab and registers a dialog callback. A "more" popup shows every tab in a
 * five-column grid above a dimming shade, and app links carrying a subTab query select the
 * matching page. onDestroyView stops polling, clears the shared animation listener and unregisters
 * from EventBus, undoing what onCreateView set up.
 */
package com.welsatra.card.vip.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.activity.BaseWebViewActivity;
import com.welsatra.card.vip.adapter.HomeIconPreLoadAdapter;
import com.welsatra.card.vip.adapter.MoreNavAdapter;
import com.welsatra.card.vip.adapter.SimpleFragmentStatePagerAdapter;
import com.welsatra.card.vip.base.RNDialogFragment;
import com.welsatra.card.vip.bean.BannerBean;
import com.welsatra.card.vip.bean.CenterNavTab;
import com.welsatra.card.vip.util.SpUtils;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.event.VipActivateEvent;
import com.welsatra.card.vip.manager.AppLinkManager;
import com.welsatra.card.vip.manager.AppUtils;
import com.welsatra.card.vip.manager.ObjectStore;
import com.welsatra.card.vip.manager.OnlineParamsManager;
import com.welsatra.card.vip.manager.PollingManager;
import com.welsatra.card.vip.manager.ThirdAppLinkManager;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.login.views.NewLoginActivity;
import com.welsatra.card.vip.net.bean.HomeDataRespBean;
import com.welsatra.card.vip.net.bean.HomeTabBean;
import com.welsatra.card.vip.cache.OnReadyListener;
import com.welsatra.card.vip.presenter.HomePresenter2;
import com.welsatra.card.vip.reactnative.dialog.DialogBridge;
import com.welsatra.card.vip.search.views.SearchActivity;
import com.welsatra.card.vip.utils.DomainUtils;
import com.welsatra.card.vip.utils.ResourceUtils;
import com.welsatra.card.vip.utils.TextViewUtils;
import com.welsatra.card.vip.widget.popup.CommonPopupWindow;
import com.welsatra.card.vip.widget.decoration.GridSpaceDecoration;
import com.welsatra.card.vip.widget.indicator.MagicIndicator;
import com.welsatra.card.vip.widget.indicator.MagicIndicatorHelper;
import com.welsatra.card.vip.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ralradex.analytics.events.CommonEvents;
import com.ralradex.analytics.events.PageEvents;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.StringUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends RNDialogFragment<HomePresenter2> implements View.OnClickListener {

  private static final String PAGE_TITLE = "首页";

  /**
   * ButterKnife fills these in onCreateView and they are null before that. The retry panel and its
   * button take their ids from the com.mmecc.domi R class, not this app's own R.
   */
  @BindView(R.id.im_home_qiangdao) ImageView imHomeQiangDao;
  @BindView(com.mmecc.domi.R.id.cl_network_error) ConstraintLayout constraintLayout;
  @BindView(com.mmecc.domi.R.id.btn_retry) Button btnRetry;
  @BindView(R.id.iv_nav_more) ImageView ivNavMore;
  @BindView(R.id.vp_main) ViewPager mVpMain;
  @BindView(R.id.magic_indicator_home) MagicIndicator mTabHome;

  @BindView(R.id.right_icon) ImageView imRightIcon;
  @BindView(R.id.cl_header) ConstraintLayout clHeader;
  @BindView(R.id.tv_search) TextView tvSearch;
  @BindView(R.id.rl_fragment_pre_load) RelativeLayout rlFragmentPreLoad;
  @BindView(R.id.iv_separate) ImageView ivSeparate;
  @BindView(R.id.rl_kaitong) RelativeLayout rlKaiTong;
  @BindView(R.id.tv_kaitong) TextView tvKaiTong;
  @BindView(R.id.tv_home_kefu) TextView tvHomeKefu;

  /**
   * Index of the floating icon shown now, set by pollingShowRightIcon and reset to 0 by
   * initRightIcon. temp holds the index after it.
   */
  int index;
  int temp;
  /**
   * Static, so getHomeDataRespBean can read it without an instance. Every onGetHomeAllData call
   * replaces it, including failed ones, so it holds whatever the last call passed in.
   */
  private static HomeDataRespBean homeDataRespBean;
  private CenterNavTab centerNavTab;
  private OnReadyListener firstDialogAction;
  /**
   * Holds the callback most recently registered with DialogBridge in onGetHomeAllData.
   */
  private OnReadyListener secondDialogAction;

  /**
   * Cleared and refilled on each load that has tabs, in the same order as the pager's pages. The
   * popup and onHandleAppLink can therefore treat a list index as a page index.
   */
  List<HomeTabBean> tabTitles = new ArrayList<>();
  /**
   * Built on the first showMoreNavTabs call and reused after that. mShadeView is likewise created
   * once and added to the root view.
   */
  PopupWindow mPopupMore;
  View mShadeView;
  private View view;
  Unbinder unbinder;
  private final String TAG = "HomeFragment";
  /**
   * True only after a successful load with a non-empty top banner list. It picks the white arrow
   * icons instead of the dark ones.
   */
  boolean isGetColorFromServer;
  private boolean isCreate = false;
  /**
   * Set once a load delivers a non-empty tab list, and exposed through isInitData.
   */
  private boolean isInit = false;


  private boolean isShownNewUserGift = false;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Must be matched by the unregister in onDestroyView. EventBus throws if the same subscriber
    // registers twice without unregistering.
    EventBus.getDefault().register(this);
    view = inflater.inflate(R.layout.fragment_home, container, false);
    // Binding has to come before initRecyclerView and initListener, because both use bound views
    // and the inflated view.
    ButterKnife.bind(this, view);
    isVisible = true;
    initRecyclerView();
    initListener();
    refreshData();
    setAndSaveStatusBar(Color.WHITE);
    return view;
  }

  @Override
  protected void onShow() {
    // The help image is hidden in audit mode, and nothing here shows it again.
    super.onShow();
    PageEvents.HomeEvents.onHomeShow();
    if (OnlineParamsManager.getInstance().isAuditMode()) {
      imHomeQiangDao.setVisibility(View.GONE);
    }
  }

  @Override
  protected void lazyload() {

  }

  public CenterNavTab getCenterNavTab() {
    return centerNavTab;
  }

  public boolean isInitData() {
    return isInit;
  }

  private void refreshData() {
    // Only null counts as missing. An empty stored string still lets the home load go ahead.
    String sessionToken = SpUtils.getString2(getContext(), "sessionToken", null);
    String token = SpUtils.getString2(getContext(), "token", null);
    if (sessionToken == null || token == null) {
      openActivity(NewLoginActivity.class);
      return;
    }
    getPresenter().loadHomeData();
  }

  private void initListener() {
    Glide.with(context).load(R.mipmap.home_qiangdao).into(imHomeQiangDao);
    imHomeQiangDao.setOnClickListener(new HomeHelpClickListener(this));
    btnRetry.setOnClickListener(new HomeRetryClickListener(this));
  }

  /**
   * Skeleton placeholders: a five-column grid of 15 items (three rows) and a linear list of 5
   * items. onGetHomeAllData hides them by hiding rlFragmentPreLoad.
   */
  private void initRecyclerView() {

    RecyclerView recyclerViewGrid = view.findViewById(R.id.recycler_grid);
    recyclerViewGrid.setLayoutManager(
        new HomeNoScrollGridLayoutManager(this, context, 5));
    recyclerViewGrid
        .setAdapter(new HomeIconPreLoadAdapter(context, R.layout.item_home_grid_icon_pre_load, 5 * 3));

    RecyclerView recyclerView = view.findViewById(R.id.recyclerview_linear);
    recyclerView.setLayoutManager(new HomeNoScrollLinearLayoutManager(this, context));
    recyclerView.setAdapter(new HomeIconPreLoadAdapter(context, R.layout.item_goods_linear_pre_load, 5));
  }

  public void onGetHomeAllData(boolean success, HomeDataRespBean homeDataRespBean) {
    this.homeDataRespBean = homeDataRespBean;
    // The placeholder is hidden on both success and failure.
    rlFragmentPreLoad.setVisibility(View.GONE);
    // On failure the error panel with the retry button replaces the tab indicator, separator and
    // arrow.
    if (!success) {
      isGetColorFromServer = false;
      ivSeparate.setVisibility(View.GONE);
      ivNavMore.setVisibility(View.GONE);
      mTabHome.setVisibility(View.GONE);
      LogUtils.debug(TAG, "onGetTabs failed");
      constraintLayout.setVisibility(View.VISIBLE);
    } else {
      LogUtils.debug(TAG, "onGetTabs success");
      // The arrow icon is white only when at least one top banner exists, and dark otherwise.
      if (homeDataRespBean.getTopBanner() != null) {
        if (homeDataRespBean.getTopBanner().size() != 0) {
          isGetColorFromServer = true;
          ivNavMore.setImageResource(R.mipmap.home_nav_down_white);
        } else {
          isGetColorFromServer = false;
          ivNavMore.setImageResource(R.mipmap.home_nav_down);
        }
      } else {
        isGetColorFromServer = false;
        ivNavMore.setImageResource(R.mipmap.home_nav_down);
      }
      constraintLayout.setVisibility(View.GONE);
      ivSeparate.setVisibility(View.VISIBLE);
      ivNavMore.setVisibility(View.VISIBLE);
      mTabHome.setVisibility(View.VISIBLE);
    }

    // Even after a success, the method stops here when the bean is null or has no tabs. The error
    // panel stays hidden in that case.
    if (homeDataRespBean == null || homeDataRespBean.getTab().isEmpty()) {
      LogUtils.debug("onGetTabs Error", "list is empty");
      return;
    }

    isInit = true;

    centerNavTab = homeDataRespBean.getCenterNavTab();
    if (centerNavTab != null) {
      // Stores the center tab's URL under a fixed client URL key so it can be looked up from the
      // shared ObjectStore.
      ObjectStore.getInstance()
          .put("client://home_view?tab=shopping_privilege", centerNavTab.getUrl());
    }

    tabTitles.clear();
    tabTitles.addAll(homeDataRespBean.getTab());

    // The first load builds the navigator. Later loads only tell the existing one that its data
    // changed.
    if (mTabHome.getNavigator() == null) {
      CommonNavigator commonNavigator = new CommonNavigator(getActivity());
      commonNavigator.setAdjustMode(false);
      commonNavigator.setOthertMargin(ResourceUtils.dpToPx(11.0F));
      commonNavigator.setSkimOver(true);
      commonNavigator.setAdapter(new HomeTabNavigatorAdapter(this, homeDataRespBean));
      mTabHome.setNavigator(commonNavigator);
    } else {
      mTabHome.getNavigator().notifyDataSetChanged();
    }

    if (homeDataRespBean.getTopBanner() != null) {
      if (homeDataRespBean.getTopBanner().size() != 0) {
        // The first banner's color string, such as "#ff4400", tints both the status bar and the
        // header. Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        setAndSaveStatusBar(Color.parseColor(homeDataRespBean.getTopBanner().get(0).getColor()));
        changeBackground(homeDataRespBean.getTopBanner().get(0).getColor());
      } else {
        setAndSaveStatusBar(Color.WHITE);
        changeBackground("#ffffff");
      }

    } else {
      setAndSaveStatusBar(Color.WHITE);
      changeBackground("#ffffff");
    }

    initViewPager(tabTitles, homeDataRespBean);

    secondDialogAction = new HomePopupCallback(this, homeDataRespBean);
    // The key becomes "FinishInitHomePage" from getBackgroundName.
    DialogBridge.getInstance().registerAndShow(getContext(), "FinishInit" + getBackgroundName(), secondDialogAction);
  }

  private void changeBackground(String color) {
    // Accepts any format Color.parseColor understands, such as "#ffffff" or "#aarrggbb".
    clHeader.setBackgroundColor(Color.parseColor(color));
  }

  @Override
  public HomePresenter2 onCreatePresenter() {
    return new HomePresenter2(this);
  }

  /**
   * Builds one fragment per tab and binds them to the view pager and indicator.
   */
  private void initViewPager(List<HomeTabBean> tabTitles,
      HomeDataRespBean tabs) {
    // Page 0 is a HomeFirstSubFragment that also gets the right-side icon view, and every other
    // page is a CategoryTabFragment. Each page gets its tab's category data, id and sort-box flag.
    List<Fragment> temp = new ArrayList<>(tabTitles.size());
    for (int i = 0; i < tabTitles.size(); i++) {
      CategoryTabFragment fragment = null;
      if (i == 0) {
        HomeFirstSubFragment firstFragment = new HomeFirstSubFragment();
        temp.add(firstFragment);
        firstFragment.setHomeData(tabs, i);
        firstFragment.setLayoutType(tabTitles.get(i).getLayout());
        firstFragment.setRightIcon(imRightIcon);
        fragment = firstFragment;
      } else {
        fragment = new CategoryTabFragment();
        temp.add(fragment);
        fragment.setHomeData(tabs, i);
        fragment.setLayoutType(tabTitles.get(i).getLayout());
      }
      fragment.setCategories(tabTitles.get(i));
      fragment.setTabId(tabTitles.get(i).getTabId());
      fragment.setIsSortBox(tabTitles.get(i).getIsSortBox());
    }

    SimpleFragmentStatePagerAdapter simpleFragmentPagerAdapter =
        new SimpleFragmentStatePagerAdapter(getChildFragmentManager(),
            temp);
    // An offscreen limit equal to the tab count keeps every tab's fragment alive while the user
    // swipes between them.
    mVpMain.setOffscreenPageLimit(tabTitles.size());
    mVpMain.addOnPageChangeListener(new HomeTabPageListener(this, tabTitles));
    MagicIndicatorHelper.bind(mTabHome, mVpMain);
    mVpMain.setAdapter(simpleFragmentPagerAdapter);
  }

  final void initPopup(HomeDataRespBean homeDataRespBean) {

  }

  private void showMoreNavTabs(List<HomeTabBean> mTabTitles) {
    // Switches the arrow to its "up" icon in the color picked on the last load.
    if (isGetColorFromServer) {
      ivNavMore.setImageResource(R.mipmap.home_nav_up_white);
    } else {
      ivNavMore.setImageResource(R.mipmap.home_nav_up);
    }

    // A popup that already exists is shown again together with its shade, and no new view is
    // built.
    if (mPopupMore != null) {
      mPopupMore.showAsDropDown(mTabHome, 0, 0, Gravity.TOP);
      mShadeView.setVisibility(View.VISIBLE);

      return;
    }

    RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(context)
        .inflate(R.layout.layout_recyclerview, null, false);
    int dp12 = context.getResources().getDimensionPixelSize(R.dimen.dp_12);
    int dp15 = context.getResources().getDimensionPixelSize(R.dimen.dp_15);
    int dp20 = context.getResources().getDimensionPixelSize(R.dimen.dp_20);
    int dp18 = context.getResources().getDimensionPixelSize(R.dimen.dp_15);

    int reycleviewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    // With five columns, 15 tabs fill three rows and the popup wraps its content. With 20 tabs,
    // four rows, the height is capped at the top inset plus three 55dp rows plus four gaps taken
    // from dp18, and the list scrolls.
    if (mTabTitles.size() <= 15) {
      reycleviewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    } else {
      // more than three rows: limit to three rows and scroll
      reycleviewHeight = dp15 + getResources().getDimensionPixelSize(R.dimen.dp_55) * 3 + dp18 * 4;
      recyclerView.setVerticalScrollBarEnabled(true);
    }
    recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    recyclerView.setBackgroundResource(R.drawable.shape_rect_solid_fff_radius_bttom_9);
    MultiItemTypeAdapter moreNavAdapter = new MoreNavAdapter(context, mTabTitles);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
    recyclerView.setLayoutManager(gridLayoutManager);
    recyclerView.setHasFixedSize(true);
    recyclerView
        .addItemDecoration(new GridSpaceDecoration(0, dp18, dp12, dp12, dp15, dp20));
    recyclerView.setAdapter(moreNavAdapter);
    // Outside touches are allowed, so tapping beyond the popup dismisses it and runs
    // HomeMoreDismissListener.
    mPopupMore = new CommonPopupWindow.Builder(context)
        .setContentView(recyclerView)
        .setSize(ViewGroup.LayoutParams.FILL_PARENT, reycleviewHeight)
        .setOutsideTouchable(true)
        .build();

    moreNavAdapter
        .setOnItemClickListener(new HomeMenuItemListener(this));

    mPopupMore.setOnDismissListener(new HomeMoreDismissListener(this));
    mPopupMore.showAsDropDown(mTabHome, 0, 0, Gravity.TOP);

    // The shade's top is set from the indicator's on-screen bottom, measured only when the shade
    // is first created. Alpha 255 * 0.8 casts to 204, giving 80% black.
    if (mShadeView == null) {
      mShadeView = new View(context);
      mShadeView.setLayoutParams(
          new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
              ViewGroup.LayoutParams.FILL_PARENT));

      Rect globalRect = new Rect();
      mTabHome.getGlobalVisibleRect(globalRect);

      // shade starts right below the tab indicator
      mShadeView.setY(globalRect.bottom);

      mShadeView.setBackgroundColor(Color.argb((int) (255 * 0.8), 0, 0, 0));
      ((ViewGroup) getView().getRootView()).addView(mShadeView);
    }
    mShadeView.setVisibility(View.VISIBLE);
  }

  /**
   * index must lie within pollRequests. The request at that index loads into imRightIcon and index
   * + 1 is kept in temp.
   */
  final void pollingShowRightIcon(RequestBuilder<Drawable>[] pollRequests, int index) {
    pollRequests[index].into(imRightIcon);
    this.index = index;
    LogUtils.debug(TAG, "pollingShowRightIcon index is :" + this.index);
    temp = index + 1;
  }

  /**
   * loading right Icon
   */
  private void initRightIcon(HomeDataRespBean homeData) {
    // Audit mode or an empty icon list hides the icon. Otherwise the two parallel arrays pair each
    // icon's Glide request with its display seconds, and these go to the polling manager.
    index = 0;
    if (!OnlineParamsManager.getInstance().isAuditMode()) {
      if (homeData.getFloatIcon() != null && homeData.getFloatIcon().size() > 0) {
        LogUtils.debug(TAG, "tabBeans.getFloatIcon().size() is:" + homeData.getFloatIcon().size());
        int[] timeArray = new int[homeData.getFloatIcon().size()];
        RequestBuilder<Drawable>[] pollRequests = new RequestBuilder[homeData.getFloatIcon().size()];
        for (int j = 0; j < homeData.getFloatIcon().size(); j++) {
          pollRequests[j] =
              Glide.with(context).load(
                  DomainUtils.Companion.resolveUrl(homeData.getFloatIcon().get(j).getImg()))
                  .skipMemoryCache(false);
          timeArray[j] = homeData.getFloatIcon().get(j).getDisplaySeconds();
        }
        PollingManager.Companion.getInstance().startPolling(false,
            new HomePollingCallback(this, timeArray, pollRequests));
        imRightIcon.setVisibility(View.VISIBLE);
        imRightIcon.setOnClickListener(new HomeFloatIconClickListener2(this, homeData));
        // The animation listener is static on CategoryTabFragment, so onDestroyView sets it back
        // to null.
        CategoryTabFragment.setAnimationListener(new HomeRightIconAnimator(this));
      } else {
        imRightIcon.setVisibility(View.GONE);
      }
    } else {
      imRightIcon.setVisibility(View.GONE);
    }
  }

  /**
   * clientUrl wins when present. Otherwise href is routed by type: "1" goes to urlJump, "2" to
   * openTbApp, "3" to jumpToJd, "4" to jumpToPdd, an empty type_value to a plain web view, and
   * anything else to urlJump. With neither URL set, nothing happens.
   */
  final void linkJump(List<BannerBean> floatIcon, int whichNo) {
    if (!TextViewUtils
        .isNullOrEmpty(floatIcon.get(whichNo).getClientUrl())) {
      String url = floatIcon.get(whichNo).getClientUrl();
      AppLinkManager.getInstance().jump(getContext(), url);
    } else if (!TextViewUtils.isNullOrEmpty(floatIcon.get(whichNo).getHref())) {
      String url = floatIcon.get(whichNo).getHref();
      if ("1".equals(floatIcon.get(whichNo).getType())) {
        urlJump(floatIcon, whichNo);
      } else if ("2".equals(floatIcon.get(whichNo).getType())) {
        ThirdAppLinkManager.getInstance().openTbApp(getActivity(), url);
      } else if ("3".equals(floatIcon.get(whichNo).getType())) {
        ThirdAppLinkManager.getInstance().jumpToJd(context, url, "");
      } else if ("4".equals(floatIcon.get(whichNo).getType())) {
        ThirdAppLinkManager.getInstance().jumpToPdd(context, url, "");
      } else if ("".equals(floatIcon.get(whichNo).getType_value())) {
        BaseWebViewActivity.toBaseWebViewActivity(context, url);
      } else {
        urlJump(floatIcon, whichNo);
      }
    }
  }

  private void urlJump(List<BannerBean> tabBeans, int whichNo) {
    // An empty type_value opens href as it is. Otherwise type_value is parsed as JSON with
    // optional "title" and "back", for example {"title":"Sale","back":"1"}. Malformed JSON is
    // caught and printed, and no page opens.
    try {
      if (StringUtils2.isEmpty(
          tabBeans.get(
              whichNo)
              .getType_value())) {
        BaseWebViewActivity.toBaseWebViewActivity(context,
            tabBeans.get(whichNo).getHref());
      } else {
        JSONObject titleObject = new JSONObject(
            tabBeans.get(
                whichNo).getType_value());
        String title = "";
        String canBack = "";
        if (!titleObject.isNull("title")) {
          title = titleObject.getString("title");
        }
        if (!titleObject.isNull("back")) {
          canBack = titleObject.getString("back");
        }

        BaseWebViewActivity.toBaseWebViewActivity(tabBeans.get(whichNo).getHref(), title,
            canBack, context);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void showBottomKaiTong() {
    // The activation banner shows only for a loaded user who is not VIP. If the user is not loaded
    // yet, the choice is left to HomeLoginCallback once fetchUserInfo finishes.
    if (UserManager.getInstance().hasLoadedUser()) {
      if (!UserManager.getInstance().isVip()) {
        rlKaiTong.setVisibility(View.VISIBLE);
        tvKaiTong.setOnClickListener(new HomeKaiTongClickListener(this));
      } else {
        rlKaiTong.setVisibility(View.GONE);
      }
    } else {
      // decide once the user info is available
      UserManager.getInstance().fetchUserInfo(new HomeLoginCallback(this));
    }
  }

  @Override
  @NonNull
  protected String getBackgroundName() {
    // Also forms part of the dialog key registered in onGetHomeAllData.
    return "HomePage";
  }

  @Override
  public boolean onHandleAppLink(Intent intent) {
    // Returns true only when the subTab query matches a loaded tab id. For example, subTab=abc
    // matching the third tab smooth-scrolls to page 2. Before data loads, tabTitles is empty and
    // the result is false.
    Uri uri = intent.getData();
    if (uri == null) {
      return false;
    }
    String tabId = uri.getQueryParameter("subTab");
    if (tabId == null) {
      return false;
    }
    if(tabTitles == null){
      return false;
    }
    for (int i = 0; i < tabTitles.size(); i++) {
      if (tabId.equals(tabTitles.get(i).getTabId())) {
        mVpMain.setCurrentItem(i, true);
        return true;
      }
    }
    return false;
  }

  @Override
  @OnClick({R.id.tv_search, R.id.iv_nav_more, R.id.tv_home_kefu})
  @SensorsDataInstrumented
  public void onClick(View v) {
    // ButterKnife routes clicks from the three listed views here. The search click also reports
    // the home-show page event.
    switch (v.getId()) {
      case R.id.tv_search:
        openActivity(SearchActivity.class);
        PageEvents.HomeEvents.onHomeShow();
        CommonEvents.HomeEvents.trackHomeSearchBoxClick();
        break;
      case R.id.iv_nav_more:
        // The arrow toggles: a showing popup is dismissed, otherwise it is shown or built.
        if (mPopupMore != null && mPopupMore.isShowing()) {
          dismissMoreNavTag();
        } else {
          showMoreNavTabs(tabTitles);
        }
        break;
      case R.id.tv_home_kefu:
        BaseWebViewActivity.toBaseWebViewActivity(getContext(),
            AppConfig.WebUrls.kefuUrl + "&u_custom_info=" + AppUtils.getPuid(context));
        CommonEvents.HomeEvents.trackTodayMustBuyIconClick();
        break;
      default:
        break;
    }
    // Runs for every click, including ids that match no case.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  private void dismissMoreNavTag() {
    // A no-op before the popup has ever been built.
    if (mPopupMore != null) {
      mPopupMore.dismiss();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  @Override
  public void onDestroyView() {
    // Stops the icon polling and drops the static animation listener so CategoryTabFragment no
    // longer points at this fragment, then unregisters from EventBus.
    super.onDestroyView();
    PollingManager.Companion.getInstance().endPolling();
    CategoryTabFragment.setAnimationListener(null);
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
  }

  @Override
  protected void onVisible() {
    super.onVisible();
  }

  /**
   * Null until the first onGetHomeAllData call, or when that call passed null.
   */
  @Nullable public static HomeDataRespBean getHomeDataRespBean() {
    return homeDataRespBean;
  }

  /**
   * Delivered on the main thread, so it can change the view directly. Any VIP activation hides the
   * activation banner.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onVipActivate(VipActivateEvent event) {
    rlKaiTong.setVisibility(View.GONE);
  }

  /**
   * Declares a primary and a secondary action callback.
   */
  public interface HomeCallback {
    void onPrimaryAction();

    void onSecondaryAction();
  }
}
