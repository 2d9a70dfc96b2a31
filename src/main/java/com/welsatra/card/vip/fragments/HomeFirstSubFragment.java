package com.welsatra.card.vip.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.activity.BaseWebViewActivity;
import com.welsatra.card.vip.adapter.CenterActivityListAdapter;
import com.welsatra.card.vip.adapter.CenterNavShopAdapter;
import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.adapter.HomeIconAdapter;
import com.welsatra.card.vip.adapter.MyHeaderAndFooterWrapper;
import com.welsatra.card.vip.ads.PlaceHolderAdStrategy;
import com.welsatra.card.vip.bean.BannerBean;
import com.welsatra.card.vip.bean.ImgLinkBean;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.bean.SetBean;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.manager.AppLinkManager;
import com.welsatra.card.vip.manager.OnlineParamsManager;
import com.welsatra.card.vip.manager.PollingManager;
import com.welsatra.card.vip.manager.ThirdAppLinkManager;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.net.bean.CenterNav;
import com.welsatra.card.vip.net.bean.HomeDataRespBean;
import com.welsatra.card.vip.presenter.HomePresenter;
import com.welsatra.card.vip.reactnative.dialog.DialogBridge;
import com.welsatra.card.vip.util.CommonUtils;
import com.welsatra.card.vip.utils.DomainUtils;
import com.welsatra.card.vip.utils.TextViewUtils;
import com.welsatra.card.vip.widget.HeiNiuRefreshHeader;
import com.welsatra.card.vip.widget.OverlayView;
import com.welsatra.card.vip.widget.decoration.GridSpaceDecoration;
import com.welsatra.card.vip.widget.decoration.LinearSpaceDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;
import com.ralradex.analytics.events.CommonEvents;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.StringUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFirstSubFragment extends CategoryTabFragment<HomePresenter> {

    /**
     * Bound by ButterKnife in onCreateView; refreshData null-checks it before tinting it with the
     * top banner color.
     */
    @BindView(R.id.refresh_header)
    HeiNiuRefreshHeader refreshHeader;
    private View view;
    Unbinder mUnbinder;
    private Bundle bundle;

    public static final String entrance = "home_fragment";
    private MyHeaderAndFooterWrapper mWrapAdapter;//RecyclerView的装饰类，用来将自定义的View添加到RecyclerView中
    private View header;//添加RecyclerView的头部
    private RecyclerView recyclerView;
    private CenterActivityListAdapter mCenterActivityListAdapter;
    RecyclerView mRvHomeActivity;
    Banner banner;
    Banner centerbanner;
    Banner shoppingListbanner;
    RecyclerView shoppingListRecycler;
    ImageView imageView;
    ImageView imTopbanner;
    private RecyclerView excitationNavRecyclerView;//激励布局
    private HomeIconAdapter mHomeIconAdapter;//首页icon数据适配器
    /**
     * Set by setHomeData and cleared by the first refresh that uses the cached homeDataRespBean,
     * so cached data is applied at most once per setHomeData call.
     */
    private boolean isFirstRefresh = false;
    /**
     * Position state of the floating right icon: index is the icon now shown and temp is index +
     * 1, both reset to 0 by initRightIcon and written by pollingShowRightIcon.
     */
    int index;
    int temp;

    /**
     * Last home data handed to setHomeData or refreshData; onLoadData renders it on the first
     * refresh instead of asking the presenter.
     */
    private HomeDataRespBean homeDataRespBean;

    /**
     * Overlay supplied through setActivityCreateBuilder; refreshData calls remove() on it each
     * time new data is applied.
     */
    private OverlayView activityCreateBuilder = null;

    /**
     * Fills the vertical list beside the shopping carousel; initShoppingBanner calls this only
     * when both shopping lists are non-empty.
     */
    private void addRightShoppingBannerData(List<BannerBean> rightBanner) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        shoppingListRecycler.setLayoutManager(layoutManager);

        mCenterActivityListAdapter = new CenterActivityListAdapter(context, R.layout.item_shopping_banner_list, rightBanner);
        // A non-empty client URL goes straight to AppLinkManager; otherwise linkJump decides from
        // the bean's href and type fields.
        mCenterActivityListAdapter.setItemListener(position -> {
            if (!TextViewUtils.isNullOrEmpty(rightBanner.get(position).getClientUrl())) {
                AppLinkManager.getInstance().jump(context, rightBanner.get(position).getClientUrl());
            } else {
                linkJump(rightBanner, position);
            }
        });


        // An adapter exists only after an earlier call, so the spacing decoration is added once
        // and repeated refreshes do not stack extra spacing.
        if (shoppingListRecycler.getAdapter() == null) {
            shoppingListRecycler.addItemDecoration(new LinearSpaceDecoration(6));
        }

        shoppingListRecycler.setAdapter(mCenterActivityListAdapter);
    }

    /**
     * 首页中心分类导航的适配器
     */
    CenterNavShopAdapter mCenterNavShopAdapter;

    /**
     * 设置中心banner数据
     *
     * @param beans
     */
    private void addCenterBannerData(List<BannerBean> beans) {
        // Image paths are resolved through DomainUtils before reaching the banner, while the beans
        // themselves are kept for the click listener.
        List<String> imgUrls = new ArrayList<>();
        for (BannerBean bean : beans) {
            imgUrls.add(DomainUtils.Companion.resolveUrl(bean.getImg()));
        }
        this.mCenterBannerList = beans;
        initBanner(centerbanner, this.mCenterBannerList, false, true, false);
        // Drawing is clipped to the outline from CenterBannerOutlineProvider, so carousel pages
        // take that shape instead of the plain view rectangle.
        centerbanner.setOutlineProvider(new CenterBannerOutlineProvider(this));
        centerbanner.setClipToOutline(true);
        centerbanner.update(imgUrls);
    }

    /**
     * 设置购物轮播banner数据
     *
     * @param beans
     */
    private void addShoppingBannerData(List<BannerBean> beans) {
        List<String> imgUrls = new ArrayList<>();
        for (BannerBean bean : beans) {
            imgUrls.add(DomainUtils.Companion.resolveUrl(bean.getImg()));
        }
        // mCenterBannerList is shared with addCenterBannerData, so it holds whichever of the two
        // bean lists was set last.
        this.mCenterBannerList = beans;
        initBanner(shoppingListbanner, this.mCenterBannerList, false, false, true);
        shoppingListbanner.update(imgUrls);
    }

    /**
     * 设置中心单个banner数据
     */
    private void initCenterSingleBanner(View view, List<ImgLinkBean> beans) {
        // In audit mode the method returns before touching the image view, leaving its visibility
        // as it was.
        if (OnlineParamsManager.getInstance().isAuditMode()) {
            return;
        }
        ImageView imView = view.findViewById(R.id.iv_center_single_banner);
        // Only the first bean is shown even when the list holds more; an empty or null list hides
        // the view.
        if (beans != null && !beans.isEmpty()) {
            imView.setVisibility(View.VISIBLE);
            ImgLinkBean bean = beans.get(0);
            if (bean == null) {
                return;
            }
            Glide.with(context).load(bean.getImg()).into(imView);
            // The click reads the first bean again for the tracking context, then prefers the
            // client URL over the href; if both are empty only the tracking runs.
            imView.setOnClickListener(v -> {
                //点击事件埋点
                CommonEvents.HomeEvents.trackHomeFloatingClick(beans.get(0).getContext(), UserManager.getInstance().getToken());
                if (!TextViewUtils.isNullOrEmpty(bean.getClientUrl())) {
                    AppLinkManager.getInstance().jump(context, bean.getClientUrl());
                } else if (!TextViewUtils.isNullOrEmpty(bean.getHref())) {
                    AppLinkManager.getInstance().jump(context, bean.getHref());
                }
                // Reports the click to the Sensors Data SDK for this lambda listener.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            imView.setVisibility(View.GONE);
        }
    }

    private void addActivityData(List<BannerBean> rvBeans) {
        // A GridLayoutManager is a LinearLayoutManager subclass, so it fits this variable; the
        // result is two columns laid out top to bottom.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvHomeActivity.setLayoutManager(layoutManager);

        mCenterActivityListAdapter = new CenterActivityListAdapter(context, R.layout.item_center_activity_list, rvBeans);
        mCenterActivityListAdapter.setItemListener(position -> linkJump(rvBeans, position));
        mRvHomeActivity.setAdapter(mCenterActivityListAdapter);
    }

    private void addExcitationData(List<BannerBean> rvBeans) {

        // Audit mode hides the incentive row even though refreshData has just made it visible.
        if (OnlineParamsManager.getInstance().isAuditMode()) {
            excitationNavRecyclerView.setVisibility(View.GONE);
            return;
        }

        // A horizontal list: incentive items scroll sideways inside the header.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        excitationNavRecyclerView.setLayoutManager(layoutManager);

        // 设置间距
        if (excitationNavRecyclerView.getAdapter() == null) {
            int heightDecoration = getResources().getDimensionPixelSize(R.dimen.dp_10);
            excitationNavRecyclerView.addItemDecoration(new LinearSpaceDecoration(
                    0, 0, heightDecoration, 0, 0, 0));
        }

        // mCenterActivityListAdapter is reassigned here, in addActivityData and in
        // addRightShoppingBannerData, so the field holds whichever of the three adapters was built
        // last.
        mCenterActivityListAdapter = new CenterActivityListAdapter(context, R.layout.item_home_excitation, rvBeans);
        mCenterActivityListAdapter.setItemListener(position -> {
            // Each tap sends a card-click event with the item's context and the user token before
            // navigating through linkJump.
            CommonEvents.HomeEvents.trackHomeCardClick(rvBeans.get(position).getContext(), UserManager.getInstance().getToken());
            linkJump(rvBeans, position);
        });
        excitationNavRecyclerView.setAdapter(mCenterActivityListAdapter);


    }

    private void initShoppingBanner(HomeDataRespBean bannerGoodsBean) {
        // The carousel and its side list are shown or hidden as a pair: a null or empty list on
        // either side hides both views.
        if (bannerGoodsBean.getRightBanner() == null || bannerGoodsBean.getLeftCarouselBanner() == null) {
            shoppingListbanner.setVisibility(View.GONE);
            shoppingListRecycler.setVisibility(View.GONE);
            return;
        }
        if (bannerGoodsBean.getLeftCarouselBanner() != null && bannerGoodsBean.getLeftCarouselBanner().size() == 0) {
            shoppingListbanner.setVisibility(View.GONE);
            shoppingListRecycler.setVisibility(View.GONE);
            return;
        }
        if (bannerGoodsBean.getRightBanner() != null && bannerGoodsBean.getRightBanner().size() == 0) {
            shoppingListbanner.setVisibility(View.GONE);
            shoppingListRecycler.setVisibility(View.GONE);
            return;
        }
        shoppingListbanner.setVisibility(View.VISIBLE);
        shoppingListRecycler.setVisibility(View.VISIBLE);
        // The carousel passes isLeftCarouselBanner true to initBanner, so BannerClickListener can
        // tell its clicks from the other banners.
        addShoppingBannerData(bannerGoodsBean.getLeftCarouselBanner());
        addRightShoppingBannerData(bannerGoodsBean.getRightBanner());

    }

    /**
     * 初始化首页icon
     *
     * @param beanList
     */
    private void initGridIcon(final List<SetBean.Item> beanList) {

        // A null or empty entry list, or audit mode, returns early and leaves the pager and its
        // tabs as they were.
        if (beanList == null || beanList.isEmpty()) {
            return;
        }

        if (OnlineParamsManager.getInstance().isAuditMode()) {
            return;
        }
        // GridPagerAdapter receives this fragment and the full list; createGridRecyclerView is the
        // fragment method that builds each page view.
        GridPagerAdapter adapter =
                new GridPagerAdapter(this, beanList);

        ViewPager gridViewPager = header.findViewById(R.id.vp_grid);
        // Keeps up to two pages on each side of the current page alive in the pager.
        gridViewPager.setOffscreenPageLimit(2);
        gridViewPager.setAdapter(adapter);
        initGridVpTab(gridViewPager, adapter.getCount());
    }

    private void initGridVpTab(ViewPager vp, int size) {
        TabLayout tab = header.findViewById(R.id.tab_grid);

        // A single page needs no tab indicator, so the TabLayout is hidden; with two or more pages
        // it is shown.
        if (size == 1) {
            tab.setVisibility(View.GONE);
        } else {
            tab.setVisibility(View.VISIBLE);
        }

        // Links the tabs to the pager so the selected tab follows the current page.
        tab.setupWithViewPager(vp);
    }

    /**
     * Builds one page of the icon grid as its own five-column RecyclerView and adds it to the
     * pager container.
     */
    final View createGridRecyclerView(@NonNull ViewGroup container, List<SetBean.Item> beanList,
                                      int startPos, int endPos) {
        Context context = container.getContext();

        // 一页使用一个 recycler view
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new GridLayoutManager(context, 5));
        rv.addItemDecoration(new GridSpaceDecoration(0,
                context.getResources().getDimensionPixelSize(R.dimen.dp_10)));

        // subList covers startPos inclusive to endPos exclusive and is a view of beanList, not a
        // copy; for example startPos 15 and endPos 30 give the 15 items at indexes 15 to 29.
        final List<SetBean.Item> pageList = beanList.subList(startPos, endPos);

        HomeIconAdapter adapter = new HomeIconAdapter(
                context, R.layout.item_home_grid_icon, pageList);
        // The listener gets the page slice, the full list and startPos, because adapter positions
        // restart at 0 on every page.
        adapter.setOnItemClickListener(
                new SwitchIconClickListener(this, pageList, beanList, startPos));
        rv.setAdapter(adapter);

        // The page fills the pager's width and takes its height from its rows of icons.
        container.addView(rv, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return rv;
    }

    /**
     * Image URLs of the main banner, kept so setUserVisibleHint can push them to the banner again;
     * null until addBannerData runs.
     */
    private List<String> mImgUrls;
    private List<BannerBean> mBannerList;
    private List<BannerBean> mCenterBannerList;
    private final int SIZE_PER_PAGE_GRID_ICON = 15;

    private void initRecyclerViewHeader() {
        // The header is inflated with no parent because MyHeaderAndFooterWrapper attaches it to
        // the feed, not to a view group here.
        header = LayoutInflater.from(getContext()).inflate(R.layout.home_tab_layout, null, false);

        banner = header.findViewById(R.id.main_banner);

        // Wraps the adapter the base class put on mRecyclerView, so initRecyclerView must have run
        // before this method.
        mWrapAdapter = new MyHeaderAndFooterWrapper(mRecyclerView.getAdapter());
        recyclerView = header.findViewById(R.id.recyclerview);
        excitationNavRecyclerView = header.findViewById(R.id.home_excitation);
        imTopbanner = header.findViewById(R.id.im_topbanner);
        centerbanner = header.findViewById(R.id.center_banner);
        mRvHomeActivity = header.findViewById(R.id.home_activity);
        shoppingListbanner = header.findViewById(R.id.banner_shopping_list);
        shoppingListRecycler = header.findViewById(R.id.recycler_shopping_list);

        // GoodsListAdapter learns its outer wrapper, and feed item clicks go to
        // GoodsItemClickListener.
        if (mRecyclerView.getAdapter() instanceof GoodsListAdapter) {
            ((GoodsListAdapter) mRecyclerView.getAdapter()).setOuterAdapter(mWrapAdapter);
            ((GoodsListAdapter) mRecyclerView.getAdapter()).addOnItemClickListener(new GoodsItemClickListener(this));
        }

        // The placeholder ad strategy works on the wrapper and the shared mDataList, so ad slots
        // follow the same list the feed shows.
        PlaceHolderAdStrategy placeHolderAdStrategy = new PlaceHolderAdStrategy(context, mWrapAdapter, mDataList,
                AppConfig.LayoutStyle.STYLE_EXCITATION_MAIN_FLOW);
        mMainAdapter.setNativeAdEnable(placeHolderAdStrategy);

        mWrapAdapter.addHeaderView(header);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        // The wrapper replaces the inner adapter on the RecyclerView, so from here on the header
        // and the goods share one list.
        mRecyclerView.setAdapter(mWrapAdapter);
    }

    @Override
    protected void onLoadData(boolean isRefresh) {
        super.onLoadData(isRefresh);
        // Only refreshes matter here; the first one after setHomeData renders the cached data,
        // later ones call the presenter's isActivityValid.
        if (isRefresh) {
            if (isFirstRefresh && homeDataRespBean != null) {
                refreshData(homeDataRespBean);
                isFirstRefresh = false;
            } else {
                getPresenter().isActivityValid();
            }
        }
    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    public void setHomeData(HomeDataRespBean homeData, int total) {
        super.setHomeData(homeData, total);
        // Caches the data and flags it, so the next refresh in onLoadData applies it through
        // refreshData.
        this.homeDataRespBean = homeData;
        isFirstRefresh = true;
    }

    private void initRightIcon(HomeDataRespBean tabBeans) {

        // Resets the icon position before any early return, so a hidden icon never keeps a stale
        // index.
        index = 0;
        temp = 0;

        // The icon is hidden in audit mode or when the float icon list is null or empty.
        if (OnlineParamsManager.getInstance().isAuditMode() ||
                tabBeans.getFloatIcon() == null || tabBeans.getFloatIcon().size() <= 0) {
            imageView.setVisibility(View.GONE);
            return;
        }
        LogUtils.log("HomeFirstSubFragment", "tabBeans.getFloatIcon().size() is:" + tabBeans.getFloatIcon().size());
        // One duration and one Glide request per float icon at the same index; for three icons
        // showing 5, 3 and 4 seconds, both arrays have length 3 and durations is {5, 3, 4}.
        int[] durations = new int[tabBeans.getFloatIcon().size()];
        RequestBuilder<Drawable>[] iconsReqBuilders = new RequestBuilder[tabBeans.getFloatIcon().size()];
        for (int i = 0; i < tabBeans.getFloatIcon().size(); i++) {
            iconsReqBuilders[i] = Glide.with(context).load(DomainUtils.Companion.resolveUrl(tabBeans.getFloatIcon().get(i).getImg())).skipMemoryCache(false);
            durations[i] = tabBeans.getFloatIcon().get(i).getDisplaySeconds();
        }

        // IconPollingTask receives this fragment and both arrays; pollingShowRightIcon is the
        // fragment method that shows an icon by index.
        IconPollingTask pollingTask1 = new IconPollingTask(this, durations, iconsReqBuilders);
        PollingManager.Companion.getInstance().startPolling(true, pollingTask1);

        imageView.setVisibility(View.VISIBLE);
        // imageView comes from setRightIcon, so that must be called before data is applied or this
        // line fails.
        imageView.setOnClickListener(new HomeFloatIconClickListener(this, tabBeans));
        // Registered through the static CategoryTabFragment.setAnimationListener and cleared again
        // in onDestroyView.
        CategoryTabFragment.setAnimationListener(new HomeSlideAnimator(this));
    }

    @Override
    protected GoodsListAdapter.GoodsLayout getLayoutType() {
        return GoodsListAdapter.GoodsLayout.LINEAR;
    }

    /**
     * Shows the icon at index and records the position; index must be within the array, for
     * example 0 to 2 for three icons.
     */
    final void pollingShowRightIcon(RequestBuilder<Drawable>[] iconsRequestBuilder,
                                    int index) {

        if (iconsRequestBuilder == null) {
            return;
        }
        // 显示当前icon
        iconsRequestBuilder[index].into(imageView);
        // Stores the shown position and the one after it; showing index 2 sets temp to 3.
        this.index = index;
        LogUtils.log("HomeFirstSubFragment", "pollingShowRightIcon index is :" + this.index);
        temp = index + 1;
    }

    /**
     * 首页顶部图标跳转方法
     *
     * @param item
     */
    final void switchIconType(SetBean.Item item) {
        //优先使用客户端跳转地址
        if (!TextViewUtils.isNullOrEmpty(item.getClientUrl())) {
            // A client URL wins over every type code below, and the method ends there.
            AppLinkManager.getInstance().jump(context, item.getClientUrl());
            return;
        }
        // A null type, or a type other than the three cases below, leaves the tap with no effect.
        String type = item.type;
        if (null == type) {
            return;
        }
        JSONObject jsonObject;
        switch (type) {
            case "app_link": // 应用链接
                try {
                    // The params JSON must hold "page" and "detail"; if either key is missing,
                    // getString throws, the exception is printed and no jump happens.
                    jsonObject = new JSONObject(item.getParams());
                    String page = jsonObject.getString("page");
                    String url = jsonObject.getString("detail");
                    if (page != null) {
                        AppLinkManager.getInstance().jumpWithTab(getContext(), page, url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "web_link": // 网页链接
                try {
                    jsonObject = new JSONObject(item.getParams());
                    String value = jsonObject.getString("url");
                    // "url" is required, while "back" and "title" default to an empty string when
                    // absent or JSON null.
                    String back = jsonObject.isNull("back") ? "" : jsonObject.getString("back");
                    String title = jsonObject.isNull("title") ? "" : jsonObject.getString("title");
                    if (value != null) {
                        BaseWebViewActivity.toBaseWebViewActivity(value, title, back, context);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "third_link":  // 第三方应用链接
                try {
                    jsonObject = new JSONObject(item.getParams());
                    String value = jsonObject.getString("url");
                    // Both "url" and "platform" are required; platform values other than "tb",
                    // "jd" and "pdd" do nothing.
                    String platfrom = jsonObject.getString("platform");
                    if ("tb".equals(platfrom)) {
                        openTaobaoApp(value);
                    } else if ("jd".equals(platfrom)) {
                        openJdAppOrMiniProgress(value);
                    } else if ("pdd".equals(platfrom)) {
                        openPddAppOrMiniProgress(value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 打开淘宝并打开相关链接
     *
     * @param url
     */
    private void openTaobaoApp(String url) {
        ThirdAppLinkManager.getInstance().openTbApp(getActivity(), url);
    }

    /**
     * 打开京东商品链接
     *
     * @param url
     */
    private void openJdAppOrMiniProgress(String url) {
        ThirdAppLinkManager.getInstance().jumpToJd(context, url, "");
    }

    private void openPddAppOrMiniProgress(String url) {
        ThirdAppLinkManager.getInstance().jumpToPdd(context, url, "");
    }

    /**
     * 根据url跳转方式进行跳转
     *
     * @param rvBeans
     * @param position
     */
    final void linkJump(List<BannerBean> rvBeans, int position) {
        // Routes a tap on the bean at position: a non-empty client URL goes to AppLinkManager and
        // ends the method.
        if (!TextViewUtils.isNullOrEmpty(rvBeans.get(position).getClientUrl())) {
            String clientUrl = rvBeans.get(position).getClientUrl();
            AppLinkManager.getInstance().jump(getContext(), clientUrl);
            return;
        }
        String url = "";
        // With an empty href nothing happens. Otherwise the type field is checked first and
        // type_value only after that, so a bean with type "2" and an empty type_value still goes
        // to openTaobaoApp.
        if (!TextViewUtils.isNullOrEmpty(rvBeans.get(position).getHref())) {
            url = rvBeans.get(position).getHref();
            if ("1".equals(rvBeans.get(position).getType())) {
                urlJump(rvBeans, position);
            } else if ("2".equals(rvBeans.get(position).getType())) {
                openTaobaoApp(url);
            } else if ("3".equals(rvBeans.get(position).getType())) {
                openJdAppOrMiniProgress(url);
            } else if ("4".equals(rvBeans.get(position).getType())) {
                openPddAppOrMiniProgress(url);
            } else if ("11".equals(rvBeans.get(position).getType())) {
                // Type "11" passes the href to AppLinkManager as a parsed Uri instead of a string.
                AppLinkManager.getInstance().jump(context, Uri.parse(url));
            } else if ("".equals(rvBeans.get(position).getType_value())) {
                BaseWebViewActivity.toBaseWebViewActivity(context, url);
            } else {
                urlJump(rvBeans, position);
            }
        }
    }

    /**
     * Returns the value after "platform=" in url, up to the next & or the end:
     * "a=1&platform=x&b=2" gives "x", and a URL with no match, or one where the pattern throws,
     * gives "".
     */
    final String getUrlParams(String url) {
        String urlParams = "";
        try {
            // 用正则提取 platform 参数
            String regex = "(?<=platform=)(.*?)(&|$)";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(url);
            // 未匹配时直接调用group会抛异常
            if (matcher.find()) {
                // Group 1 is the lazily matched value; the & or end of input is group 2 and is
                // left out.
                urlParams = matcher.group(1);
            }
        } catch (Throwable ex) {
            urlParams = "";
        }
        return urlParams;
    }


    /**
     * 初始化banner
     *
     * @param pagerBanner
     * @param mBannerList
     */
    private void initBanner(Banner pagerBanner, List<BannerBean> mBannerList, boolean needSetImageLoader
            , boolean isFloatingBanner, boolean isLeftCarouselBanner) {
        // Audit mode hides the banner and skips all setup, so neither the loader nor the click
        // listener is installed.
        if (OnlineParamsManager.getInstance().isAuditMode()) {
            pagerBanner.setVisibility(View.GONE);
            return;
        }
        //设置banner样式
        pagerBanner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        pagerBanner.setIndicatorGravity(6);
        //设置图片加载器
        pagerBanner.setImageLoader(new GlideImageLoader(this));
        // 设置banner item点击监听
        pagerBanner.setOnBannerListener(new BannerClickListener(this, mBannerList, isFloatingBanner, isLeftCarouselBanner));

        //设置轮播时间
        pagerBanner.setDelayTime(3000);
        //设置是否自动轮播
        pagerBanner.isAutoPlay(true);
    }

    /**
     * 设置页面图片banner数据
     *
     * @param beans
     */
    private void addBannerData(List<BannerBean> beans) {
        if (OnlineParamsManager.getInstance().isAuditMode()) {
            banner.setVisibility(View.GONE);
            return;
        }

        // Keeps the resolved URLs in mImgUrls as well as pushing them, because setUserVisibleHint
        // uses them again later.
        mImgUrls = new ArrayList<>();
        for (BannerBean bean : beans) {
            mImgUrls.add(DomainUtils.Companion.resolveUrl(bean.getImg()));
        }
        this.mBannerList = beans;
        initBanner(banner, this.mBannerList, true, false, false);
        banner.update(mImgUrls);
    }

    private void addTopBannerData(List<BannerBean> beans) {
        // Only the first top banner is shown; refreshData calls this only for a non-empty list.
        imTopbanner.setVisibility(View.VISIBLE);
        String url = beans.get(0).getImg();
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        RequestBuilder<Drawable> layoutParams =
                Glide.with(context).load(url).dontAnimate();
        layoutParams.into(imTopbanner);
        // Clicks go to HomeBannerClickListener with the full bean list, not only the first bean.
        imTopbanner.setOnClickListener(new HomeBannerClickListener(this, beans));
    }

    private void urlJump(List<BannerBean> beans, int position) {
        try {
            // An empty type_value opens the href plainly; otherwise type_value must be JSON, and
            // invalid JSON is printed and no page opens.
            if (StringUtils2.isEmpty(beans.get(position).getType_value())) {
                BaseWebViewActivity.toBaseWebViewActivity(context, beans.get(position).getHref());
            } else {

                JSONObject jsonObject = new JSONObject(beans.get(position).getType_value());
                String value = beans.get(position).getHref();
                String title = jsonObject.isNull("title") ? "" : jsonObject.getString("title");
                String back = jsonObject.isNull("back") ? "" : jsonObject.getString("back");
                BaseWebViewActivity.toBaseWebViewActivity(value, title, back, context);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public HomeFirstSubFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Restores state and checks arguments before any view exists; both are base class steps.
        restoreState(savedInstanceState);
        checkParams();

        // 最外层
        view = inflater.inflate(R.layout.fragment_home_first_sub, container, false);
        // Binding must happen before refreshData, which reads refreshHeader; the Unbinder is
        // released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);

        // initRecyclerView has to run before initRecyclerViewHeader, which wraps the adapter that
        // initRecyclerView installs.
        initRecyclerView();
        initRecyclerViewHeader();
        initRefreshLayout();

        return view;
    }

    /**
     * 初始化中心分类导航按钮
     */
    private void initZeroBuyNav(View view, final List<CenterNav> goodsBeans) {
        //有数据时显示导航，否则隐藏
        View zeroNav = view.findViewById(R.id.ll_layout_centerNav);
        // A null or empty nav list hides the whole entry, and no goods request is made.
        if (goodsBeans == null || goodsBeans.isEmpty()) {
            zeroNav.setVisibility(View.GONE);
            return;
        }

        zeroNav.setVisibility(View.VISIBLE);
        ImageView getZeroImg = (ImageView) view.findViewById(R.id.im_get_zero_dialog);
        RequestBuilder<Drawable> translucentBitmapDrawable =
                Glide.with(context).load(R.mipmap.yuangou_btn).dontAnimate();
        translucentBitmapDrawable.into(getZeroImg);

        // 获取中心分类导航第一个分类的商品
        getPresenter().loadGoodsPage(true, goodsBeans.get(0).getTabId(), 10);

        // Only the first nav entry is used: its client URL wins over its activity URL, and with
        // neither the tap only sends tracking.
        zeroNav.setOnClickListener(v -> {
            //中心分类导航点击埋点
            CommonEvents.HomeEvents.trackHomeCardClick(goodsBeans.get(0).getContext(), UserManager.getInstance().getToken());
            if (!TextViewUtils.isNullOrEmpty(goodsBeans.get(0).getClientUrl())) {
                AppLinkManager.getInstance().jump(getContext(), goodsBeans.get(0).getClientUrl());
            } else if (!TextViewUtils.isNullOrEmpty(goodsBeans.get(0).getActivityUrl())) {
                AppLinkManager.getInstance().jump(getContext(), goodsBeans.get(0).getActivityUrl());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-pushes the banner images and re-binds the wrapper when the page becomes visible; the
        // mImgUrls check skips this until the banner has had data.
        if (isVisibleToUser && mWrapAdapter != null && mImgUrls != null) {
            banner.update(mImgUrls);
            mWrapAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the listener built around this fragment in initRightIcon, so it does not outlive
        // the view.
        CategoryTabFragment.setAnimationListener(null);
        // Ends the icon polling started in initRightIcon so it stops touching imageView after the
        // view is gone.
        PollingManager.Companion.getInstance().endPolling();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    protected void onFirstShow() {
        super.onFirstShow();
        // The three DialogBridge calls run in this order on the first show, using this page's id
        // and the audit flag.
        DialogBridge.getInstance().startTask(getPageId(), OnlineParamsManager.getInstance().isAuditMode());
        DialogBridge.getInstance().initAnchorProject();
        DialogBridge.getInstance().configAnchorProject(getActivity(), "RNHomePage", getPageId());

    }

    /**
     * 获取首页数据回调,成功时刷新数据
     *
     * @param homeDataRespBean
     */

    public void onGetHomeAllData(boolean success, HomeDataRespBean homeDataRespBean) {
        // Ends the pull-to-refresh animation whether or not the request succeeded; on failure the
        // current header stays and a retry toast is shown.
        mRefreshLayout.finishRefresh();
        if (success) {
            refreshData(homeDataRespBean);
        } else {
            showToast(getString(R.string.str_home_network_error_retry));
        }
    }

    /**
     * 设置首页数据分类数据
     *
     * @param list
     */
    public void onGetCenterNavShop(boolean isSuccess, List<MultiPlatformGoods> list) {
        // On failure nothing changes, so the nav list keeps its previous items.
        if (isSuccess) {
            // Three columns through HomeNonScrollGridLayoutManager, which is built with this
            // fragment and the context.
            LinearLayoutManager layoutManager = new HomeNonScrollGridLayoutManager(this, context, 3);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            // 设置间距
            if (mCenterNavShopAdapter == null) {
                // mCenterNavShopAdapter is still null only on the first success, so the grid
                // spacing is added once.
                int widthDecoration = getResources().getDimensionPixelSize(R.dimen.dp_5);
                recyclerView.addItemDecoration(new GridSpaceDecoration(
                        widthDecoration, 0, 0, 0));
            }
            // A new adapter is built on every success, and the click listener is attached to that
            // new adapter with the same list.
            mCenterNavShopAdapter = new NavShopListAdapter(this,
                    context, R.layout.item_first_order_full_refund, list, list);
            recyclerView.setAdapter(mCenterNavShopAdapter);
            mCenterNavShopAdapter.setOnItemClickListener(new GoodsItemClickListener2(this, list));
        }
    }


    @Override
    public void onGetTbkList(boolean success, List<MultiPlatformGoods> list, boolean isRefresh) {
        // The wrapper count is read before the base class appends the new goods, so it marks where
        // the inserted range starts.
        int oldTotal = mWrapAdapter.getItemCount();
        super.onGetTbkList(success, list, isRefresh);

        // A refresh redraws the whole wrapper instead of notifying a range.
        if (isRefresh) {
            mWrapAdapter.notifyDataSetChanged();
        } else {
            // A load-more announces only the new rows: with 21 wrapper items before and 10 new
            // goods, positions 21 to 30 are reported as inserted.
            mWrapAdapter.notifyItemRangeInserted(oldTotal, list.size());
        }
    }

    /**
     * 重新刷新数据
     *
     * @param homeDataRespBean
     */
    public void refreshData(HomeDataRespBean homeDataRespBean) {
        // Null data or a dead activity returns before any view is touched, so the header keeps
        // whatever it showed last.
        if (homeDataRespBean == null)
            return;

        if (!CommonUtils.isActivityAlive(getActivity()))
            return;

        // A previous overlay is removed before new data is drawn.
        if (activityCreateBuilder != null) {
            activityCreateBuilder.remove();
        }

        if (homeDataRespBean.getTopBanner() != null) {
            if (refreshHeader != null) {
                if (homeDataRespBean.getTopBanner().size() != 0) {
                    // The first top banner's color string must be in a form Color.parseColor
                    // accepts, such as #RRGGBB; with no top banners the header is white.
                    refreshHeader.setHeaderColor(Color.parseColor(homeDataRespBean.getTopBanner().get(0).getColor()));
                } else {
                    refreshHeader.setHeaderColor(Color.WHITE);
                }
            }
        } else {
            if (refreshHeader != null) {
                refreshHeader.setHeaderColor(Color.WHITE);
            }
        }

        // The field is updated before the sections are built, so onLoadData replays this data if
        // the cache flag is set again.
        this.homeDataRespBean = homeDataRespBean;
        // 设置首页icon数据
        initGridIcon(this.homeDataRespBean.getEntry());

        // The top image is shown only for a non-null, non-empty list; otherwise it is hidden.
        if (homeDataRespBean.getTopBanner() != null) {
            if (homeDataRespBean.getTopBanner().size() != 0) {
                addTopBannerData(homeDataRespBean.getTopBanner());
            } else {
                imTopbanner.setVisibility(View.GONE);
            }
        } else {
            imTopbanner.setVisibility(View.GONE);
        }

        // 设置首页banner
        if (homeDataRespBean.getBanner() != null) {
            if (homeDataRespBean.getBanner().size() != 0) {
                // Made visible before addBannerData, which hides it again in audit mode.
                banner.setVisibility(View.VISIBLE);
                addBannerData(homeDataRespBean.getBanner());
            } else {
                banner.setVisibility(View.GONE);
            }
        } else {
            banner.setVisibility(View.GONE);
        }

        // 首页中心TabBanner数据
        if (homeDataRespBean.getCenterBanner() != null && homeDataRespBean.getCenterBanner().size() > 0 &&
                homeDataRespBean.getCenterBanner().get(0) != null) {
            // Shown only when the list is non-empty and its first item is non-null; null items
            // later in the list still reach addCenterBannerData.
            centerbanner.setVisibility(View.VISIBLE);
            addCenterBannerData(homeDataRespBean.getCenterBanner());
        } else {
            centerbanner.setVisibility(View.GONE);
        }

        // 首页活动数据
        if (homeDataRespBean.getActivity() != null && homeDataRespBean.getActivity().size() > 0 &&
                homeDataRespBean.getActivity().get(0) != null) {
            mRvHomeActivity.setVisibility(View.VISIBLE);
            addActivityData(homeDataRespBean.getActivity());
        } else {
            mRvHomeActivity.setVisibility(View.GONE);
        }

        // Both take the header view so they can find their own child views in it.
        initZeroBuyNav(header, homeDataRespBean.getCenterNav());
        initCenterSingleBanner(header, homeDataRespBean.getCenterCustomBanner());

        // 激励布局数据
        if (homeDataRespBean.getExcitationNav() != null && homeDataRespBean.getExcitationNav().size() > 0 &&
                homeDataRespBean.getExcitationNav().get(0) != null) {
            excitationNavRecyclerView.setVisibility(View.VISIBLE);
            addExcitationData(homeDataRespBean.getExcitationNav());
        } else {
            // The null check covers the case where the incentive list has no view to hide.
            if (null != excitationNavRecyclerView) {
                excitationNavRecyclerView.setVisibility(View.GONE);
            }
        }

        // 设置右侧悬浮icon
        initRightIcon(homeDataRespBean);

        //初始化轮播滚动商品banner list
        initShoppingBanner(homeDataRespBean);

        // One full notify after all sections change, so the wrapper binds the header again with
        // its new state.
        mWrapAdapter.notifyDataSetChanged();

    }

    /**
     * Overlay to remove on the next refreshData; it may be replaced at any time before that.
     */
    public void setActivityCreateBuilder(OverlayView activityCreateBuilder) {
        this.activityCreateBuilder = activityCreateBuilder;
    }

    /**
     * Supplies the floating icon view; initRightIcon and pollingShowRightIcon both need it to be
     * set first.
     */
    public void setRightIcon(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public HomePresenter onCreatePresenter() {
        return new HomePresenter(this);
    }

}
