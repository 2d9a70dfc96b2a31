package com.zhouwei.mzbanner.holder;

/** Stand-in for MZBannerView (com.github.pinguo-zhouwei:MZBannerView), which no registry serves: makes a page holder. */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
