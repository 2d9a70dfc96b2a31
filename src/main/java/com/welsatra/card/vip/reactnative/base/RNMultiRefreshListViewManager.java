/*
 * Exposes MultiRefreshListView to React Native as "SmoothList". Props configure the layout,
 * refresh behaviour and tabs. Commands are posted to the main thread through
 * ReceiveCommandRunnable. Children are stored by the list itself, with index 0 as a real child and
 * later indexes mapped to item views. conversionObject turns a nested map into a Bundle.
 */
package com.welsatra.card.vip.reactnative.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.ThreadUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RNMultiRefreshListViewManager extends ViewGroupManager<MultiRefreshListView> {
    /**
     * Static and shared by every instance. It holds the id of the most recent list whose
     * layoutType was exactly "tab", and it is not reset when that view is dropped.
     */
    public static int TAB_PARENT_ID = 0;
    /**
     * Numeric command ids, exported by name in getCommandsMap.
     */
    private static final int SCROLL_SIGN = 1;
    private static final int STOP_HEADR_SIGN = 2;
    private static final int STOP_FOOTER_SIGN = 3;

    @Override
    @NonNull
    public String getName() {
        return "SmoothList";
    }

    @Override
    @NonNull
    protected MultiRefreshListView createViewInstance(@NonNull ThemedReactContext context) {
        LogUtils.info("qxr", "RNMultiRefreshListViewManager---createViewInstance");
        return new MultiRefreshListView(context);
    }

    @ReactProp(name = "numItem")
    public void setNumItem (MultiRefreshListView listView, ReadableArray array) {
        LogUtils.info("qxr", "setNumItem: " +array.toArrayList().toString());
        // An empty array is ignored, so the list keeps its previous items.
        if (array.size() > 0) {
            listView.setNumItem(array);
        }
    }

    @ReactProp(name = "layoutType")
    public void setLayoutType(MultiRefreshListView listView, String type) {
        if (type.equals("tab")) {
            TAB_PARENT_ID = listView.getId();
        }
        // Any value other than "normal" selects tab layout, for example "grid". However,
        // TAB_PARENT_ID is set only for the exact string "tab".
        listView.setLayoutType(type.equals("normal") ? MultiRefreshListView.LayoutType.normal : MultiRefreshListView.LayoutType.tab);
    }

    @ReactProp(name = "numColumns")
    public void setNumColumns(MultiRefreshListView listView, int columns) {
        listView.setNumColumns(columns);
    }

    @ReactProp(name = "horizontal")
    public void setIsHorizontalList(MultiRefreshListView listView, boolean isHorizontal) {
        listView.setIsHorizontalList(isHorizontal);
    }

    @ReactProp(name = "reactModuleForItem")
    public void setReactModuleForItem(MultiRefreshListView view, String moduleName) {
        view.setItemRnId(moduleName);
    }

    @ReactProp(name = "reactModuleForSection")
    public void setReactModuleForSection(MultiRefreshListView view, String moduleName) {
        view.setSectionHeaderRnId(moduleName);
    }

    @ReactProp(name = "headerRefreshType")
    public void setHeaderRefreshType(MultiRefreshListView listView, String refreshType) {
        // Any value other than "top" selects the list header type.
        listView.setHeaderRefreshType(refreshType.equals("top") ? MultiRefreshListView.HeaderRefreshType.top : MultiRefreshListView.HeaderRefreshType.list);
    }

    @ReactProp(name = "isShowHeaderRefresh")
    public void setShowHeaderRefresh(MultiRefreshListView listView, boolean isShow) {
        listView.setEnableRefresh(isShow);
    }

    @ReactProp(name = "isShowFooterRefresh")
    public void setShowFooterRefresh(MultiRefreshListView listView, boolean isShow) {
        listView.setEnableLoadMore(isShow);
    }

    @ReactProp(name = "refreshing")
    public void setRefreshing(MultiRefreshListView listView, boolean refreshing) {
        LogUtils.info("qxr", "setRefreshing:" + refreshing);
        // true starts a refresh through autoRefresh, and false ends one through finishRefresh.
        if (refreshing) {
            listView.autoRefresh();
        } else {
            listView.finishRefresh();
        }
    }

    @ReactProp(name = "isCustomTabPage")
    public void setIsCustomTab(MultiRefreshListView listView, boolean isCustom) {
        LogUtils.info("qxr", "setIsCustomTab: " + isCustom);
        listView.setCustomTabPage(isCustom);
    }

    @ReactProp(name = "footStatus")
    public void setFootStatus(MultiRefreshListView listView, int status) {
        LogUtils.info("qxr", "footStatus:"+status);
        // Values other than 0, 1 and 2 do nothing.
        switch (status) {//0是正常 1是没有更多 2是自动加载跟多
            case 0:
                listView.finishLoadMore();
                break;
            case 1:
                listView.finishRefreshWithNoMoreData();
                break;
            case 2:
                listView.autoLoadMore();
                break;
        }
    }

    /**
     * 设置标题栏的样式
     */
    @ReactProp(name = "tabTitleStyle")
    public void setTabTitleStyle(MultiRefreshListView listView, ReadableMap map) {
        LogUtils.info("qxr", "setTabTitleStyle:" + map.toHashMap().toString());
        listView.setTabBarStyle(map);
    }

    @ReactProp(name = "tabTitles")
    public void setTabTitles(MultiRefreshListView listView, ReadableArray titles) {
        LogUtils.info("qxr", "setTabTitles:" + titles.toArrayList().toString());
        // An empty array leaves the titles unchanged. Each element is checked as a String while
        // iterating, so a non-string title throws ClassCastException.
        if (titles.size() > 0) {
            List<String> titleList = new ArrayList();
            for (String str : (ArrayList<String>) (ArrayList) titles.toArrayList()) {
                titleList.add(str);
            }
            listView.setTabTitles(titleList);
        }
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        LogUtils.info("qxr", "getCommandsMap");
        Map<String, Integer> map = MapBuilder.<String, Integer>builder()
            .put("scrollEvent", SCROLL_SIGN)
            .put("stopHeaderRefreshing", STOP_HEADR_SIGN)
            .put("stopFooterRefreshing", STOP_FOOTER_SIGN)
            .build();
        return map;
    }

    @Override
    public void receiveCommand(@NotNull MultiRefreshListView root, int commandId, @Nullable ReadableArray args) {
        // Commands are not handled inline. The runnable carries this manager, the id, the args and
        // the view to the main thread.
        ThreadUtils.runOnMainThread(new ReceiveCommandRunnable(this, commandId, args, root));
    }

    @Override
    public void addView(MultiRefreshListView parent, View child, int index) {
        LogUtils.info("qxr", "RNMultiRefreshListViewManager---addView");
        // Children go into the list's own storage rather than through the default ViewGroup add.
        parent.addChildView(child, index);
    }

    @Override
    public int getChildCount(MultiRefreshListView parent) {
        LogUtils.info("qxr", "RNMultiRefreshListViewManager---getChildCount:" + parent.getChildCount() + "---getInnerChildCount:" + parent.getInnerChildCount());
        // Count is the real children plus the list's inner children. With 1 real child and 3 items
        // the count is 4, and getChildAt(2) returns getItemView(1).
        return parent.getChildCount() + parent.getInnerChildCount();
    }

    @Override
    public View getChildAt(MultiRefreshListView parent, int index) {
        LogUtils.info("qxr", "RNMultiRefreshListViewManager---getChildAt:" + index);
        if(index == 0) {
            return parent.getChildAt(index);
        }
        return parent.getItemView(index - 1);
    }

    @Override
    public void removeAllViews(MultiRefreshListView parent) {
        // Clearing is delegated to destroyViews, which replaces the default removal of each child.
        parent.destroyViews();
        LogUtils.info("qxr", "RNMultiRefreshListViewManager---removeAllViews");
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Direct events: each name is delivered only to the JS prop of the same name on the
        // emitting list.
        return MapBuilder.<String, Object>builder()
            .put("onRefresh", MapBuilder.of("registrationName", "onRefresh"))
            .put("onAllRefresh", MapBuilder.of("registrationName", "onAllRefresh"))
            .put("onEndReached", MapBuilder.of("registrationName", "onEndReached"))
            .put("onSelTab", MapBuilder.of("registrationName", "onSelTab"))
            .put("onScrollBegin", MapBuilder.of("registrationName", "onScrollBegin"))
            .put("onScrollEnd", MapBuilder.of("registrationName", "onScrollEnd"))
            .put("onEndDrag", MapBuilder.of("registrationName", "onEndDrag"))
            .build();
    }

    public static Bundle conversionObject(Map<String, Object> map) {
        // Copies Strings, Integers, Floats and Doubles as-is and converts nested HashMaps
        // recursively. Booleans become int 1 or 0. Other types, including lists and nulls, are
        // skipped. For example, {"a":true,"b":{"c":2.5}} yields a=1 as an int and b as a Bundle
        // with c=2.5 as a double.
        Bundle bundle = new Bundle();
        bundle.clear();
        for (String str : map.keySet()) {
            Object obj = map.get(str);
            if (obj instanceof String) {
                bundle.putString(str, (String) obj);
            }
            if (obj instanceof Integer) {
                bundle.putInt(str, (Integer) obj);
            }
            if (obj instanceof HashMap) {
                bundle.putBundle(str, conversionObject((Map) obj));
            }
            if (obj instanceof Boolean) {
                bundle.putInt(str, ((Boolean) obj).booleanValue() ? 1 : 0);
            }
            if (obj instanceof Float) {
                bundle.putFloat(str, ((Float) obj).floatValue());
            }
            if (obj instanceof Double) {
                bundle.putDouble(str, ((Double) obj).doubleValue());
            }
        }
        return bundle;
    }


}
