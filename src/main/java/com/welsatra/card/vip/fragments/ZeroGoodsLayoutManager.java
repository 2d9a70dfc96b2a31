package com.welsatra.card.vip.fragments;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The zero-yuan goods list's vertical layout.
 */
class ZeroGoodsLayoutManager extends LinearLayoutManager {
    final ZeroGoodsListFragment fragment;

    ZeroGoodsLayoutManager(ZeroGoodsListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }
}
