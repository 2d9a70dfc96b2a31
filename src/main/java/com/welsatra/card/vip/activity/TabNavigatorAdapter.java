/*
 * Supplies the tab strip of the sub-category screen. There is one title per entry in tabList. Each
 * title is a bold ClipPagerTitleView showing the HomeTabBean name, and clicking it moves the
 * activity's ViewPager to that index. The indicator is a rounded line under the titles. Both use
 * the col_333 colour.
 */
package com.welsatra.card.vip.activity;

import android.content.Context;
import android.graphics.Typeface;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.net.bean.HomeTabBean;
import com.welsatra.card.vip.utils.ResourceUtils;
import com.welsatra.card.vip.widget.indicator.util.IndicatorDimens;
import com.welsatra.card.vip.widget.indicator.buildins.commonnavigator.base.CommonNavigatorAdapter;
import com.welsatra.card.vip.widget.indicator.buildins.commonnavigator.base.IndicatorProvider;
import com.welsatra.card.vip.widget.indicator.buildins.commonnavigator.base.TitleViewProvider;
import com.welsatra.card.vip.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.welsatra.card.vip.widget.indicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import java.util.List;

class TabNavigatorAdapter extends CommonNavigatorAdapter {
    final SubCategoryActivity activity;
    /**
     * Raw list; every element must be a HomeTabBean, because getTitleView casts it.
     */
    final List tabList;

    TabNavigatorAdapter(SubCategoryActivity subCategoryActivity, List list) {
        this.activity = subCategoryActivity;
        this.tabList = list;
    }

    @Override // com.welsatra.card.vip.widget.indicator.buildins.commonnavigator.base.CommonNavigatorAdapter
    public int getCount() {
        return this.tabList.size();
    }

    @Override // com.welsatra.card.vip.widget.indicator.buildins.commonnavigator.base.CommonNavigatorAdapter
    public TitleViewProvider getTitleView(Context context, int index) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        clipPagerTitleView.setText(((HomeTabBean) this.tabList.get(index)).getName());
        // The 14dp size is converted to pixels with ResourceUtils before being passed in.
        clipPagerTitleView.setTextSize(ResourceUtils.dpToPx(14.0f));
        clipPagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        clipPagerTitleView.setPadding(0, 0, 0, 0);
        clipPagerTitleView.setTextColor(this.activity.getResources().getColor(R.color.col_333));
        clipPagerTitleView.setClipColor(this.activity.getResources().getColor(R.color.col_333));
        // The index given to TabClickListener is the same index used for the title text, so a
        // title and its page stay paired.
        clipPagerTitleView.setOnClickListener(new TabClickListener(this, index));
        return clipPagerTitleView;
    }

    @Override // com.welsatra.card.vip.widget.indicator.buildins.commonnavigator.base.CommonNavigatorAdapter
    public IndicatorProvider getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // Line size is set in dp and converted to pixels: 4 tall, 19 wide, with a 2 corner radius.
        linePagerIndicator.setLineHeight(IndicatorDimens.dipToPx(context, 4.0d));
        linePagerIndicator.setLineWidth(IndicatorDimens.dipToPx(context, 19.0d));
        linePagerIndicator.setRoundRadius(IndicatorDimens.dipToPx(context, 2.0d));
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setColors(this.activity.getResources().getColor(R.color.col_333));
        return linePagerIndicator;
    }
}
