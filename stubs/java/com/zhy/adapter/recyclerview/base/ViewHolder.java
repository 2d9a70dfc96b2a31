package com.zhy.adapter.recyclerview.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the view holder of zhy's base-rvadapter (com.zhy:base-rvadapter), which no
 * registry serves: a RecyclerView holder made from its item view.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }
}
