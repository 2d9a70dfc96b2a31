/*
 * Handles taps on the title list by marking the tapped position as selected, redrawing the list,
 * moving the pager to that page and closing the popup. Long presses are ignored.
 */
package com.welsatra.card.vip.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class TitleItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {

  final ZeroBuyInAggregateActivity activity;

  TitleItemClickListener(ZeroBuyInAggregateActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
    // Returning false leaves the long press unconsumed.
    return false;
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    // Passes the title count along with the tapped position.
    activity.setClickPosition(position, activity.titleList.size());
    activity.adapter.notifyDataSetChanged();
    activity.viewPager.setCurrentItem(position);
    activity.mPopupMore.dismiss();
  }
}
