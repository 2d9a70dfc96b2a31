/*
 * Adapter that feeds rows from React Native into a sectioned staggered grid, each row drawn by an
 * RNListItemView that loads a React Native module. setListData turns each row map into a Bundle
 * with pixel width and height, counts non-header items, and widens the last item of an incomplete
 * row so it fills the remaining columns. Before more rows of the same section are appended, that
 * width is restored. convert applies the stored size, span and section background, loads or
 * updates the item's module, and asks srl to load more once binding reaches the last two rows of
 * columns.
 */
package com.welsatra.card.vip.reactnative.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.ralradex.base.common.runtime.LogUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多样式列表adapter
 */
public class MultiNormalListAdapter extends BaseSectionQuickAdapter<BundleItem, BaseViewHolder> {
    private final Context mContext;
    private final MultiRefreshListView listView;
    /**
     * True while a load-more started from convert is running; it blocks further triggers and is
     * reset only when continuation data arrives in setListData.
     */
    private boolean isLoadingMore;
    /**
     * Number of non-header items since the last refresh; its remainder modulo the column count
     * decides whether the last item needs widening.
     */
    private int itemCount;
    /**
     * Section key to background color string, filled from section header rows and applied to any
     * row with the same sectionKey; only removeNumItemForList clears it.
     */
    private final Map<String, String> sectionBgColorMap = new HashMap<>();
    /**
     * Refresh layout used to start load-more; it is assigned from outside this class, and convert
     * dereferences it once the trigger point is reached.
     */
    RNSmartRefreshLayout srl;

    public MultiNormalListAdapter(Context mContext, MultiRefreshListView listView) {
        // Layout id 0 is passed because item views are built in code by onCreateDefViewHolder
        // rather than inflated.
        super(0);
        this.mContext = mContext;
        this.listView = listView;
        listView.post(new SmartRefreshFinder(this));
    }

    /**
     * 检查宽度占位
     */
    private void checkItemWidthForPlaceholder(BundleItem item) {
        // A non-zero remainder means the last row is incomplete. Example: 3 columns and 7 items
        // leave 1, so the last item is widened.
        if (itemCount % listView.getNumColumns() != 0) {
            fixItemWidthForPlaceholder(item, true);
        }
    }

    /**
     * 修正item的宽度
     */
    private void fixItemWidthForPlaceholder(BundleItem item, boolean isPlaceholder) {
        if (item != null) {
            // scale counts the empty columns plus the item's own: with 3 columns and itemCount 7,
            // 3 - 1 + 1 = 3, so the width triples. Restoring divides by the same scale only
            // because setListData calls it before the new rows change itemCount.
            int scale = (listView.getNumColumns() - itemCount % listView.getNumColumns()) + 1;
            boolean selected = true;
            // The selected flag marks a widened item: widening sets it, and a restore on a
            // selected item clears it. A restore on an unselected item sets it and leaves the
            // width unchanged.
            if (!isPlaceholder && item.isSelected()) {//恢复
                selected = false;
            }
            item.setSelected(selected);
            Bundle bundle = item.getBundle();
            int width = bundle.getInt("pixelWidth");
            // Widening multiplies, so dividing by the same scale gives back the original width
            // exactly.
            if (isPlaceholder) {//放大宽度
                bundle.putInt("pixelWidth", width * scale);
            } else if (!selected) {//恢复宽度
                bundle.putInt("pixelWidth", width / scale);
            }
        }
    }

    /**
     * Every append in this adapter, including the empty append in removeNumItemForList, goes
     * through this call to addData.
     */
    public void addNumRows(List<BundleItem> newItems) {
        addData(newItems);
    }

    /**
     * 销毁所有可视的列表item
     */
    public void destroyAllItemView() {
        // Only children currently attached to the RecyclerView are visited; each RNListItemView
        // among them is released and then destroyed.
        ViewGroup recyclerView = getRecyclerView();
        int childCount = recyclerView.getChildCount();
        LogUtils.log("zbm", "MultiNormalListAdapter---destroyAllItemView:" + this.toString() + "---count:" + childCount);
        for (int i = 0; i < childCount; i++) {
            View view = recyclerView.getChildAt(i);
            if (view instanceof RNListItemView) {
                ((RNListItemView) view).release();
                ((RNListItemView) view).destroy();
            }
        }
    }

    /**
     * Each holder gets a new RNListItemView with no layout params; convert creates them on first
     * bind. Headers get the section header module id and all other types get the item module id.
     */
    @NotNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NotNull ViewGroup parent, int viewType) {
        // -99 为分区头类型
        RNListItemView itemView = new RNListItemView(mContext, viewType == -99 ? listView.getSectionHeaderRnId() : listView.getItemRnId());
        LogUtils.log("zbm", "MultiNormalListAdapter---onCreateDefViewHolder");
        return new BaseViewHolder(itemView);
    }

    /**
     * Clears the backing list directly, appends nothing through addNumRows, forces a layout of the
     * RecyclerView and drops all section colors. itemCount is left as is; the next refresh resets
     * it to zero.
     */
    public void removeNumItemForList() {
        getData().clear();
        addNumRows(new ArrayList<>());
        ((RNRecyclerView)getRecyclerView()).forceRequestLayout();
        sectionBgColorMap.clear();
    }

    /**
     * 设置数据
     *
     * @param rows           数据
     * @param isContinueData 是否续写数据
     */
    public void setListData(ReadableArray rows, boolean isContinueData) {
        int numRows = rows.size();
        // Continuation: rows are appended after the current data, and itemCount keeps counting
        // from its current value.
        if (isContinueData) {//续写数据
            List<BundleItem> newItems = new ArrayList<>();
            // A first row that is not a header extends the last section, so the previously widened
            // last item is restored first. This must come before the loop, because scale depends
            // on itemCount.
            if (numRows > 0 && !rows.getMap(0).getBoolean("isSectionHeader")) {//处于同一个section分区，其实就是对旧的数据的最后一项需要占位调整
                LogUtils.log("zbm", "#####当前处于同一个section分区");
                if (getData().size() > 0) {//需要检查宽度是否需要扩展
                    fixItemWidthForPlaceholder(getData().get(getData().size() - 1), false);
                }
            }
            for (int i = 0; i < numRows; i++) {
                ReadableMap item = rows.getMap(i);
                Bundle args = RNMultiRefreshListViewManager.conversionObject(item.toHashMap());
                // Width and height arrive in dp and are stored as pixels, truncated to int.
                args.putInt("pixelWidth", (int) PixelUtil.toPixelFromDIP(item.getInt("width")));
                args.putInt("pixelHeight", (int) PixelUtil.toPixelFromDIP(item.getInt("height")));
                boolean isSectionHeader = item.getBoolean("isSectionHeader");
                // New rows start unselected, meaning at their own width.
                newItems.add(new BundleItem(isSectionHeader, args, false));
                if (isSectionHeader) {//分区专用
                    if (item.hasKey("sectionKey") && item.hasKey("sectionBgColor")) {
                        sectionBgColorMap.put(item.getString("sectionKey"), item.getString("sectionBgColor"));
                    }
                } else {
                    itemCount++;
                }
            }
            // Only the last new row can be widened, with scale computed from itemCount after this
            // batch.
            if (numRows > 0) {
                checkItemWidthForPlaceholder(newItems.get(numRows - 1));
            }
            LogUtils.log("zbm", "add list size:" + getData().size());
            // Cleared before appending so that binding the new rows can trigger the next
            // load-more.
            isLoadingMore = false;
            addNumRows(newItems);
            ((RNRecyclerView)getRecyclerView()).forceRequestLayout();
        } else {//刷新
            List<BundleItem> newItems = new ArrayList<>();
            // Refresh: itemCount restarts at zero and a header at position 0 is dropped. Its
            // section color is still recorded above the skip.
            itemCount = 0;
            for (int i = 0; i < numRows; i++) {
                ReadableMap item = rows.getMap(i);
                boolean isSectionHeader = item.getBoolean("isSectionHeader");
                if (isSectionHeader) {//分区专用
                    if (item.hasKey("sectionKey") && item.hasKey("sectionBgColor")) {
                        sectionBgColorMap.put(item.getString("sectionKey"), item.getString("sectionBgColor"));
                    }
                    if (i == 0) {//跳过首位的分区头
                        continue;
                    }
                } else {
                    itemCount++;
                }
                Bundle args = RNMultiRefreshListViewManager.conversionObject(item.toHashMap());
                args.putInt("pixelWidth", (int) PixelUtil.toPixelFromDIP(item.getInt("width")));
                args.putInt("pixelHeight", (int) PixelUtil.toPixelFromDIP(item.getInt("height")));
                newItems.add(new BundleItem(isSectionHeader, args, false));
            }
            // With no rows the current data is kept rather than cleared.
            if (numRows == 0) {//空数据处理
                return;
            }
            // A lone leading header yields no items, for example rows = [header], so the width
            // check needs this guard.
            if (!newItems.isEmpty()) {
                checkItemWidthForPlaceholder(newItems.get(newItems.size() - 1));
            }
            getData().clear();
            addNumRows(newItems);
            LogUtils.log("zbm", "set list size:" + newItems.size());
        }
    }

    /**
     * 设置新的列表信息
     *
     * @param rows        数据
     * @param haveRefresh 是否刷新
     */
    public void setNewList(ReadableArray rows, boolean haveRefresh) {
        // haveRefresh picks the refresh branch of setListData and false appends. Data is cleared
        // here first, so an empty refresh still empties the list even though setListData returns
        // early on zero rows.
        if (haveRefresh && getData().size() > 0) {//清空数据
            getData().clear();
            addData(new ArrayList<>());
        }
        setListData(rows, !haveRefresh);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, BundleItem item) {
        Bundle args = item.getBundle();
        RNListItemView itemView = (RNListItemView) helper.itemView;
        ViewGroup.LayoutParams itemLp = ((RNListItemView) helper.itemView).getLayoutParams();
        StaggeredGridLayoutManager.LayoutParams layoutParams = null;
        // New views from onCreateDefViewHolder have no params yet; recycled views reuse theirs,
        // which are cast to staggered-grid params.
        if (itemLp == null) {
            layoutParams = new StaggeredGridLayoutManager.LayoutParams(args.getInt("pixelWidth"), args.getInt("pixelHeight"));
        } else {
            layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemLp;
            layoutParams.width = args.getInt("pixelWidth");
            layoutParams.height = args.getInt("pixelHeight");
        }
        // Headers span every column. A widened item still takes one span and only its width grows.
        layoutParams.setFullSpan(item.isHeader());
        itemView.setLayoutParams(layoutParams);

        // The adapter position is passed to the module as the index prop on every bind.
        int index = getItemPosition(item);
        args.putInt("index", index);
        String sectionColor = null;
        if (args.containsKey("sectionKey")) {
            sectionColor = sectionBgColorMap.get(args.getString("sectionKey"));
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            if (sectionColor != null) {
                itemView.setBackgroundColor(Color.parseColor(sectionColor));
            }
        }
        LogUtils.log("zbm", "convert:" + index + " hasRun:" + itemView.isBundleLoaded() +
                " color:" + sectionColor);
        // The first bind loads the module with these props; later binds of the same view only
        // update its properties.
        if (!itemView.isBundleLoaded()) {
            itemView.loadModule(args);
        } else {
            itemView.setAppProperties(args);
        }
        // Load-more starts once the bound index reaches the data size minus two rows of columns.
        // With 20 rows and 2 columns the trigger is 16, so indices 16 to 19 start it. When the
        // list has no more rows than that, triggerIndex is not positive and any bind may start it.
        int triggerIndex = getData().size() - listView.getNumColumns() * 2;
        if (triggerIndex > 0 && index < triggerIndex) {
            return;
        }
        if (isLoadingMore) {
            return;
        }
        // The flag takes the refresh layout's answer, so a refused request lets the next
        // qualifying bind try again.
        isLoadingMore = srl.autoLoadMoreNosense();
        LogUtils.log("zbm", "启动预加载:" + isLoadingMore);
    }

    /**
     * Headers bind exactly like rows; the full span comes from the item's header flag inside
     * convert.
     */
    @Override
    protected void convertHeader(@NotNull BaseViewHolder helper, @NotNull BundleItem item) {
        convert(helper, item);
    }
}
