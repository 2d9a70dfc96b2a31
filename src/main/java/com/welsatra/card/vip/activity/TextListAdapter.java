/*
 * Minimal RecyclerView adapter that shows each element of a list as the text of a single inflated
 * view, for AggregateListInitializer's popup.
 */
package com.welsatra.card.vip.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class TextListAdapter extends RecyclerView.Adapter {

  final AggregateListInitializer owner;
  final List items;

  TextListAdapter(AggregateListInitializer owner, List items) {
    super();
    this.owner = owner;
    this.items = items;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Requires the tv2 layout's root to be a TextView and every item to be a CharSequence; otherwise
   * the casts throw.
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    ((TextView) viewHolder.itemView).setText((CharSequence) items.get(i));
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv2, parent, false);
    // The activity from the owning initializer serves as the context for the holder.
    return ViewHolder.createViewHolder(owner.activity, view);
  }
}
