/*
 * RecyclerView adapter that shows each entry of a raw list as the text of one row inflated from
 * the tv2 layout; holders are created through the zhy ViewHolder helper with the activity of the
 * owner's fragment.
 */
package com.welsatra.card.vip.fragments;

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
    final FiftyMoneyShopRecyclerInitializer owner;

    final List items;

    TextListAdapter(FiftyMoneyShopRecyclerInitializer owner,List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        // Each item is cast to CharSequence and the row root to TextView, so the list must hold
        // only CharSequence values and tv2's root must be a TextView, or a ClassCastException
        // follows.
        CharSequence labelNumberText = (CharSequence) this.items.get(position);
        ((TextView) itemView).setText(labelNumberText);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false takes layout params from the parent without adding the
        // row to it, since RecyclerView attaches rows itself.
        View label = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv2, parent, false);
        ViewHolder viewHolder = ViewHolder.createViewHolder(this.owner.fragment.getActivity(), label);
        return (RecyclerView.ViewHolder) viewHolder;
    }
}
