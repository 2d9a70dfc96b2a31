package com.youth.banner.listener;

/** Stand-in for youth5201314's Banner 1.4 (com.youth.banner:banner), which no registry serves: a tap on a page. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
