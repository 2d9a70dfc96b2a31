package com.welsatra.card.vip.fragments;

import android.content.Context;

import com.welsatra.card.vip.widget.MyLinearLayoutManager;

/**
 * The layout manager of a web fragment's list (the page as its first header, then goods): the
 * fragment switches its vertical scrolling when the page locks itself to the top.
 */
class WebLinearLayoutManager extends MyLinearLayoutManager {
    final BaseWebViewFragment fragment;

    WebLinearLayoutManager(BaseWebViewFragment fragment, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.fragment = fragment;
    }
}
