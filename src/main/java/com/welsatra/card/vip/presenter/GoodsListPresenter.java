/*
 * Adds nothing to GoodsListPresenter2; the constructor only forwards the fragment to it.
 */
package com.welsatra.card.vip.presenter;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.fragments.GoodsListFragment;

public class GoodsListPresenter<T extends GoodsListFragment> extends GoodsListPresenter2 {

    public GoodsListPresenter(@NonNull GoodsListFragment view) {
        super(view);
    }


}
