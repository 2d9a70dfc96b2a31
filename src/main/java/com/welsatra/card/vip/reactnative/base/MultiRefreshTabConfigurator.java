/*
 * Gives each tab of a TabLayout linked by TabLayoutMediator a custom one-line, centred TextView.
 * The title comes from the TabInfo at the same position in tabAdapter's tab data, so that data
 * must hold TabInfo objects with an entry for every tab position. Text colour and size, in sp,
 * come from the list view.
 */
package com.welsatra.card.vip.reactnative.base;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

class MultiRefreshTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    final MultiRefreshListView listView;

    MultiRefreshTabConfigurator(MultiRefreshListView listView) {
        this.listView = listView;
    }
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        TextView tabTitleView = new TextView(listView.getContext());
        tabTitleView.setText(((TabInfo) listView.tabAdapter.getTabData().get(position)).getTitle());
        tabTitleView.setLines(1);
        tabTitleView.setTextColor(listView.tabTitleColor);
        tabTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, listView.tabTitleFont);
        tabTitleView.setGravity(Gravity.CENTER);
        tab.setCustomView(tabTitleView);
    }
}
