package com.zhy.adapter.recyclerview;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for zhy's base-rvadapter (com.zhy:base-rvadapter), which no registry serves: every
 * item uses one layout.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return mLayoutId;
    }
}
