/*
 * On a hide event, removes the goods entry at the stored position from GoodsListAdapter's list and
 * refreshes through notifyDataSetChangeCustom. A show event does nothing.
 */
package com.welsatra.card.vip.adapter;

class GoodsListRemoveCallback implements GoodsListAdapter.ViewStateListener {

    final GoodsListAdapter adapter;

    final int position;

    GoodsListRemoveCallback(GoodsListAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onHide() {
        // The position must still be a valid index here, or the removal throws.
        adapter.mList.remove(position);

        if (adapter.getmOuterAdapter() instanceof MyHeaderAndFooterWrapper) {
            adapter.mOuterAdapter = (MyHeaderAndFooterWrapper) adapter.getmOuterAdapter();
        }

        adapter.notifyDataSetChangeCustom();
    }

    @Override
    public void onShow() {
    }
}
