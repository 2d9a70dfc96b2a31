/*
 * Fills the FAQ popup once its content is inflated: the rv_main list gets a vertical
 * LinearLayoutManager and a ZeroRuleAdapter over FaqData's rule list.
 */
package com.welsatra.card.vip.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.adapter.ZeroRuleAdapter;
import com.welsatra.card.vip.utils.FaqData;
import com.welsatra.card.vip.widget.popup.BottomPopup;
import com.mmecc.domi.R;

class RuleListViewListener implements BottomPopup.Callbacks.PopupInflateCallback {
    final FaqClickListener listener;

    RuleListViewListener(FaqClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onContentReady(View rootView) {
        // rv_main comes from the com.mmecc.domi resource class, not this app's R.
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_main);
        recyclerView.setHasFixedSize(true);
        //设置布局管理者
        ZeroRuleAdapter adapter = new ZeroRuleAdapter(FaqData.getRuleList());
        // The activity for the layout manager comes through the FaqClickListener that created this
        // callback.
        recyclerView.setLayoutManager(new LinearLayoutManager(listener.activity));
        recyclerView.setAdapter(adapter);
    }
}
