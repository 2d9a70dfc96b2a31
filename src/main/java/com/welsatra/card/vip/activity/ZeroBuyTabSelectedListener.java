/*
 * Keeps tab styling and the more-popup selection in step with the tab strip. Selecting a tab moves
 * the isClicks mark to it and refreshes the popup grid if it has been built. Each selected or
 * unselected tab gets a custom text view, set to bold or regular.
 */
package com.welsatra.card.vip.activity;

import android.graphics.Typeface;
import android.widget.TextView;

import com.welsatra.card.vip.R;
import com.google.android.material.tabs.TabLayout;

class ZeroBuyTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final ZeroBuyInAggregateActivity activity;

    ZeroBuyTabSelectedListener(ZeroBuyInAggregateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (activity.titleList != null) {
            // The tab's position and the current title count give the new flags; see
            // setClickPosition for the size rule.
            activity.setClickPosition(tab.getPosition(), activity.titleList.size());
        }

        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }

        // The custom layout is attached on first use, so the text1 view exists before its typeface
        // is set.
        if (tab.getCustomView() == null)
            tab.setCustomView(R.layout.custom_tab_layout_text);

        TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null)
            tab.setCustomView(R.layout.custom_tab_layout_text);

        TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
        textView.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Reselecting a tab keeps the current mark and style.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
