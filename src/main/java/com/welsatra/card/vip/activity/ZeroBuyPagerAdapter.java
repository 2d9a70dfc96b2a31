package com.welsatra.card.vip.activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welsatra.card.vip.bean.ZeroBuyBean;
import com.welsatra.card.vip.fragments.ZeroGoodsListFragment;

/**
 * Pager for the zero-price tabs. Page count and titles come from the activity's titleList, while
 * each page is built from the bean's tab list.
 */
class ZeroBuyPagerAdapter extends FragmentStatePagerAdapter {
    final ZeroBuyInAggregateActivity activity;
    final ZeroBuyBean bean;

    /**
     * Constructor.
     *
     * @param fm The FragmentManager that will interact with this adapter.
     */
    ZeroBuyPagerAdapter(ZeroBuyInAggregateActivity activity, FragmentManager fm, ZeroBuyBean bean) {
        super(fm);
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        // titleList is filled from the same tab list just before this adapter is set, so the two
        // stay the same length.
        return activity.titleList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Built pages are cached in the activity's mFragmentMap by position. onGetZeroBuyTab
        // clears that map whenever tabs reload.
        ZeroGoodsListFragment fragment = activity.mFragmentMap.get(position);
        if (fragment != null) {
            return fragment;
        }
        Fragment f = null;
        // A position past the tab list, or a null tab item, gets a plain empty Fragment that is
        // never cached.
        if (bean.getTabList() != null && bean.getTabList().size() > position) {
            ZeroBuyBean.Item item = bean.getTabList().get(position);
            if (item == null) {
                f = new Fragment();
            } else {
                // Every page gets its own tab id plus the first bottom tab's id, so at least one
                // bottom tab is required.
                f = new ZeroGoodsListFragment();
                ((ZeroGoodsListFragment) f).setTabId(bean.getTabList().get(position).getTabId());
                ((ZeroGoodsListFragment) f).setBottomTabId(bean.getBottomTabList().get(0).getTabId());
                activity.mFragmentMap.put(position, (ZeroGoodsListFragment) f);
            }
        } else {
            f = new Fragment();
        }
        return f;
    }


    /**
     * This method may be called by the ViewPager to obtain a title string
     * to describe the specified page. This method may return null
     * indicating no title for this page. The default implementation returns
     * null.
     *
     * @param position The position of the title requested
     * @return A title for the requested page
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The position is always below titleList.size(), since getCount reads the same list.
        return activity.titleList.get(position);
    }
}
