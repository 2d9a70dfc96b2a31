/*
 * Hosts a pooled WebView as the top row of a RecyclerView, with a native goods feed below it, and
 * connects it to JS bridge calls, payment and app-scheme URLs, and image upload. onCreateView
 * takes a WebView from WebViewCacheCore, attaches the JS listener, the WebView client and the
 * chrome client, and loads the URL from getURL with the shared getHeader map. It then builds the
 * list and the refresh layout. Bridge calls such as appendGoodList and setWebviewLockToTopAble
 * resize the WebView and switch list scrolling on or off, and the page and entry values they store
 * are reused by onShow to fetch achievement data again. The WebView is returned to the cache in
 * onDestroy, and EventBus registration lasts from onCreateView to onDestroyView.
 */
package com.welsatra.card.vip.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.activity.BaseWebViewActivity;
import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.adapter.MyHeaderAndFooterWrapper;
import com.welsatra.card.vip.net.ApiClient;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.bean.NetEarningBean;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.event.ChangeTabEvent;
import com.welsatra.card.vip.event.VipActivateEvent;
import com.welsatra.card.vip.manager.AppLinkManager;
import com.welsatra.card.vip.manager.AppUtils;
import com.welsatra.card.vip.manager.ChannelUtils;
import com.welsatra.card.vip.manager.ThirdAppLinkManager;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.net.bean.GoodsListReqBean;
import com.welsatra.card.vip.webbridge.ErrorInfo;
import com.welsatra.card.vip.webbridge.JsBridge;
import com.welsatra.card.vip.webbridge.JsResponse;
import com.welsatra.card.vip.webbridge.ResultCode;
import com.welsatra.card.vip.webbridge.BridgeListener;
import com.welsatra.card.vip.webcache.WebViewCacheCore;
import com.welsatra.card.vip.webcache.WebViewFactory;
import com.welsatra.card.vip.utils.AppConstants;
import com.welsatra.card.vip.utils.PickImageIntents;
import com.welsatra.card.vip.utils.TextViewUtils;
import com.welsatra.card.vip.utils.UriUtils;
import com.welsatra.card.vip.widget.MyLinearLayoutManager;
import com.welsatra.card.vip.widget.MyWebView;
import com.bumptech.glide.Glide;
import com.ralradex.analytics.Analytics;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.StringUtils2;
import com.ralradex.base.common.fragment.DelegateFragment;
import com.mmecc.domi.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import delegate.net.http.client.call.core.ApiFactory;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebViewFragment extends IWebViewFragment<BaseWebViewFragment,android.webkit.WebView> {

    /**
     * Static, so it is shared by every instance: the "on_active_resume" event in callJSResume is
     * logged at most once while the class stays loaded, no matter how many PrivilegeFragment
     * instances resume.
     */
    static boolean isLogResume;

    /**
     * Lazily built cache shared by all instances. getHeader fills it on first use and never
     * rebuilds it, so its values stay fixed for the life of the process.
     */
    static Map<String, String> header = null;
    /**
     * Default bridge name returned by getJSInterfaceName. Subclasses change the name by overriding
     * that method, not this constant.
     */
    private static final String DEFAILT_JS_INTERFACE_NAME = "BlackCowBuyJSReceiver";
    MyWebView webView;
    // JSBridge
    private JsBridge jsInterface;
    private View mErrorView;
    /**
     * Set to true when ShowPage swaps the error view in for the WebView.
     */
    boolean isError;
    int isZeroBuy;

    /**
     * Set by tryWeixinPay as soon as a weixin pay URL is intercepted, even when the app is
     * missing, and read back through isWxPayPage().
     */
    private boolean isWxPayPage;

    //传递值的Key
    private final String KEY_URL = "url";
    /**
     * Argument keys shared by the setters and by getURL/onCreate, so a writer and its reader must
     * use the same constant.
     */
    private final String KEY_SF = "sfKey";
    private final String KEY_RN_BG = "rn_bg";

    /**
     * FrameLayout that wraps the WebView. It is the RecyclerView's header row, and ShowPage swaps
     * its single child at index 0 between the WebView and the error view.
     */
    private FrameLayout WebParentView;

    @Override
    protected String getBackgroundName() {
        return rnBackgroundName;
    }

    /**
     * Read from arguments in onCreate. It becomes "" when the key is absent and stays null when
     * the fragment has no arguments at all.
     */
    private String rnBackgroundName;

    String currentUrl = null;
    RecyclerView recyclerView;
    MyHeaderAndFooterWrapper myRecycleViewAdapter;
    RefreshLayout mRefreshLayout;
    /**
     * Created as a LinkedList on the first addWebViewClientCallback, so it is null until then and
     * keeps callbacks in the order they were added.
     */
    List<IWebViewFragment.WebViewClientCallback> mWebViewClientCallbacks;
    private GoodsListAdapter.GoodsLayout mLayoutType = GoodsListAdapter.GoodsLayout.LINEAR;
    private com.welsatra.card.vip.api.service.GoodsApi mApi;
    /**
     * Page index sent with each goods-list request in getWebViewAllData.
     */
    int pageNo;
    String tabId;
    /**
     * Identity token. It is set as a tag on the WebView, and onChangeTabEvent compares by
     * reference, so only this exact object is acted on and any other ChangeTabEvent instance is
     * ignored.
     */
    private final ChangeTabEvent TAG_OBJECT = new ChangeTabEvent();
    boolean isFinishFirst = false;

    /**
     * Backing list handed to every GoodsListAdapter that setAdapter creates, so all adapters share
     * the same list object.
     */
    List<MultiPlatformGoods> list = new ArrayList<>();
    private static String TAG = "BaseWebViewFragment";
    /**
     * Last page and ads entrance accepted by appendGoodList. onShow reuses them, and a repeated
     * identical pair is rejected.
     */
    private String page;
    private String adEntrance;
    private FrameLayout frameLayout;
    private View view;
    private TextView textView;
    private boolean isAppendGoods = false;

    /**
     * Paging context sent with each goods-list request. It starts out empty.
     */
    String goodsListContext = "";

    public boolean getIsFinishFirst() {
        return isFinishFirst;
    }

    /**
     * Builds one GoodsApi per fragment from the default Retrofit instance, with
     * ResponseCheckCallback as the response check. getDataFromServer uses this instance.
     */
    public BaseWebViewFragment() {
        mApi = ApiFactory.create(com.welsatra.card.vip.api.service.GoodsApi.class, ApiClient.getInstance().defaultRetrofit(), com.welsatra.card.vip.net.ResponseCheckCallback.class);
    }

    /**
     * Lazily fills the static header map with package name, version name, version code and two
     * channel values. It is shared by every WebView load in this class.
     */
    static Map<String, String> getHeader() {
        if (header == null) {
            header = new HashMap<>();
            header.put("bcbuy-pn", BcBuyApplication.getAppContext().getPackageName());
            header.put("bcbuy-pvn", AppUtils.getVersionName(BcBuyApplication.getAppContext()));
            header.put("bcbuy-pvc", String.valueOf(AppUtils.getVersionCode(BcBuyApplication.getAppContext())));
            header.put("bcbuy-pch", ChannelUtils.getChannel());
            header.put("bcbuy-web-alias", AppUtils.getChannel());
        }
        return header;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LogUtils.debug(TAG,"Normal WebView create");
        // Registered here and unregistered in onDestroyView. EventBus throws if the same
        // subscriber is registered twice, so the two calls must stay paired across view
        // re-creation.
        EventBus.getDefault().register(BaseWebViewFragment.this);
        view = inflater.inflate(com.welsatra.card.vip.R.layout.fragment_my_order, container, false);
        frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // If the fragment instance outlives its view and the view is created again, the old pooled
        // WebView goes back to the cache before a fresh one is obtained.
        if (webView != null) {
            WebViewCacheCore.getInstance().recycleWebView(webView);
        }
        webView = WebViewCacheCore.getInstance().obtainWebView(context);
        // Tagging with TAG_OBJECT ties this WebView to the only event instance that
        // onChangeTabEvent accepts.
        webView.setTag(com.welsatra.card.vip.R.id.TAG_KEY_SAVE_STATUS_BAR_COLOR, TAG_OBJECT);
        // 设置JS调用监听回调
        webView.getOnJsCallManager().addOnJsCallListener(new WebMethodHandler(this));
        frameLayout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebParentView = frameLayout;
        // The client and chrome client must be installed before loadUrl so that they see the first
        // page load.
        initWebviewSetting();
        android.webkit.WebView webView_1 = webView;
        String url_1 = getURL(inflater.getContext());
        Map<String, String> header_1 = getHeader();
        webView_1.loadUrl(url_1, header_1);
        // Reports the same URL and headers to the SensorsData helper, mirroring the load just
        // issued.
        SensorsDataAutoTrackHelper.loadUrl2(webView_1, url_1, header_1);
        // Must run after WebParentView is assigned, because initRecyclerView adds it as the list's
        // first header.
        initRecyclerView();
        initRefreshLayout();
        return view;
    }

    /**
     * Inflates the error layout only once. Later calls reuse the same view, and its retry button
     * already has its listener.
     */
    protected void initErrorPage() {
        if (mErrorView == null) {
            mErrorView = View.inflate(getActivity(), com.welsatra.card.vip.R.layout.activity_network_error, null);
            Button retry = mErrorView.findViewById(R.id.btn_retry);
            retry.setOnClickListener(new ReloadClickListener(this));
        }
    }

    /**
     * With isNotOnConnect true, blanks the WebView with about:blank and replaces it with the error
     * view; with false, puts the WebView back. Each branch removes child 0 first, so the parent
     * holds exactly one of the two views at a time.
     */
    protected void ShowPage(boolean isNotOnConnect) {
        initErrorPage();
        if(isNotOnConnect){
            isError = true;
            // The TAG_CLEAR_HISTORY tag is applied before about:blank is loaded, so the code
            // reading the tag sees it during that load.
            webView.setTag(com.welsatra.card.vip.R.id.TAG_CLEAR_HISTORY, WebViewFactory.LOCK);
            android.webkit.WebView a = webView;
            String data = "about:blank";
            a.loadUrl(data);
            SensorsDataAutoTrackHelper.loadUrl2(a, data);
            webView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
            WebParentView.removeViewAt(0);
            WebParentView.addView(mErrorView);
        }else{
            webView.setVisibility(View.VISIBLE);
            mErrorView.setVisibility(View.GONE);
            WebParentView.removeViewAt(0);
            WebParentView.addView(webView);
        }
    }

    @Override
    public void addWebViewClientCallback(IWebViewFragment.WebViewClientCallback<android.webkit.WebView> callback) {
        if (mWebViewClientCallbacks == null) {
            mWebViewClientCallbacks = new LinkedList<>();
        }
        mWebViewClientCallbacks.add(callback);
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Does nothing for a null or empty page. Otherwise it requests the layout with the current
     * user token, and EarningDataCallback receives both the page and the adEntrance for the
     * result.
     */
    public void getDataFromServer(String page, String adEntrance) {
        LogUtils.print("getDataFromServer's page is " + page);
        if (!"".equals(page) && page != null) {
            mApi.getLayout(page, UserManager.getInstance().getToken()).enqueue(new EarningDataCallback(this, adEntrance, page));
        }
    }

    /**
     * Both values must be non-empty. Since onShow passes the stored page and adEntrance, this does
     * nothing until appendGoodList has accepted a pair.
     */
    public void getUserAchievement(String page, String adEntrance) {
        if (!StringUtils2.isEmpty(page) && !StringUtils2.isEmpty(adEntrance)) {
            UserManager.getInstance().fetchAchievement(new AchievementCallback(this, page, adEntrance));
        }
    }

    /**
     * Uses a fresh GoodsApi per call and requests 10 items for the given tab at pageNo, with
     * goodsListContext. A null or empty tabId sends nothing, and GoodsListLoadCallback handles the
     * reply.
     */
    public void getWebViewAllData(String tabId) {
        LogUtils.info("getWebViewAllData", tabId + "");
        if (tabId != null && !"".equals(tabId)) {
            com.welsatra.card.vip.api.service.GoodsApi mApi_tmp = ApiFactory.create(com.welsatra.card.vip.api.service.GoodsApi.class, ApiClient.getInstance().defaultRetrofit(), com.welsatra.card.vip.net.ResponseCheckCallback.class);
            GoodsListReqBean goodsListReqBean = new GoodsListReqBean();
            goodsListReqBean.setPageNo(pageNo);
            goodsListReqBean.setPageSize(10);
            goodsListReqBean.setTabId(tabId);
            goodsListReqBean.setContext(goodsListContext);
            mApi_tmp.getGoodsList(goodsListReqBean).enqueue(new GoodsListLoadCallback(this));
        }
    }

    /**
     * Wraps whatever adapter the RecyclerView holds at this point and adds WebParentView as the
     * first header, so the WebView scrolls as the top row of the list.
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_main);
        WebLinearLayoutManager mLayoutManager = new WebLinearLayoutManager(this, getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        myRecycleViewAdapter = new MyHeaderAndFooterWrapper(recyclerView.getAdapter());
        myRecycleViewAdapter.addHeaderView(WebParentView);
        recyclerView.setAdapter(myRecycleViewAdapter);
    }

    /**
     * 修正H5View的滚动问题
     */
    private void fixH5View(boolean canScroll) {
        if (recyclerView != null) {
            if (!canScroll) recyclerView.scrollToPosition(0);
            // The scroll switch only applies when the layout manager is a MyLinearLayoutManager.
            if (recyclerView.getLayoutManager() instanceof MyLinearLayoutManager) {
                ((MyLinearLayoutManager) recyclerView.getLayoutManager()).setIsScrollVertically(canScroll);
            }
            // When unlocking, the WebView is laid out again so its height is recomputed for the
            // scrollable list.
            if (canScroll)
                webView.requestLayout();
            LogUtils.info("fixH5View", "webView的宽度为:" + webView.getLayoutParams().width + ",高度为:" + webView.getLayoutParams().height);
        }

    }

    final void addRecyclerViewHeader(String adEntrance, String eventCode) {
        setAdapter(adEntrance, eventCode);
    }

    /**
     * Returns early if initRecyclerView has not run yet. Each call builds a new GoodsListAdapter
     * over the shared list, enables native ads in the main-flow style for adEntrance, and installs
     * it as the wrapper's inner adapter.
     */
    private void setAdapter(String adEntrance,String eventCode) {
        if (recyclerView == null) {
            return;
        }
        if (myRecycleViewAdapter == null) {
            return;
        }
        GoodsListAdapter adapter = new GoodsListAdapter(list, mLayoutType);

        adapter.setNativeAdEnable(true, AppConfig.LayoutStyle.STYLE_EXCITATION_MAIN_FLOW, adEntrance);

        // 设置事件监听
        adapter.addOnItemClickListener(new TrackingClickListener(this,eventCode));
        // The banner header is added only while imageView is still null, which stays true until
        // getHeaderView first runs, so later calls do not add a second banner header.
        if (myRecycleViewAdapter.getHeaderView() != null) {
            if (imageView == null) {
                //再次填入头部
                myRecycleViewAdapter.addHeaderView(getHeaderView());
            }
        }
        adapter.setOuterAdapter(myRecycleViewAdapter);
        myRecycleViewAdapter.setmInnerAdapter(adapter);
        myRecycleViewAdapter.notifyItemInserted(2);

    }


    /**
     * Refresh and load-more both start disabled. initTopBanner later turns load-more on once the
     * banner header exists.
     */
    protected void initRefreshLayout() {
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_layout);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mRefreshLayout.setPrimaryColors(Color.WHITE);//主要颜色
        //上拉加载监听
        mRefreshLayout.setOnLoadMoreListener(new WebViewLoadMoreListener(this));
    }

    /**
     * Static helper that posts to every registered subscriber. This class's own handler,
     * onVipActivate, has an empty body.
     */
    public static void postVipActivate() {
        EventBus.getDefault().post(new VipActivateEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipActivate(VipActivateEvent event) {
    }

    /**
     * Ignores any event that is not the fragment's own TAG_OBJECT. For that object, it applies and
     * saves only the fields the event actually carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTabEvent(ChangeTabEvent event) {
        if (event != TAG_OBJECT) {
            return;
        }
        if (event.hasStatusBar()) {
            setAndSaveStatusBar(event.getStatusBar());
        }
        if (event.hasTitleDark()) {
            setAndSaveTitleDark(event.getTitleDark());
        }
        if (event.hasFullScreen()) {
            setAndSaveFullScreen(event.getFullScreen());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 在自己的 JS 方法中指定的回调
     */
    public interface JsCallback {

        /**
         * js 调用返回结果
         */
        void onJsResultWithJson(String callbackId, JSONObject result);

        /**
         * js 调用返回结果
         */
        void onJsResult(String callbackId, String result);
    }


    /**
     * Sets the height to the measured width times the ratio; for example, width 1080 and ratio 0.5
     * give a height of 540. A ratio of zero or less is ignored, and before the first measure the
     * width is 0, so the height also becomes 0.
     */
    public void setWebViewHeightByRatio(double ratio) {
        if (ratio <= 0) {
            return;
        }
        if (webView != null) {
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            layoutParams.height = (int) (webView.getMeasuredWidth() * ratio);
            webView.setLayoutParams(layoutParams);
            LogUtils.info("setWebViewHeightByRatio", "webView的宽度为:" + webView.getLayoutParams().width + ",高度为:" + webView.getLayoutParams().height + ",dratio为:" + ratio);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, rnBackgroundName stays null, and getBackgroundName returns null.
        if (getArguments() != null) {
            rnBackgroundName = getArguments().getString(KEY_RN_BG, "");
        }
        LogUtils.debug(TAG, "rnBackgroundName" + rnBackgroundName);
    }

    /**
     * Creates the arguments Bundle on first use and returns this so calls can be chained. The
     * platform's setArguments throws once the fragment's state is saved, so call these setters
     * before the fragment is added.
     */
    @Override
    public BaseWebViewFragment setUrl(String url) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        args.putString(KEY_URL, url);
        return this;
    }

    @Override
    public BaseWebViewFragment setSFKey(String key) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        args.putString(KEY_SF, key);
        return this;
    }

    public BaseWebViewFragment setRnBackgroundName(String bgName) {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        args.putString(KEY_RN_BG, bgName);
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Returns the WebView to the shared cache so that a later obtainWebView can reuse it.
        WebViewCacheCore.getInstance().recycleWebView(webView);
    }
    /**
     * Banner image in the header from getHeaderView. A non-null value means the banner header has
     * been inflated, which setAdapter and initTopBanner both check.
     */
    private ImageView imageView;


     /**
      * Inflates a new header on each call and overwrites imageView with that header's image view.
      */
     public View getHeaderView() {
        View view = LayoutInflater.from(getActivity()).inflate(com.welsatra.card.vip.R.layout.header_layout_wangzhuan, null, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView = view.findViewById(com.welsatra.card.vip.R.id.imgeView);
        return view;
    }

    /**
     * Does nothing until the banner header exists. It then enables load-more and, if a banner is
     * given, loads its image with Glide and sets a click listener for the tab.
     */
    final void initTopBanner(NetEarningBean.TopBannerBean topBannerBean, String tabId) {
        if (imageView == null) {
            return;
        }
        LogUtils.info("mRefreshLayout is null ", (mRefreshLayout == null) + "");
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(true);
        }
        if (topBannerBean != null) {
            Glide.with(context).load(topBannerBean.getImg()).dontAnimate().into(imageView);
            imageView.setOnClickListener(new TopBannerClickListener(this, tabId, topBannerBean));
        }
    }

    /**
     * clientUrl takes priority over href. With only href set, type picks the target: "1" goes to
     * urlJump, "2", "3" and "4" go to the third-app helpers, and "11" or "13" go to
     * AppLinkManager. Any other type opens a plain web page when type_value is exactly "", and
     * otherwise goes to urlJump. For example, type "5" with type_value "" opens href directly.
     * With both URLs empty, nothing happens.
     */
    final void linkJump(NetEarningBean.TopBannerBean topBannerBean) {
        if (!TextViewUtils.isNullOrEmpty(topBannerBean.getClientUrl())) {
            String clientUrl = topBannerBean.getClientUrl();
            AppLinkManager.getInstance().jump(getContext(), clientUrl);
        } else if (!TextViewUtils.isNullOrEmpty(topBannerBean.getHref())) {
            String href = topBannerBean.getHref();
            if ("1".equals(topBannerBean.getType())) {
                urlJump(topBannerBean);
            } else if ("2".equals(topBannerBean.getType())) {
                openTaobaoApp(href);
            } else if ("3".equals(topBannerBean.getType())) {
                openJdAppOrMiniProgress(href);
            } else if ("4".equals(topBannerBean.getType())) {
                openPddAppOrMiniProgress(href);
            } else if ("11".equals(topBannerBean.getType())) {
                AppLinkManager.getInstance().jump(context, Uri.parse(href));
            } else if ("13".equals(topBannerBean.getType())) {
                AppLinkManager.getInstance().jump(context, Uri.parse(href));
            } else if ("".equals(topBannerBean.getType_value())) {
                BaseWebViewActivity.toBaseWebViewActivity(context, href);
            } else {
                urlJump(topBannerBean);
            }
        }
    }

    /**
     * An empty or null type_value opens href plainly. Otherwise type_value is parsed as JSON, and
     * its optional "title" and "back" default to "". Malformed JSON is caught, and nothing is
     * opened.
     */
    private void urlJump(NetEarningBean.TopBannerBean topBannerBean) {
        try {
            if (StringUtils2.isEmpty(topBannerBean.getType_value())) {
                //没有type_value
                BaseWebViewActivity.toBaseWebViewActivity(context, topBannerBean.getHref());
            } else {
                JSONObject json = new JSONObject(topBannerBean.getType_value());
                String title = "";
                String backgroundColor = "";
                if (!json.isNull("title")) {
                    title = json.getString("title");
                }
                if (!json.isNull("back")) {
                    backgroundColor = json.getString("back");
                }
                BaseWebViewActivity.toBaseWebViewActivity(topBannerBean.getHref(), title, backgroundColor, context);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void openTaobaoApp(String url) {
        ThirdAppLinkManager.getInstance().openTbApp(getActivity(), url);
    }

    private void openJdAppOrMiniProgress(String url) {
        ThirdAppLinkManager.getInstance().jumpToJd(context, url, "");
    }

    private void openPddAppOrMiniProgress(String url) {
        ThirdAppLinkManager.getInstance().jumpToPdd(context, url, "");
    }

    /**
     * Lets the user pick the album or the camera. The picked index and any cancel are handled by
     * the two listeners, which both receive the same upload callback.
     */
    public void showOptions(final ValueCallback<Uri[]> mUploadMsgForAndroid5) {
        //弹出选项选择
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setOnCancelListener(new FileChooserCancelListener(this, mUploadMsgForAndroid5));
        builder.setTitle("请选择操作");
        builder.setItems(new String[]{"相册", "拍照"}, new PicSourceDialogClickListener(this, mUploadMsgForAndroid5))
                .show();
    }

    /**
     * 检查 存储 权限
     */
    final void startChoosePicFlow(final ValueCallback<Uri[]> mUploadMsgForAndroid5) {
        // If storage permission is denied, a toast is shown and the callback gets null, so the
        // WebView's pending file request is still answered.
        DelegateFragment.requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, aBoolean -> {
            if (aBoolean) {
                startChoosePicAfterPermission(mUploadMsgForAndroid5);
            } else {
                Toast.makeText(BcBuyApplication.getInstanceOfApp(), "请去\"设置\"中开启本应用的媒体文件读写权限", Toast.LENGTH_SHORT).show();
                mUploadMsgForAndroid5.onReceiveValue(null);
            }
        });
    }

    private void startChoosePicAfterPermission(final ValueCallback<Uri[]> mUploadMsgForAndroid5) {
        try {
            DelegateFragment.startActivityForResult(this, PickImageIntents.createPickIntent(), (requestCode, resultCode, data1) -> {

                if (mUploadMsgForAndroid5 == null) return;

                if (data1 != null && data1.getData() != null) {
                    LogUtils.verbose("图片文件地址1: " + data1.getData().getPath());
                    String realPathFromUri = getRealPathFromUriAboveApiAndroidK(context, data1.getData());
                    LogUtils.verbose("图片文件地址2: " + realPathFromUri);
                    if (!TextUtils.isEmpty(realPathFromUri) && new File(realPathFromUri).exists()) {
                        File file = new File(realPathFromUri);
                        mUploadMsgForAndroid5.onReceiveValue(new Uri[]{Uri.fromFile(file)});
                    } else {
                        mUploadMsgForAndroid5.onReceiveValue(null);
                    }
                    return;
                }
                mUploadMsgForAndroid5.onReceiveValue(null);
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(BcBuyApplication.getInstanceOfApp(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            mUploadMsgForAndroid5.onReceiveValue(null);
        }
    }

    @SuppressLint("NewApi")
    private static String getRealPathFromUriAboveApiAndroidK(final Context context, final Uri uri) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            final String docId = DocumentsContract.getDocumentId(uri);
            if (UriUtils.isMediaDocument(uri)) {
                final String id = docId.split(":")[1];
                final String[] selectionArgs = new String[]{id};
                filePath = UriUtils.getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "_id=?", selectionArgs);
            } else if (UriUtils.isDownloadsDocument(uri)) {
                // Only a numeric document id is resolved here; any other id leaves the path
                // null.
                try {
                    final Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    filePath = UriUtils.getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            filePath = UriUtils.getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * 检查 存储、相机 权限
     */
    final void startTakePicFlow(final ValueCallback<Uri[]> mUploadMsgForAndroid5) {
        // Needs both storage and camera permission. On API 24 and above, a FileProvider content
        // URI replaces the file URI, because the platform rejects file URIs passed to other apps
        // there.
        DelegateFragment.requestPermission(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, granted -> {
            if (granted) {
                try {
                    final File photoFile = createImageFile();
                    Uri photoURI = Uri.fromFile(photoFile);
                    LogUtils.verbose("SDK_INT: " + Build.VERSION.SDK_INT);
                    if (Build.VERSION.SDK_INT >= 24) {
                        LogUtils.verbose("使用FileProvider: " + photoURI);
                        photoURI = FileProvider.getUriForFile(context, AppConstants.fileProviderAuthority, photoFile);
                    }
                    takePic(mUploadMsgForAndroid5, photoURI);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.print(e.getLocalizedMessage());
                    Toast.makeText(BcBuyApplication.getInstanceOfApp(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    mUploadMsgForAndroid5.onReceiveValue(null);
                }
            } else {
                Toast.makeText(BcBuyApplication.getInstanceOfApp(), "请去\"设置\"中开启本应用的媒体文件读写权限和相机权限", Toast.LENGTH_SHORT).show();
                mUploadMsgForAndroid5.onReceiveValue(null);
            }
        });
    }

    /**
     * Read permission is granted on API 24 and above so the camera app can use the content URI.
     * FileChooserResultListener keeps photoURI so the result can point at the captured file.
     */
    private void takePic(ValueCallback<Uri[]> mUploadMsgForAndroid5, Uri photoURI) {
        Intent takePictureIntent = new Intent();
        if (Build.VERSION.SDK_INT >= 24) {
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        takePictureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        //指定图片输出地址
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        FileChooserResultListener resultCallback = new FileChooserResultListener(this, mUploadMsgForAndroid5, photoURI);
        DelegateFragment.startActivityForResult(this, takePictureIntent, resultCallback);
    }

    /**
     * The file name is a timestamp precise to the second, plus ".jpg". It lives in the app's
     * external Pictures directory, which is created if missing.
     */
    private File createImageFile() {
        // 创建图片文件名称
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = timeStamp + ".jpg";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists())
            //创建文件夹
            storageDir.mkdir();
        return new File(storageDir, imageFileName);
    }

    @TargetApi(21)
    final void onActivityResultAboveL(ValueCallback<Uri[]> mUploadMsg, Uri photoURI, int requestCode, int resultCode, Intent data) {

        LogUtils.verbose("onActivityResultAboveL");
        if (mUploadMsg == null) return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {

            //1、从相机返回，数据为空
            //2、从相册返回，数据不为空
            if (data != null && data.getData() != null) {
                //是从相册选取图片的
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            } else {
                //是相机返回的
                results = new Uri[]{photoURI};
            }
        }
        mUploadMsg.onReceiveValue(results);
    }

    @Override
    public boolean isWxPayPage() {
        return isWxPayPage;
    }


    /**
     * Scans every installed package for the weixin package name and returns true on the first
     * match.
     */
    private boolean isWxInstall(Context context) {
        PackageManager pManager = context.getPackageManager();
        List<PackageInfo> pakageinfo = pManager.getInstalledPackages(0);
        if (pakageinfo != null) {
            for (int i = 0; i < pakageinfo.size(); i++) {
                String pakageName = pakageinfo.get(i).packageName;
                if (pakageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only URLs starting with the weixin pay prefix are handled, and for those it returns true so
     * the WebView does not load them itself. The activity is started only when context is an
     * Activity; when the app is absent, a toast is shown and the WebView goes back.
     */
    private boolean tryWeixinPay(android.webkit.WebView view, String url, Context context) {
        if (url.startsWith("weixin://wap/pay?")) {
            isWxPayPage = true;
            if (isWxInstall(context)) {
                Intent ie = new Intent();
                ie.setAction(Intent.ACTION_VIEW);
                ie.setData(Uri.parse(url));
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(ie,2021);
                }
            } else {
                Toast.makeText(BcBuyApplication.getInstanceOfApp(), "您未安装微信~ 请安装微信并支付，祝您生活愉快", Toast.LENGTH_SHORT).show();
                view.goBack();
            }
            return true;
        }
        return false;
    }

    /**
     * 检查是否已安装支付宝客户端
     */
    public boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = it.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Handled only when the URL has the alipays prefix and an activity resolves for the alipays
     * scheme. Otherwise it returns false, and the URL is left to the caller.
     */
    private boolean tryAliPay(android.webkit.WebView view, String url, Context context) {
        if (url.startsWith("alipays://platformapi/startApp?") && isAliPayInstalled(context)) {
            if (isAliPayInstalled(context)) {
                Intent ie = new Intent();
                ie.setAction(Intent.ACTION_VIEW);
                ie.setData(Uri.parse(url));
                context.startActivity(ie);
            } else {
                Toast.makeText(BcBuyApplication.getInstanceOfApp(), "您未安装支付宝~ 请安装支付宝并支付，祝您生活愉快", Toast.LENGTH_SHORT).show();
                view.goBack();
            }
            return true;
        }
        return false;
    }

    /**
     * The weixin check runs first. Thanks to short-circuiting, tryAliPay is never reached for a
     * URL that weixin already handled.
     */
    final boolean tryPayWithNative(android.webkit.WebView view, String url, Context context) {
        return tryWeixinPay(view, url, context) || tryAliPay(view, url, context);
    }

    final boolean shouldOverrideUrlWithScheme(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        boolean isSchemeSide = false;
        switch (scheme) {
            case "openapp.jdmoble":
            case "taobao":
            case "androidamap":
            case "qqmap":
            case "baidumap":
                isSchemeSide = true;
                break;
            default:
                break;
        }
        if (!scheme.startsWith("http")) isSchemeSide = true;
        if (scheme.startsWith("weixin")) return true;
        boolean overrideUrlWithScheme = isSchemeSide;
        if (overrideUrlWithScheme) {
            intent.setData(Uri.parse(url));
            // Without an attached activity, the URL is still consumed (true), but nothing is
            // launched.
            if (getActivity() == null) {
                return true;
            }
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(intent);
            }
            return true;
        }
        return false;
    }

    /**
     * params must hold page, aspect_ratio and ads_entrance, and a missing key triggers the error
     * response. Empty values, or the same page and entrance as last time, return false without
     * responding. A new pair is stored, achievement data is fetched, and the WebView is resized
     * and list scrolling enabled before the success response.
     */
    final boolean appendGoodList(@NotNull String callbackId, @NotNull String func_name, @Nullable String params, @NotNull BridgeListener.BridgeCallback callback){
        try {
            JSONObject jsonObject = new JSONObject(params);
            String page = jsonObject.getString("page");
            String aspect_ratio = jsonObject.getString("aspect_ratio");
            String ads_entrance = jsonObject.getString("ads_entrance");
            if (page == null || "".equals(page) || aspect_ratio == null || "".equals(aspect_ratio) || ads_entrance == null || "".equals(ads_entrance)) {
                return false;
            }
            if (page.equals(this.page) && ads_entrance.equals(adEntrance)) {
                return false;
            } else {
                this.page = page;
                this.adEntrance = ads_entrance;
                getUserAchievement(page, ads_entrance);
            }
            // Both views are set to wrap_content first; the ratio then overrides only the WebView
            // height, and the wrapping frame follows it.
            modifyLayoutParams(frameLayout, webView);
            try {
                // A non-numeric aspect_ratio is caught here, which leaves the WebView at
                // wrap_content while the call still succeeds.
                setWebViewHeightByRatio(Double.parseDouble(aspect_ratio));
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (recyclerView != null && recyclerView.getLayoutManager() instanceof MyLinearLayoutManager) {
                ((MyLinearLayoutManager) recyclerView.getLayoutManager()).setIsScrollVertically(true);
            }
            callback.respond(callbackId,null,new JsResponse());
        } catch (JSONException e) {
            e.printStackTrace();
            callback.respond(callbackId,new ErrorInfo(ResultCode.PARAMS_REEOR,"",null),new JsResponse(ResultCode.PARAMS_REEOR));
        }
        return true;
    }

    /**
     * 修改WebView和frameLayout的高度
     */
    private void modifyLayoutParams(FrameLayout frameLayout, MyWebView webView) {
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        frameLayout.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParamsWv = webView.getLayoutParams();
        layoutParamsWv.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        webView.setLayoutParams(layoutParamsWv);
        LogUtils.info("modifyLayoutParams", "frameLayout的宽度为:" + frameLayout.getLayoutParams().width + ",高度为:" + frameLayout.getLayoutParams().height);
        LogUtils.info("modifyLayoutParams", "webView的宽度为:" + webView.getLayoutParams().width + ",高度为:" + webView.getLayoutParams().height);
    }

    /**
     * 通知 JS 页面暂停、恢复
     */

    private void callJSPause() {
        if (webView != null) {
            JsBridge.notifyPause(webView);
        }
    }

    /**
     * Notifies the page of resume. For PrivilegeFragment it also logs the active-resume event,
     * once per isLogResume.
     */
    private void callJSResume() {
        if (webView != null) {
            JsBridge.notifyResume(webView);
            if(this instanceof PrivilegeFragment &&!isLogResume){
                Analytics.customEvent("on_active_resume");
                isLogResume=true;
            }
        }
    }
    /**
     * An "enable" of true scrolls the list to the top and locks it, and false unlocks it. A
     * missing or non-boolean "enable" gives the parameter-error response, and the method always
     * returns true.
     */
    final boolean setWebviewLockToTopAble(@NotNull String callbackId, @NotNull String func_name, @Nullable String params, @NotNull BridgeListener.BridgeCallback callback){
        try {
            JSONObject jsonObject = new JSONObject(params);
            boolean enable = jsonObject.getBoolean("enable");
            if(enable){
                LogUtils.print("setWebviewLockToTopAble 方法被调用，锁定视图");
                fixH5View(false);
            }else{
                LogUtils.print("setWebviewLockToTopAble 方法被调用，解锁视图");
                fixH5View(true);
            }
            callback.respond(callbackId,null,new JsResponse());
        } catch (JSONException e) {
            e.printStackTrace();
            callback.respond(callbackId,new ErrorInfo(ResultCode.PARAMS_REEOR,"",null),new JsResponse(ResultCode.PARAMS_REEOR));
        }
        return true;
    }

    protected String getJSInterfaceName() {
        return DEFAILT_JS_INTERFACE_NAME;
    }
    // WebView 的View
    protected android.webkit.WebView getWebView() {
        return webView;
    }

    /**
     * When an SFKey argument is set and the "test_url" preferences hold a non-empty URL under that
     * key, that URL wins. Otherwise the KEY_URL argument is used, defaulting to "". Without any
     * arguments it returns null.
     */
    public String getURL(Context context) {
        Bundle args = getArguments();
        if (args == null) {
            return null;
        }
        // 支持 外部 SFKey 方式
        String sfKey = args.getString(KEY_SF);
        if (!StringUtils2.isEmpty(sfKey)) {
            SharedPreferences sp = context.getSharedPreferences("test_url", Context.MODE_PRIVATE);
            String url = sp.getString(sfKey, null);
            if (!StringUtils2.isEmpty(url)) {
                return url;
            }
        }

        return getArguments().getString(KEY_URL, "");
    }

    /**
     * Uses the default cache mode and installs the fragment's own WebView client and chrome
     * client, which route URL loading and file choosing back into this class.
     */
    protected void initWebviewSetting() {
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.setWebViewClient(new FragmentWebViewClient(this));

        webView.setWebChromeClient(new BaseWebViewChromeClient(this));
    }

    @Override
    protected void onShow() {
        super.onShow();
        callJSResume();
        getUserAchievement(page, adEntrance);
    }

    @Override
    public boolean onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) callJSPause();
    }


    public void callJSWechatPayBack() {
        if (webView != null) {
            JsBridge.notifyWechatBack(webView);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 设置webView的高度
     */
    public void setWebViewHeight(int px) {
        if (px <= 0) {
            return;
        }
        if (webView != null) {
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            layoutParams.height = px;
            webView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!isHidden()){
            callJSPause();
        }
    }

}
