/*
 * Grid span rule for MyHeaderAndFooterWrapper: header and footer rows fill a whole row, and other
 * items keep the grid's earlier span sizes.
 */
package com.welsatra.card.vip.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zhy.adapter.recyclerview.utils.WrapperUtils;

class HeaderFooterSpanSizeLookup implements WrapperUtils.SpanSizeCallback {
    final MyHeaderAndFooterWrapper wrapper;

    HeaderFooterSpanSizeLookup(MyHeaderAndFooterWrapper pWrapper) {
        super();
        wrapper = pWrapper;
    }

    @Override
    public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
        // The view type, not the position, is the key into the header and footer maps.
        int itemViewType = wrapper.getItemViewType(position);
        // Headers and footers span the whole row
        if (wrapper.mHeaderViews.get(itemViewType) != null)
            return layoutManager.getSpanCount();
        if (wrapper.mFootViews.get(itemViewType) != null)
            return layoutManager.getSpanCount();
        // Ordinary items use the previous lookup; without one, each takes a single span.
        if (oldLookup != null)
            return oldLookup.getSpanSize(position);
        else
            return 1;
    }
}
