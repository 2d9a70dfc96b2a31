package com.welsatra.card.vip.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.welsatra.card.vip.activity.ZeroBuyInAggregateActivity;
import com.welsatra.card.vip.bean.DividerItem;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Paging of the zero-yuan lists: once a tab's own list runs out, a divider follows it and the
 * pages of the common bottom list are appended below.
 */
@RunWith(AppTestRunner.class)
public class ZeroGoodsListFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.login("zack");
    }

    @Test
    public void anEmptyPageEndsTheTabListWithADividerAndTheBottomListFollows() throws Exception {
        ZeroBuyInAggregateActivity activity = Robolectric.buildActivity(ZeroBuyInAggregateActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("client://zero_buy_view"))).setup().get();
        ZeroGoodsListFragment<?>[] tab = new ZeroGoodsListFragment[1];
        AppTestSupport.await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof ZeroGoodsListFragment && ((ZeroGoodsListFragment<?>) f).mDataList.size() == 2) {
                    tab[0] = (ZeroGoodsListFragment<?>) f;
                    return true;
                }
            }
            return false;
        });
        ZeroGoodsListFragment<?> page = tab[0];

        page.onLoadData(true);
        AppTestSupport.await(() -> page.mDataList.size() == 5);
        assertTrue(page.mDataList.get(2) instanceof DividerItem);
        // zero_more holds 2001 and 2003, the bottom list after the divider.
        assertEquals("2001", page.mDataList.get(3).getGoodsId());
        assertEquals("2003", page.mDataList.get(4).getGoodsId());
    }
}
