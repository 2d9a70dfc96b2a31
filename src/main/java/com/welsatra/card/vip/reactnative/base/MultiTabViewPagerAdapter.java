/*
 * A ViewPager2 adapter for a tab-mode MultiRefreshListView that creates one page per TabInfo in
 * tabData. A page is either an RNListItemView loading a React module with that tab's bundle, or a
 * nested normal-mode MultiRefreshListView configured from the parent's settings. Bound list pages
 * are cached by position in cacheVHMap, so data pushed through setTabData reaches them through
 * updateViewHolder. That method fills the list, finishes refresh and load-more states, or starts a
 * refresh. addPageTitle must run before setTabData, because setTabData indexes into tabData.
 */
package com.welsatra.card.vip.reactnative.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.R;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.ralradex.base.common.runtime.LogUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link MultiRefreshListView}的实例
 */
public class MultiTabViewPagerAdapter extends RecyclerView.Adapter<ViewHolder> {

    public List<TabInfo> getTabData() {
        return tabData;
    }

    /**
     * One entry per tab; its index is the page position, and addPageTitle replaces the whole list.
     */
    private List<TabInfo> tabData = new ArrayList<>();

    private Context context;
    private MultiRefreshListView listView;

    public MultiTabViewPagerAdapter(Context context, MultiRefreshListView listView) {
        this.context = context;
        this.listView = listView;
        cacheVHMap = new HashMap<>();
    }

    /**
     * Replaces every tab entry and rebinds all pages; the page cache is left as it is.
     */
    public void addPageTitle(List<TabInfo> titles) {
        tabData.clear();
        tabData.addAll(titles);
        notifyDataSetChanged();
    }

    /**
     * Empties the list of every cached page and sets every tab's stored data to null, so the next
     * updateViewHolder for a cached page takes the refresh branch.
     */
    public void clearAllData(){
        LogUtils.d("zbm","MultiTabViewPagerAdapter---clearAllData");
        for(MultiRefreshListView multiRefreshListView : cacheVHMap.values()){
            multiRefreshListView.getNormalAdapter().removeNumItemForList();
        }
        for(TabInfo tabInfo:getTabData()){
            tabInfo.setTabData((ReadableArray) null);
        }
    }

    /**
     * Calls destroyViews on each cached page and then empties the cache; pages never bound are not
     * in the cache.
     */
    public void destroyAllTabView() {
        for (MultiRefreshListView holder : cacheVHMap.values()) {
            holder.destroyViews();
        }
        cacheVHMap.clear();
    }

    /**
     * Maps page position to the nested list view bound there; it only holds list pages, never
     * RNListItemView pages.
     */
    private Map<Integer, MultiRefreshListView> cacheVHMap;

    @Override
    public int getItemCount() {
        return tabData.size();
    }

    public String getPageTitle(int position) {
        return tabData.get(position).getTitle();
    }

    public void setTabData(int index, ReadableArray data) {
        setTabData(index, data, "readyLoad");
    }

    /**
     * Reverses finishRefreshWithNoMoreData: the container goes back to MATCH_PARENT and load-more
     * is allowed when content is short. The page at this position must be cached.
     */
    public void resetTabContentHeight(int position){
        MultiRefreshListView multiRefreshListView = cacheVHMap.get(position);
        multiRefreshListView.getRefreshLayout().setEnableLoadMoreWhenContentNotFull(true);
        ViewGroup.LayoutParams params = multiRefreshListView.getRefreshContainer().getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        multiRefreshListView.getRefreshContainer().setLayoutParams(params);
        multiRefreshListView.dispatchLayoutUpdate();
    }

    public void scrollCurListToPosition(int page, int position){
        MultiRefreshListView multiRefreshListView = cacheVHMap.get(page);
        if(multiRefreshListView != null){
            multiRefreshListView.scrollToPosition(position);
        }
    }



    /**
     * Does nothing if the page is not cached. If data exists or the logic is "error" and nothing
     * is refreshing or loading, rows are set only when the page list is empty. If a refresh or
     * load is running, both refreshes are finished and loadLogic picks the end state. setNewList
     * then gets true only if a refresh was running; for example, a page loading more with
     * "readyLoad" ends load-more and gets false. Without data, the page or the parent refreshes
     * depending on the header type.
     */
    public void updateViewHolder(int position,String loadLogic){
        MultiRefreshListView multiRefreshListView = cacheVHMap.get(position);
        if (multiRefreshListView != null) {
            TabInfo tabInfo = getTabData().get(position);
            if (loadLogic.equals("error") || (tabInfo.getTabData() != null)) {
                if (!listView.isRefreshing() && !multiRefreshListView.isRefreshing() && !multiRefreshListView.isLoading()) {
                    if (multiRefreshListView.getNormalAdapter().getData().size() == 0) {
                        multiRefreshListView.getNormalAdapter().setNewList(tabInfo.getTabData(), true);
                    }
                } else {
                    boolean isRefreshing = listView.isRefreshing() || multiRefreshListView.isRefreshing();
                    listView.finishRefresh();
                    multiRefreshListView.finishRefresh();
                    multiRefreshListView.resetNoMoreData();
                    // A loadLogic that matches no case still finishes the refreshes and sets the
                    // rows, but leaves load-more as it was.
                    switch (loadLogic) {
                        case "readyLoad":
                            multiRefreshListView.finishLoadMore();
                            break;
                        case "noMore":
                            multiRefreshListView.finishRefreshWithNoMoreData();
                            break;
                        case "error":
                            Toast.makeText(listView.getContext(), R.string.str_seckill_server_error_retry, Toast.LENGTH_SHORT).show();
                            multiRefreshListView.finishLoadMore();
                            break;
                    }
                    multiRefreshListView.getNormalAdapter().setNewList(tabInfo.getTabData(), isRefreshing);
                }
            } else {
                if (listView.getHeaderRefreshType() == MultiRefreshListView.HeaderRefreshType.list) {
                    multiRefreshListView.finishRefresh();
                    multiRefreshListView.autoRefresh();
                } else {
                    listView.finishRefresh();
                    listView.autoRefresh();
                }
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Custom pages write the position into the tab's bundle, load the module on first bind and
        // only update its properties after that.
        if (holder.itemView instanceof RNListItemView) {
            Bundle bundle = tabData.get(position).getBundle();
            RNListItemView rootView = (RNListItemView) holder.itemView;
            bundle.putInt("index", position);

            LogUtils.d("zbm", "MultiTabViewPagerAdapter---convert:" + position + " hasRun:" + rootView.isBundleLoaded());

            if (!rootView.isBundleLoaded()) {
                rootView.loadModule(bundle);
            } else {
                rootView.setAppProperties(bundle);
            }
        }else{
            LogUtils.d("zbm", "MultiTabViewPagerAdapter---convert:" + position);
            MultiRefreshListView multiRefreshListView = (MultiRefreshListView) holder.itemView;
            multiRefreshListView.setIndex(position);
            // Headers and footers come from the parent's maps keyed by tab position and are
            // detached from any earlier parent first. A missing entry is null, which setHeaderView
            // and setFooterView ignore.
            View headerView = listView.getHeaderMap().get(position);
            if(headerView != null && headerView.getParent()!=null){
                ViewGroup headerParent = (ViewGroup)headerView.getParent();
                headerParent.removeView(headerView);
            }
            multiRefreshListView.setHeaderView(headerView);

            View footerView = listView.getFooterMap().get(position);
            if(footerView!=null && footerView.getParent() != null){
                ViewGroup footerParent = (ViewGroup)footerView.getParent();
                footerParent.removeView(footerView);
            }
            multiRefreshListView.setFooterView(footerView);
            // Stops any refresh left running on a page reused for this position.
            multiRefreshListView.finishRefresh();
            // Stored by position. A recycled view bound to a new position is removed from its old
            // key first.
            cacheVHMap.values().remove(multiRefreshListView);
            cacheVHMap.put(position, multiRefreshListView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // List pages copy the parent's column count, module ids and load-more flag. Refresh is on
        // only when the parent allows it and uses the list type: parent true with top gives false,
        // and true with list gives true.
        View convertView;
        if (listView.isCustomTabPage()) {
            convertView = new RNListItemView(context, listView.getItemRnId());
        } else {
            MultiRefreshListView multiRefreshListView = new MultiRefreshListView((ThemedReactContext) listView.getContext());
            multiRefreshListView.setLayoutType(MultiRefreshListView.LayoutType.normal);
            multiRefreshListView.setNumColumns(listView.getNumColumns());
            multiRefreshListView.setItemRnId(listView.getItemRnId());
            multiRefreshListView.setSectionHeaderRnId(listView.getSectionHeaderRnId());
            multiRefreshListView.setEnableRefresh(listView.isEnableRefresh() && listView.getHeaderRefreshType() == MultiRefreshListView.HeaderRefreshType.list);
            multiRefreshListView.setEnableLoadMore(listView.isEnableLoadMore());
            multiRefreshListView.setCreatedFromAdapter(true);
            convertView = multiRefreshListView;
        }
        LogUtils.d("zbm", "MultiTabViewPagerAdapter---onCreateDefViewHolder");
        convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(context, convertView);

    }

    /**
     * An index of 0 or more stores the rows for that tab and updates its page. A negative index
     * treats data as one map per tab, converted to Bundles for RNListItemView pages, and then
     * rebinds all pages. data must not have more entries than tabData.
     */
    public void setTabData(int index, ReadableArray data, String loadLogic) {
        // Null data counts as length 0, so the bundle loop adds nothing and only the rebind runs.
        int length = data == null ? 0 : data.size();
        if (index >= 0) {
            tabData.get(index).setTabData(data);
            LogUtils.d("zbm", "setTabData:" + index);
            updateViewHolder(index, loadLogic);
        } else {
            for (int i = 0; i < length; i++) {
                ReadableMap readableMap = data.getMap(i);
                Map map = readableMap.toHashMap();
                Bundle bundle = RNMultiRefreshListViewManager.conversionObject(map);
                tabData.get(i).setBundle(bundle);
            }
            notifyDataSetChanged();
        }
    }
}
