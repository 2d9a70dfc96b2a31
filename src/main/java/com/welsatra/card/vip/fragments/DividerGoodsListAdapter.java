/*
 * Extends the goods list adapter so that DividerItem entries in the zero-price page's data show as
 * a fixed separator row. Goods rows use a layout made for this page, and every other case falls
 * back to GoodsListAdapter.
 */
package com.welsatra.card.vip.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.bean.DividerItem;
import com.welsatra.card.vip.widget.BaseViewHolder;

import java.util.List;

class DividerGoodsListAdapter extends GoodsListAdapter {

    final ZeroGoodsListFragment fragment;

    DividerGoodsListAdapter(ZeroGoodsListFragment fragment, List list, GoodsLayout goodsLayout) {
        super(list, goodsLayout);
        this.fragment = fragment;
    }

    @Override
    public int getNewItemViewType(int position) {
        // Type checks read fragment.mDataList, not the list handed to super, so every position
        // given here must be a valid index into that list.
        Object object = fragment.mDataList.get(position);
        if (object instanceof DividerItem) {
            return GoodsLayout.FOOTER.layout;
        } else {
            return super.getNewItemViewType(position);
        }
    }

    @Override
    public void onNewBindViewHolder(BaseViewHolder viewHolder, int newPosition) {
        Object object = fragment.mDataList.get(newPosition);
        if (object instanceof DividerItem) {
            // The separator layout has no data to bind, so the base binding is skipped for it.
            return;
        }
        super.onNewBindViewHolder(viewHolder, newPosition);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A divider reuses the FOOTER view type, and the LINEAR branch swaps in a layout specific
        // to this page; any other type is built by the base adapter.
        if (viewType == GoodsLayout.FOOTER.layout) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_heiniu_jinxuan, parent, false);
            return new BaseViewHolder(view);
        } else if (viewType == GoodsLayout.LINEAR.layout) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_linear_in_zero_page, parent, false);
            return new BaseViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

}
