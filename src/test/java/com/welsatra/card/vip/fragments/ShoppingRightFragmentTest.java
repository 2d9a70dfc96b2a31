package com.welsatra.card.vip.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The native shopping-privilege tab (no screen of the app opens it; it is hosted here as a
 * tab would host it): its icon grid, banners and the first goods page of its tab, and the retry
 * of a page that failed to load.
 */
@RunWith(AppTestRunner.class)
public class ShoppingRightFragmentTest {

    private FragmentActivity host;
    private ShoppingRightFragment page;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void show() {
        page = new ShoppingRightFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    }

    private int count(int listId) {
        RecyclerView list = page.getView().findViewById(R.id.rv_main).getRootView().findViewById(listId);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void theTabShowsItsIconsBannersAndFirstGoodsPage() throws Exception {
        AppTestSupport.login("ruth");
        show();
        AppTestSupport.await(() -> page.getGoodsList().size() == 4);
        assertEquals(3, count(R.id.rv_icon));
        assertEquals(2, count(R.id.rv_promotion_half));
        assertEquals(4, count(R.id.rv_promotion_quartered));
        assertEquals(View.GONE, page.getView().findViewById(R.id.cl_network_error).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewWhoseRetryLoadsThePage() throws Exception {
        show();
        View error = page.getView().findViewById(R.id.cl_network_error);
        AppTestSupport.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(0, page.getGoodsList().size());

        AppTestSupport.login("ruth");
        error.findViewById(R.id.btn_retry).performClick();
        AppTestSupport.await(() -> page.getGoodsList().size() == 4);
        assertEquals(View.GONE, error.getVisibility());
    }
}
