/*
 * Splits a flat item list into ViewPager pages of 15 items, and the host fragment builds each
 * page's grid view from that page's sub-range.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

class GridPagerAdapter extends PagerAdapter {
    final HomeFirstSubFragment homeFragment;
    final List items;

    GridPagerAdapter(HomeFirstSubFragment fragment, List items) {
        this.homeFragment = fragment;
        this.items = items;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        // Page count is the ceiling of size / 15: 30 items give 2 pages, 31 give 3, and an empty
        // list gives 0.
        int count = this.items.size();
        if (count % 15 == 0) {
            return count / 15;
        }
        return (count / 15) + 1;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // End is clamped to the list size, so page 2 of 32 items gets start 30 and end 32.
        int start = position * 15;
        int end = start + 15;
        if (end > this.items.size()) {
            end = this.items.size();
        }
        return this.homeFragment.createGridRecyclerView(container, this.items, start, end);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are matched by identity, so instantiateItem must return the page view itself,
        // which destroyItem then removes from the container.
        return view == object;
    }
}
