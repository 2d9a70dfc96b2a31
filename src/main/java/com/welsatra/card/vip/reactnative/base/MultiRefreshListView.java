/*
 * A React Native view that wraps a SmartRefreshLayout around one of two bodies: a single
 * RecyclerView list (normal) or a TabLayout plus ViewPager2 (tab). In tab mode, each page is a
 * normal-mode MultiRefreshListView built by MultiTabViewPagerAdapter. Most setters store their
 * value in a field and apply it only when the current layout type matches. setLayoutType switches
 * the body through switchLayout and then reapplyConfig replays the stored values, so properties
 * that arrive before the layout type are not lost. Data comes back through setListData, which ends
 * the refresh and load-more states and hands the rows to the active adapter. In tab mode,
 * TabPageChangeCallback decides on each page selection whether to refresh or replay stored data,
 * then emits an "onSelTab" event.
 */
package com.welsatra.card.vip.reactnative.base;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.welsatra.card.vip.R;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ralradex.base.common.runtime.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ViewConstructor")
public class MultiRefreshListView extends FrameLayout {

    /**
     * Created by switchLayout when the tab body is first built, and attached in setTabTitles once
     * the adapter holds pages.
     */
    private TabLayoutMediator tabLayoutMediator;

    /**
     * Clears the no-more-data state so load-more can fire again; setListData and the adapter call
     * this before each update.
     */
    public void resetNoMoreData() {
        refreshLayout.resetNoMoreData();
    }

    /**
     * Inflated once by switchLayout and reused whenever the view switches back to normal.
     */
    private View normalView;

    /**
     * Null until setLayoutType runs, so setters called earlier only store their values.
     * setTabTitles briefly sets it to null to force switchLayout to rebuild the tab body.
     */
    MultiRefreshListView.LayoutType layoutType;
    private View tabView;

    /**
     * Only acts in tab mode: cached pages lose their list items and every tab's stored data
     * becomes null, so the next selection or update starts a fresh load.
     */
    final void clearTabData() {
        LogUtils.d("zbm","clearAllDataForTab");
        if(layoutType == LayoutType.tab){
            tabAdapter.clearAllData();
        }
    }

    public enum LayoutType {
        normal, tab
    }

    // 是否页面嵌入
    private boolean customTabPage;

    OnMultiRefreshListener onMultiRefreshListener;
    OnMultiLoadMoreListener onMultiLoadMoreListener;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    /**
     * Null until the normal body is built by switchLayout.
     */
    MultiNormalListAdapter normalAdapter;

    private RNTabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * Null until the tab body is built by switchLayout; tab-mode paths dereference it without a
     * check.
     */
    MultiTabViewPagerAdapter tabAdapter;
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    private ReadableMap tabBarStyle;
    private List<String> tabTitles;

    /**
     * Remembers the last non-null header so reapplyConfig and the tab rebuild in setTabTitles can
     * attach it again.
     */
    private View headerView;
    //listView 头悬停
    private ViewGroup tabHeaderContainer;

    private View footerView;
    private ReadableArray itemData;

    //布局文件中专门空出来的一块区域用来放刷新用的
    FrameLayout refreshContainer;

    public FrameLayout getRefreshContainer() {
        return refreshContainer;
    }

    boolean createdFromAdapter;

    /**
     * With top, the outer refresh layout does the pull-to-refresh. With list, each tab page
     * refreshes its own list and setEnableRefresh keeps the outer one off in tab mode.
     */
    public enum HeaderRefreshType {
        top, list
    }

    // 是否是头悬的刷新类型
    private HeaderRefreshType headerRefreshType = HeaderRefreshType.top;
    /**
     * Read in onPageSelected when the selected tab has no data: true starts an outer autoRefresh,
     * false only asks the adapter to replay with "readyLoad".
     */
    boolean autoRefreshOnSelect = true;
    /**
     * -1 for a top-level view; tab pages receive their position from onBindViewHolder, and
     * onAttachedToWindow uses a negative index to tell the two apart.
     */
    int index = -1;

    private boolean enableLoadMore = true;
    private boolean enableRefresh = true;

    /**
     * The context must be a ThemedReactContext because initView casts it to ReactContext to obtain
     * the event emitter.
     */
    public MultiRefreshListView(@NonNull ThemedReactContext context) {
        this(context, null);
    }

    public MultiRefreshListView(@NonNull ThemedReactContext context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initView();
    }

    RCTEventEmitter eventEmitter;

    /**
     * Detaches the stored header, then asks whichever adapter matches the layout type to destroy
     * its views; with no layout type set, only the header step runs.
     */
    public void destroyViews() {
        removeHeaderView();
        if (layoutType == LayoutType.normal) {
            normalAdapter.destroyAllItemView();
        } else if (layoutType == LayoutType.tab) {
            tabAdapter.destroyAllTabView();
        }
    }

    public Map<Integer, View> getFooterMap() {
        return footerMap;
    }

    public Map<Integer, View> getHeaderMap() {
        return headerMap;
    }

    float tabTitleFont;
    int tabTitleColor;

    private Map<Integer, View> headerMap;
    private Map<Integer, View> footerMap;

    private FrameLayout navContainer;

    /**
     * Inflates the shell layout into this frame and wires the refresh and load-more listeners to
     * this view. Auto load-more is turned off, so loading starts only from a pull or autoLoadMore.
     * The header and footer maps are created here, before any addChildView call can use them.
     */
    private void initView() {
        eventEmitter = ((ReactContext) getContext()).getJSModule(RCTEventEmitter.class);
        View view = inflate(getContext(), R.layout.multi_refresh_list, this);

        navContainer = view.findViewById(R.id.nav_view_container);

        // The refresh layout id is resolved from a different R class than the other ids in this
        // file.
        refreshLayout = view.findViewById(com.mmecc.domi.R.id.refresh_layout);

        refreshLayout.setOnRefreshListener(new MultiRefreshRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new MultiRefreshLoadMoreListener(this));
        refreshLayout.setEnableAutoLoadMore(false);

        refreshContainer = view.findViewById(R.id.refresh_container);

        headerMap = new HashMap<>();
        footerMap = new HashMap<>();
    }

    /**
     * Replays stored properties after a layout switch; each setter ignores null, so values never
     * set are skipped. Header and footer are restored before the item data, and only the settings
     * of the new layout type are replayed.
     */
    private void reapplyConfig() {
        setHeaderView(headerView);
        setFooterView(footerView);
        setNumItem(itemData);
        setEnableRefresh(enableRefresh);

        if (layoutType == LayoutType.normal) {
            setNumColumns(numColumns);
            setIsHorizontalList(horizontalList);
        } else if (layoutType == LayoutType.tab) {
            setTabTitles(tabTitles);
            setTabBarStyle(tabBarStyle);
        }
    }

    private void ensureLayoutSetup(){
        switchLayout(layoutType);
    }

    private void ensureLayoutReady(){
        switchLayout(layoutType);
    }


    public HeaderRefreshType getHeaderRefreshType() {
        return headerRefreshType;
    }

    public int getInnerChildCount() {
        return innerChildCount;
    }

    private int innerChildCount;

    public String getItemRnId() {
        return itemRnId;
    }

    public MultiNormalListAdapter getNormalAdapter() {
        return normalAdapter;
    }

    public int getNumColumns() {
        return numColumns;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public String getSectionHeaderRnId() {
        return sectionHeaderRnId;
    }

    public MultiTabViewPagerAdapter getTabAdapter() {
        return tabAdapter;
    }


    /**
     * Only a top-level normal view (index < 0) starts a refresh on attach. Tab pages bound by the
     * adapter have an index of 0 or more, and a tab-mode parent refreshes through page selection
     * instead.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.d("zbm","onAttachedToWindow:"+layoutType);
        if(index<0){
            if(layoutType == LayoutType.normal){
                autoRefresh();
            }
        }
    }

    /**
     * Writes this view's id into the static RNMultiRefreshListViewManager.TAB_PARENT_ID each time
     * a tab-mode instance becomes visible, so the most recently shown one wins.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(layoutType == LayoutType.tab && visibility == View.VISIBLE){
            LogUtils.d("zbm","onVisibilityChanged---TAB_PARENT_ID:"+getId());
            RNMultiRefreshListViewManager.TAB_PARENT_ID = getId();
        }
    }

    public void setCreatedFromAdapter(boolean createdFromAdapter) {
        this.createdFromAdapter = createdFromAdapter;
    }

    /**
     * tab中单独页面
     */
    public void setCustomTabPage(boolean customTabPage) {
        this.customTabPage = customTabPage;
    }

    /**
     * Applied to the refresh layout only in normal mode; switchLayout turns outer load-more off
     * for tabs, and the stored flag is passed to each page in onCreateViewHolder.
     */
    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
        if (layoutType == LayoutType.normal) {
            refreshLayout.setEnableLoadMore(enableLoadMore);
        }
    }

    /**
     * The stored flag keeps the caller's value even when the outer layout is forced off. Example:
     * enableRefresh true with tab mode and list type gives an outer setting of false, while pages
     * get true && list = true.
     */
    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
        if (layoutType == LayoutType.tab && headerRefreshType == HeaderRefreshType.list)
            refreshLayout.setEnableRefresh(false);
        else {
            refreshLayout.setEnableRefresh(enableRefresh);
        }
    }

    /**
     * 底部 view 没有就不改变
     * <p>
     * tab 模式下没有尾部
     */
    public void setFooterView(View footer) {
        // Null is ignored, so an earlier footer stays in place. In tab mode the footer is only
        // stored, because per-tab footers come from footerMap.
        if (footer == null)
            return;
        this.footerView = footer;

        if (layoutType == LayoutType.normal){
            ensureLayoutSetup();
            normalAdapter.setFooterView(footer);
        }
    }

    /**
     * 设置头悬的类型为控件刷新还是列表刷新
     */
    public void setHeaderRefreshType(HeaderRefreshType headerRefreshType) {
        this.headerRefreshType = headerRefreshType;
        // Re-runs setEnableRefresh so the outer refresh switch follows the new type.
        setEnableRefresh(enableRefresh);
    }

    /**
     * In normal mode the header goes to the list adapter. In tab mode it replaces whatever
     * tabHeaderContainer holds, so that container shows at most one header.
     */
    public void setHeaderView(View header) {
        if (header == null)
            return;

        this.headerView = header;
        if (layoutType == LayoutType.normal){
            ensureLayoutSetup();
            normalAdapter.setHeaderView(header);
        }
        else if (layoutType == LayoutType.tab){
            ensureLayoutReady();
            tabHeaderContainer.removeAllViews();
            tabHeaderContainer.addView(header);
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private boolean horizontalList;

    /**
     * The cast relies on the StaggeredGridLayoutManager that switchLayout installs for the normal
     * body.
     */
    public void setIsHorizontalList(boolean horizontal) {
        this.horizontalList = horizontal;
        if (layoutType == LayoutType.normal) {
            ensureLayoutSetup();
            ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).setOrientation(horizontal ? StaggeredGridLayoutManager.HORIZONTAL : StaggeredGridLayoutManager.VERTICAL);
        }
    }


    private String itemRnId;

    /**
     * Null is ignored and the previous id is kept.
     */
    public void setItemRnId(String itemModuleName) {
        if (itemModuleName == null)
            return;

        this.itemRnId = itemModuleName;
    }

    /**
     * Switches the body first, then replays every stored property so values set before the type
     * are applied.
     */
    public void setLayoutType(LayoutType layoutType) {
        switchLayout(layoutType);
        reapplyConfig();
    }

    private int numColumns = 1;

    /**
     * 同一行的个数
     */
    public void setNumColumns(int columns) {
        // Values below 1 are ignored; for example, 0 keeps the current count, which starts at 1.
        if (columns < 1)
            return;

        this.numColumns = columns;

        if (layoutType == LayoutType.normal) {
            ensureLayoutSetup();
            ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(columns);
        }
    }

    /**
     * Only applied in normal mode. The second argument is true when the new array is larger than
     * the adapter's data: 10 rows then 15 gives true, while 10 then 10 gives false.
     */
    public void setNumItem(ReadableArray readableArray) {
        if (readableArray == null)
            return;
        itemData = readableArray;

        if (layoutType == LayoutType.normal) {
            ensureLayoutSetup();
            int size = normalAdapter.getData().size();
            normalAdapter.setListData(readableArray, readableArray.size() > size);
        }
    }

    public void setOnMultiLoadMoreListener(OnMultiLoadMoreListener onMultiLoadMoreListener) {
        this.onMultiLoadMoreListener = onMultiLoadMoreListener;
    }

    public void setOnMultiRefreshListener(OnMultiRefreshListener onMultiRefreshListener) {
        this.onMultiRefreshListener = onMultiRefreshListener;
    }

    private String sectionHeaderRnId;

    public void setSectionHeaderRnId(String moduleName) {
        if (moduleName == null)
            return;

        this.sectionHeaderRnId = moduleName;
    }

    /**
     * The style is stored before the tabLayout check so setTabTitles and reapplyConfig can apply
     * it later. Only keys present in the map change anything. Colours are strings passed through
     * parseColor, fonts are Doubles, and tabMode "fixed" selects MODE_FIXED while any other value
     * selects scrollable. updateTabTextStyles runs last so existing tabs pick up the new text
     * settings.
     */
    public void setTabBarStyle(ReadableMap style) {
        if (style == null)
            return;

        tabBarStyle = style;

        if (tabLayout == null)
            return;
        // Values are cast straight from the converted map, so a value of another type for a known
        // key throws ClassCastException.
        Map map = style.toHashMap();

        if (map.containsKey("titleColor")) {
            String titleColor = (String) map.get("titleColor");
            tabTitleColor = parseColor(titleColor);
            tabLayout.setDefaultTabTextColor(tabTitleColor);
        }

        if (map.containsKey("titleFont")) {
            Double font = (Double) map.get("titleFont");
            tabTitleFont = font.floatValue();
            tabLayout.setDefaultTabTextSize(tabTitleFont);
        }

        if (map.containsKey("indicatorColor")) {
            String indicatorColor = (String) map.get("indicatorColor");
            tabLayout.setSelectedIndicatorColor(parseColor(indicatorColor));
        }

        if (map.containsKey("titleSelColor")) {
            String titleSelColor = (String) map.get("titleSelColor");
            tabLayout.setSelectedTabTextColor(parseColor(titleSelColor));
        }

        if (map.containsKey("titleSelFont")) {
            Double titleSelFont = (Double) map.get("titleSelFont");
            tabLayout.setSelectedTabTextSize(titleSelFont.floatValue());
        }

        if (map.containsKey("tabBgColor")) {
            String tabBgColor = (String) map.get("tabBgColor");
            tabLayout.setTabBgColor(parseColor(tabBgColor));
        }

        if (map.containsKey("tabMode")) {
            Object tabMode = map.get("tabMode");
            tabLayout.setTabMode("fixed".equals(tabMode) ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        }

        tabLayout.updateTabTextStyles();
    }

    boolean unusedFlag;

    /**
     * 通过 TabLayout 模式传入 Tab 标题
     */
    public void setTabTitles(List<String> titles) {
        // Null or empty lists are ignored. In tab mode, if the adapter already has pages, the
        // whole tab body is rebuilt with a fresh adapter and mediator before the new titles are
        // installed.
        if (titles == null || titles.size() == 0)
            return;
        tabTitles = titles;

        if (layoutType == LayoutType.tab) {
            ensureLayoutReady();
            if(tabAdapter.getItemCount()>0){
                // Nulling both the type and tabView makes switchLayout pass its equality check and
                // inflate a new tab body instead of reusing the old one.
                layoutType = null;
                tabView = null;
                switchLayout(LayoutType.tab);
                ensureLayoutReady();
                setTabBarStyle(tabBarStyle);
                if (headerView != null) {
                    // The header still belongs to the old body's container, and Android rejects
                    // adding a view that already has a parent.
                    ViewGroup headerParent = (ViewGroup)headerView.getParent();
                    headerParent.removeView(headerView);
                }

                setHeaderView(headerView);
                setFooterView(footerView);
                dispatchLayoutUpdate();
            }

            List<TabInfo> list = new ArrayList<>();
            for (String title : titles) {
                TabInfo tabInfo = new TabInfo(title);
                list.add(tabInfo);
            }
            // The offscreen limit equals the tab count, so every page stays created; for example,
            // 5 titles give a limit of 5.
            viewPager.setOffscreenPageLimit(titles.size());
            tabAdapter.addPageTitle(list);
            // Attach runs after addPageTitle fills the adapter. A second call with pages present
            // goes through the rebuild above, so each attach here uses a mediator created by that
            // rebuild or by the first setup.
            tabLayoutMediator.attach();
        }
    }

    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * In normal mode it also stops load-more when the content does not fill the screen, shrinks
     * the refresh container to wrap its content and posts a layout pass. resetTabContentHeight in
     * the adapter reverses these steps.
     */
    public void finishRefreshWithNoMoreData() {
        if (layoutType == LayoutType.normal) {
            refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
            ViewGroup.LayoutParams params = refreshContainer.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            refreshContainer.setLayoutParams(params);
            dispatchLayoutUpdate();
        }
        refreshLayout.finishRefreshWithNoMoreData();

    }

    /**
     * Posts ForceRefreshFrameCallback on React's DISPATCH_UI choreographer queue, so the layout
     * change is handled on the next frame.
     */
    public void dispatchLayoutUpdate(){
        ReactChoreographer.getInstance().postFrameCallback(ReactChoreographer.CallbackType.DISPATCH_UI, new ForceRefreshFrameCallback(this));
    }

    public boolean isCustomTabPage() {
        return customTabPage;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public boolean isLoading() {
        return refreshLayout.isLoading();
    }

    public boolean isRefreshing() {
        return refreshLayout.isRefreshing();
    }

    public interface OnMultiRefreshListener {
        void onRefresh();
    }

    public interface OnMultiLoadMoreListener {
        void onLoadMore();
    }

    public void removeFooterView() {
        if (footerView == null) return;

        if (layoutType == LayoutType.normal){
            ensureLayoutSetup();
            normalAdapter.removeFooterView(footerView);
        }
    }

    public void removeHeaderView() {
        if (headerView == null) return;

        if (layoutType == LayoutType.normal){
            ensureLayoutSetup();
            normalAdapter.removeHeaderView(headerView);
        }
        else if (layoutType == LayoutType.tab){
            ensureLayoutReady();
            tabHeaderContainer.removeView(headerView);
        }
    }

    /**
     * Indexes views in the order addChildView received them, not by the React index; the list
     * stays null until the first addChildView.
     */
    public View getItemView(int index) {
        return itemViews.get(index);
    }

    /**
     * In tab mode the scroll goes to the current page's list; if that page is not in the adapter's
     * cache, nothing happens.
     */
    public void scrollToPosition(int position) {
        if (layoutType == LayoutType.normal){
            recyclerView.scrollToPosition(position);
        } else if (layoutType == LayoutType.tab){
            int cur = viewPager.getCurrentItem();
            tabAdapter.scrollCurListToPosition(cur, position);
        }
    }

    private List<View> itemViews;

    /**
     * Every view is kept in itemViews and counted. Placement then depends on the mode. A custom
     * tab page routes by React index: 0 is the header, and 1 is the footer in normal mode only.
     * Otherwise routing is by class: nav views go to navContainer, per-tab list headers and
     * footers go into the maps keyed by their own index, and top headers and bottom footers are
     * set directly. A view matching none of these is only recorded.
     */
    public void addChildView(View view, int index) {
        if (itemViews == null)
            itemViews = new ArrayList<>();
        itemViews.add(view);
        innerChildCount++;

        if (customTabPage) {
            if (layoutType == LayoutType.normal) {
                if (index == 0) {
                    setHeaderView(view);
                } else if(index == 1) {
                    setFooterView(view);
                }
            } else if (layoutType == LayoutType.tab && index == 0) {
                setHeaderView(view);
            }
        } else {
            if(layoutType == LayoutType.tab){
                if (view instanceof SmoothNavView) {
                    navContainer.addView(view);
                } else if (view instanceof SmoothListHeaderView) {
                    SmoothListHeaderView headerView = (SmoothListHeaderView)view;
                    headerMap.put(headerView.getIndex(),view);
                } else if (view instanceof SmoothListFooterView) {
                    SmoothListFooterView footerView = (SmoothListFooterView)view;
                    footerMap.put(footerView.getIndex(),view);
                } else if (view instanceof SmoothTopHeaderView) {
                    setHeaderView(view);
                }
            } else if (layoutType == LayoutType.normal) {
                if (view instanceof SmoothNavView) {
                    navContainer.addView(view);
                } else if (view instanceof SmoothTopHeaderView) {
                    setHeaderView(view);
                } else if (view instanceof SmoothBottomFooterView) {
                    setFooterView(view);
                }
            }
        }
    }

    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }


    /**
     * 顶部刷新后，给当前列表传数据
     * 底拉后，给下一个列表传数据
     *
     * @param listData 数据格式：page，list，loadLogic
     */
    public void setListData(ReadableArray listData, boolean loadMore) {
        // Expects [page, list, loadLogic]; arrays with fewer than 3 entries are ignored. In normal
        // mode the no-more state is reset, then either finished as no-more or load-more is
        // finished, and refresh is finished before the rows are set. In tab mode a custom page
        // passes the whole array with index -1 as per-tab bundles; otherwise [2, rows, "noMore"]
        // sends rows to tab 2 with "noMore".
        if (listData == null || listData.size() < 3)
            return;

        if (layoutType == LayoutType.normal) {
            ensureLayoutSetup();
            String loadLogic = listData.getString(2);
            resetNoMoreData();
            boolean noMore = "noMore".equals(loadLogic);
            if (noMore) {
                finishRefreshWithNoMoreData();
            } else {
                finishLoadMore();
            }
            finishRefresh();
            normalAdapter.setListData(listData.getArray(1), loadMore);
        } else if (layoutType == LayoutType.tab) {
            ensureLayoutReady();
            if (customTabPage) {
                tabAdapter.setTabData(-1, listData);
            } else {
                int index = listData.getInt(0);
                ReadableArray data = listData.getArray(1);
                String loadLogic = listData.getString(2);
                tabAdapter.setTabData(index, data, loadLogic);
            }
        }

    }

    // 9 位颜色值时交换位置 1、2 与 7、8 的字符
    private int parseColor(String color) {
        // Example of the swap: "#11223344" becomes "#44223311". Strings of any other length go to
        // Color.parseColor unchanged, which throws IllegalArgumentException for formats it does
        // not know.
        if (color.length() == 9) {
            char[] arr = color.toCharArray();
            char c = arr[1];
            arr[1] = arr[7];
            arr[7] = c;
            char c1 = arr[2];
            arr[2] = arr[8];
            arr[8] = c1;
            color = String.valueOf(arr);
        }
        return Color.parseColor(color);
    }

    public void autoLoadMore() {
        refreshLayout.autoLoadMore();
    }

    /**
     * Returns when the type is unchanged; otherwise it empties refreshContainer and adds the body
     * for the new type, building and wiring it only the first time. A null target empties the
     * container and adds nothing.
     */
    private void switchLayout(LayoutType to){
        if (to == this.layoutType) return;
        this.layoutType = to;
        refreshContainer.removeAllViews();
        if (layoutType == LayoutType.normal){
            if (normalView == null){
                normalView = LayoutInflater.from(getContext()).inflate(R.layout.multi_refresh_normal_list, this, false);
                recyclerView = normalView.findViewById(R.id.recyclerview);
                recyclerView.setItemAnimator(null);
                recyclerView.setItemViewCacheSize(4);

                // The list starts with 1 vertical span; setNumColumns and setIsHorizontalList
                // later change this same manager.
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                recyclerView.setHasFixedSize(true);
                normalAdapter = new MultiNormalListAdapter(getContext(), this);
                recyclerView.setAdapter(normalAdapter);
                recyclerView.addOnScrollListener(new MultiRefreshScrollListener(this));
            }
            refreshContainer.addView(normalView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        else if (layoutType == LayoutType.tab){
            if (tabView == null){
                tabView = LayoutInflater.from(getContext()).inflate(R.layout.multi_refresh_tab, this, false);
                tabLayout = tabView.findViewById(R.id.tab_layout);
                viewPager = tabView.findViewById(R.id.view_pager);

                tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, new MultiRefreshTabConfigurator(this));
                pageChangeCallback = new TabPageChangeCallback(this);
                viewPager.registerOnPageChangeCallback(pageChangeCallback);
                tabHeaderContainer = tabView.findViewById(R.id.tab_header_view);
                // Points the refresh layout's footer translation at the pager and keeps outer
                // load-more off, since tab pages run their own load-more.
                refreshLayout.setFooterTranslationViewId(R.id.view_pager);
                refreshLayout.setEnableLoadMore(false);

                tabAdapter = new MultiTabViewPagerAdapter(getContext(), this);

                viewPager.setAdapter(tabAdapter);
            }
            refreshContainer.addView(tabView);
        }
    }




    /**
     * Holds an explicit reference to the list view because the class is static.
     */
    private static class TabPageChangeCallback extends ViewPager2.OnPageChangeCallback{
        private final MultiRefreshListView listView;
        public TabPageChangeCallback(MultiRefreshListView listView) {
            this.listView = listView;
        }

        @Override
        public void onPageSelected(int position) {
            LogUtils.d("zbm", "onPageSelected:" + position);
            listView.setIndex(position);
            //头悬但当前tab没有数据
            if(listView.getHeaderRefreshType() == HeaderRefreshType.top){
                TabInfo tabInfo = listView.tabAdapter.getTabData().get(position);
                if (tabInfo.getTabData() == null) {
                    listView.setIndex(position);
                    if(listView.autoRefreshOnSelect){
                        listView.autoRefresh();
                    }else {
                        listView.getTabAdapter().updateViewHolder(position,"readyLoad");
                    }
                }else {
                    listView.getTabAdapter().updateViewHolder(position,"readyLoad");
                }
            }else {
                //列表刷新只需要告诉tab对应的list视图刷新
                listView.getTabAdapter().updateViewHolder(position,"readyLoad");
            }

            WritableMap payLoad = Arguments.createMap();
            payLoad.putInt("index", position);
            listView.eventEmitter.receiveEvent(listView.getId(), "onSelTab", payLoad);
        }
    }
}
