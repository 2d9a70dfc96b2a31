package com.welsatra.card.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welsatra.card.vip.R;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.net.bean.HomeTabBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The zero-yuan page, the fifty-back page and a category's pages. */
@RunWith(AppTestRunner.class)
public class ShoppingPagesTest {

    private static final String DIGITAL = "{\"tabId\":\"c_digital\",\"name\":\"数码\",\"layout\":1,\"isSortBox\":\"1\","
            + "\"subList\":[{\"tabId\":\"c_digital\",\"name\":\"全部\",\"layout\":1,\"isSortBox\":\"1\"},"
            + "{\"tabId\":\"c_audio\",\"name\":\"影音\",\"layout\":1,\"isSortBox\":\"1\"}]}";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.login("zoe");
    }

    @Test
    public void theZeroYuanPageShowsOneTabPerZeroYuanList() throws Exception {
        ZeroBuyInAggregateActivity page = Robolectric.buildActivity(ZeroBuyInAggregateActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("client://zero_buy_view"))).setup().get();
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        AppTestSupport.await(() -> tabs.getTabCount() == 2);
        assertEquals("今日0元", tabs.getTabAt(0).getText().toString());
        assertEquals("热门抢购", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void theFiftyBackPageListsItsGoodsBelowItsHeader() throws Exception {
        FiftyShopInAggregateActivity page = Robolectric.buildActivity(FiftyShopInAggregateActivity.class).setup().get();
        AppTestSupport.await(() -> page.myRecycleViewAdapter.getItemCount() == 4);
        assertEquals(1, page.myRecycleViewAdapter.getHeadersCount());
    }

    @Test
    public void anInvalidGoodsOpenedFromTheFiftyBackListLeavesTheList() throws Exception {
        FiftyShopInAggregateActivity page = Robolectric.buildActivity(FiftyShopInAggregateActivity.class).setup().get();
        AppTestSupport.await(() -> page.myRecycleViewAdapter.getItemCount() == 4);
        boolean[] changed = new boolean[1];
        page.myRecycleViewAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        RecyclerView list = page.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult detail = shadowOf(page).getNextStartedActivityForResult();
        assertTrue(detail.intent.getData().toString().startsWith("client://multi_platform_goods_detail_view"));
        shadowOf(page).receiveResult(detail.intent, Activity.RESULT_OK, new Intent().putExtra("isInvValidShop", true));
        assertEquals(3, page.myRecycleViewAdapter.getItemCount());
        assertTrue(changed[0]);
    }

    @Test
    public void aCategoryOpensAtTheChosenSubCategoryAndItsMenuSwitchesPages() throws Exception {
        HomeTabBean digital = new Gson().fromJson(DIGITAL, HomeTabBean.class);
        SubCategoryActivity.toSubCategoryActivity(Robolectric.buildActivity(Activity.class).setup().get(), digital, 1);
        Intent started = AppTestSupport.awaitStarted();
        SubCategoryActivity page = Robolectric.buildActivity(SubCategoryActivity.class, started).setup().get();
        assertEquals("数码", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, page.mVpMain.getAdapter().getCount());
        assertEquals(1, page.mVpMain.getCurrentItem());

        page.ivNavMore.performClick();
        RecyclerView menu = (RecyclerView) page.mPopupMore.getContentView();
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 400);
        assertEquals("全部", ((TextView) menu.getChildAt(0)).getText().toString());
        menu.getChildAt(0).performClick();
        assertEquals(0, page.mVpMain.getCurrentItem());
        assertTrue(!page.mPopupMore.isShowing());
    }
}
