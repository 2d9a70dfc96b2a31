package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/** Stand-in for MZBannerView (com.github.pinguo-zhouwei:MZBannerView), which no registry serves: makes and binds one page. */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
