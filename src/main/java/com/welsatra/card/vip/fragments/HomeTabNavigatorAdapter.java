/*
 * Builds the home page's tab strip. getCount and getTitleView read HomeFragment's tabTitles list.
 * Each title is a bold 14dp ClipPagerTitleView whose click goes to a HomeTabClickListener carrying
 * its index, and getIndicator builds a rounded line indicator. The text, clip and indicator
 * colours come from the first top banner's tab font colour when banners exist, and from the
 * col_333 resource otherwise.
 */
package com.welsatra.card.vip.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.net.bean.HomeDataRespBean;
import com.welsatra.card.vip.utils.ResourceUtils;
import com.welsatra.card.vip.widget.indicator.util.IndicatorDimens;
import com.welsatra.card.vip.widget.indicator.buildins.commonnavigator.base.CommonNavigatorAdapter;
import com.welsatra.card.vip.widget.indicator.buildins.commonnavigator.base.IndicatorProvider;
import com.welsatra.card.vip.widget.indicator.buildins.commonnavigator.base.TitleViewProvider;
import com.welsatra.card.vip.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.welsatra.card.vip.widget.indicator.buildins.commonnavigator.titles.ClipPagerTitleView;

class HomeTabNavigatorAdapter extends CommonNavigatorAdapter {

    final HomeFragment homeFragment;

    final HomeDataRespBean homeData;

    HomeTabNavigatorAdapter(HomeFragment homeFragment, HomeDataRespBean homeData) {
        this.homeFragment = homeFragment;
        this.homeData = homeData;
    }

    @Override
    public int getCount() {
        // The count is read from the fragment's list on each call, so it follows whatever titles
        // the fragment holds when the navigator asks.
        return homeFragment.tabTitles.size();
    }

    @Override
    public TitleViewProvider getTitleView(Context context, int index) {
            ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
            clipPagerTitleView.setText(homeFragment.tabTitles.get(index).getName());
            clipPagerTitleView.setTextSize(ResourceUtils.dpToPx(14.0F));
            clipPagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
            clipPagerTitleView.setPadding(0, 0, 0, 0);
        // A null banner list and an empty one both fall back to col_333. Only banner 0's colour is
        // ever read, and Color.parseColor throws IllegalArgumentException for a string it cannot
        // parse.
        if (homeData.getTopBanner() != null) {
            if (homeData.getTopBanner().size() != 0) {
                clipPagerTitleView.setTextColor(Color.parseColor(homeData.getTopBanner().get(0).getTabFontColor()));
                clipPagerTitleView.setClipColor(Color.parseColor(homeData.getTopBanner().get(0).getTabFontColor()));

            } else {
                clipPagerTitleView.setTextColor(homeFragment.getResources().getColor(R.color.col_333));
                clipPagerTitleView.setClipColor(homeFragment.getResources().getColor(R.color.col_333));

            }
        } else {
            clipPagerTitleView.setTextColor(homeFragment.getResources().getColor(R.color.col_333));
            clipPagerTitleView.setClipColor(homeFragment.getResources().getColor(R.color.col_333));

        }
            // Each title gets its own listener holding its index, so a tap maps back to that tab.
            clipPagerTitleView.setOnClickListener(new HomeTabClickListener(this, index));
            return clipPagerTitleView;
    }

    @Override
    public IndicatorProvider getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The indicator is a 19dp by 4dp bar with a 2dp corner radius, converted to pixels for
        // this context.
        indicator.setLineHeight(IndicatorDimens.dipToPx(context, 4.0));
        indicator.setLineWidth(IndicatorDimens.dipToPx(context, 19.0));
        indicator.setRoundRadius(IndicatorDimens.dipToPx(context, 2.0));
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        if (homeData.getTopBanner() != null) {
            if (homeData.getTopBanner().size() != 0) {

                indicator.setColors(Color.parseColor(homeData.getTopBanner().get(0).getTabFontColor()));
            } else {
                indicator.setColors(homeFragment.getResources().getColor(R.color.col_333));

            }
        } else {
            indicator.setColors(homeFragment.getResources().getColor(R.color.col_333));

        }

        return indicator;
    }
}
