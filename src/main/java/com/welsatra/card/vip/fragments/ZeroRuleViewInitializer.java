/*
 * Fills a bottom popup's content once it is inflated: it finds the rv_main list and shows the FAQ
 * entries, built from the fragment's context, in a vertical list.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.adapter.ZeroRuleAdapter;
import com.welsatra.card.vip.utils.FaqData;
import com.welsatra.card.vip.widget.popup.BottomPopup;
import com.mmecc.domi.R;

class ZeroRuleViewInitializer implements BottomPopup.Callbacks.PopupInflateCallback {

    final TaobaoZeroDetailsFragment fragment;

    ZeroRuleViewInitializer(TaobaoZeroDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContentReady(View contentView) {
        // contentView must contain rv_main from the imported R class, or rv is null and the next
        // call throws.
        RecyclerView rv = contentView.findViewById(R.id.rv_main);
        rv.setHasFixedSize(true);

        ZeroRuleAdapter adapter = new ZeroRuleAdapter(FaqData.getFaqList(fragment.context));

        rv.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        rv.setAdapter(adapter);
    }
}
