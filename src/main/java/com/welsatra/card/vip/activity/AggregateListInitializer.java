/*
 * Populates a bottom popup with the rule texts from FaqData: once the popup reports its content
 * view is ready, onContentReady binds the view's rv_main RecyclerView to a TextListAdapter, which
 * reaches back through this object for the activity it uses as its context.
 */
package com.welsatra.card.vip.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.utils.FaqData;
import com.welsatra.card.vip.widget.popup.BottomPopup;
import com.mmecc.domi.R;

import java.util.List;

class AggregateListInitializer implements BottomPopup.Callbacks.PopupInflateCallback {
  final FiftyShopInAggregateActivity activity;

  AggregateListInitializer(FiftyShopInAggregateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContentReady(View view) {
    List items = FaqData.getRuleList();
    RecyclerView recyclerView = view.findViewById(R.id.rv_main);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    recyclerView.setAdapter(new TextListAdapter(this, items));
  }
}
