/*
 * Inflate callback for a BottomPopup. Once the popup's content view exists, it fills the rv_main
 * RecyclerView with FaqData's rule list, using a vertical linear layout and a TextListAdapter.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.utils.FaqData;
import com.welsatra.card.vip.widget.popup.BottomPopup;
import com.mmecc.domi.R;

import java.util.List;

class FiftyMoneyShopRecyclerInitializer implements BottomPopup.Callbacks.PopupInflateCallback {
    final FiftyMoneyShopDetailsFragment fragment;

    FiftyMoneyShopRecyclerInitializer(FiftyMoneyShopDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContentReady(View contentView) {
        List list_rule = FaqData.getRuleList();
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_main);
        // Tells RecyclerView that adapter changes don't alter its own size, which lets it skip
        // relayout of itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        recyclerView.setAdapter(new TextListAdapter(this, list_rule));
    }
}
