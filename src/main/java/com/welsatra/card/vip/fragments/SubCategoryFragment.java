/*
 * Adds an optional sort bar above the goods list inherited from GoodsListFragment. setIsSortBox
 * must be called before addView runs, because addView inflates the bar only when the stored flag
 * equals "Y". It then binds the four labels and gives each a click listener that receives this
 * fragment. The sorting itself goes through selectView, changeIconByOrder and refreshSort, and the
 * three Boolean fields hold each column's direction, with true meaning descending.
 */
package com.welsatra.card.vip.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.presenter.GoodsListPresenter;
import com.welsatra.card.vip.utils.DrawableCenterTextView;

/**
 * 二级分类列表.
 */

public class SubCategoryFragment<T extends GoodsListPresenter<? extends GoodsListFragment>> extends GoodsListFragment {

    DrawableCenterTextView tvSale;
    DrawableCenterTextView tvRebate;
    DrawableCenterTextView tvDiscount;
    DrawableCenterTextView tvPrice;
    LinearLayout llSortBanner;

    Boolean isPricaeDes = true;//false表示ASC升序
    Boolean isRebateDes = true;//false表示ASC升序
    Boolean isSaleDes = true;//false表示ASC升序
    boolean isDiscount = false;
    /**
     * Only the exact string "Y" turns the bar on; null or any other value leaves the plain list.
     */
    private String isSortBox;


    /**
     * Resets the price, rebate and sale labels to the neutral icon, then marks the given label.
     * Order 0 shows the descending arrow, 1 the ascending arrow, and any other value leaves it
     * neutral. The discount label is never touched here.
     */
    final void changeIconByOrder(DrawableCenterTextView text, int order) {
        Drawable drawable1 = getResources().getDrawable(R.mipmap.sort_normal);
        // setCompoundDrawables draws nothing without bounds, so each icon is first sized to its
        // minimum width and height.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        tvPrice.setCompoundDrawables(null, null, drawable1, null);
        tvRebate.setCompoundDrawables(null, null, drawable1, null);
        tvSale.setCompoundDrawables(null, null, drawable1, null);
        if (order == 0) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_desc_order);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            text.setCompoundDrawables(null, null, drawable, null);
        } else if (order == 1) {
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_asc_order);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            text.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public void addView(ViewGroup realContainerLayout) {
        super.addView(realContainerLayout);
        // Stops the list content from scrolling to reveal newly loaded rows when load-more
        // finishes.
        mRefreshLayout.setEnableScrollContentWhenLoaded(false);
        //isSortBox为"Y"时在列表顶部插入排序栏
        if ("Y".equals(isSortBox)) {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.sort_banner, realContainerLayout, false);
            // Index 0 places the bar before any children the container already holds.
            realContainerLayout.addView(layout, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            llSortBanner = (LinearLayout) layout.findViewById(R.id.ll_sort_banner);
            showSortBanner(realContainerLayout, llSortBanner);
        }
    }

    private void initChildView(View realLayout) {
        tvSale = (DrawableCenterTextView) realLayout.findViewById(R.id.tv_sale);
        tvRebate = (DrawableCenterTextView) realLayout.findViewById(R.id.tv_rebate);
        tvDiscount = (DrawableCenterTextView) realLayout.findViewById(R.id.tv_discount);
        tvPrice = (DrawableCenterTextView) realLayout.findViewById(R.id.tv_price);
        // The array order fixes the indexes selectView uses: 0 sale, 1 rebate, 2 price, 3
        // discount.
        textViews = new TextView[]{tvSale, tvRebate, tvPrice, tvDiscount};
    }

    /**
     * Scrolls back to the first row and shows the loading dialog before calling sortGetShop(true).
     */
    final void refreshSort() {
        mRecyclerView.smoothScrollToPosition(0);
        showLoadingDialog();
        sortGetShop(true);
    }

    /**
     * Sets every label to normal weight in grey 0x555555, then makes the label at the given index
     * bold and darker (0x333333). An index outside 0..3 throws.
     */
    final void selectView(int view) {
        for (TextView textView : textViews) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextColor(Color.argb(0xff, 0x55, 0x55, 0x55));
        }
        textViews[view].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textViews[view].setTextColor(Color.argb(0xff, 0x33, 0x33, 0x33));
    }

    private void showSortBanner(View realContainerLayout, LinearLayout llSortBanner) {
        llSortBanner.setVisibility(View.VISIBLE);
        // Looks the labels up in the container, which now holds the inflated bar, so this must run
        // after the bar is added.
        initChildView(realContainerLayout);
        sort();
    }


    private void sort() {
        tvSale.setOnClickListener(new SubCategorySaleSortClickListener(this));
        tvRebate.setOnClickListener(new SubCategoryRebateSortClickListener(this));
        tvPrice.setOnClickListener(new SubCategoryPriceSortClickListener(this));
        tvDiscount.setOnClickListener(new SubCategoryDiscountClickListener(this));

    }

    @Override
    public void changeColor() {
        super.changeColor();
        // Overrides the refresh layout's primary color to white after the base coloring.
        mRefreshLayout.setPrimaryColors(Color.WHITE);
    }

    public void setIsSortBox(String isSortBox) {
        this.isSortBox = isSortBox;
    }

}
