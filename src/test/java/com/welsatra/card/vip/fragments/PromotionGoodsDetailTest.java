package com.welsatra.card.vip.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.Gson;
import com.welsatra.card.vip.R;
import com.welsatra.card.vip.activity.MultiPlatformGoodsDetailActivity;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.backend.FragRoutes;
import stub.backend.Store;

/**
 * The native seckill detail page as the detail activity adds it for a goods item of layout 3 (the
 * app's flavours show the React Native detail instead, so only the activity's own page reaches
 * it): the countdown to the start, the queued grab and a grab after the stock is gone.
 */
@RunWith(AppTestRunner.class)
public class PromotionGoodsDetailTest {

    private static final String ACTIVITY = "act_seckill_1";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        Map<String, Object> user = AppTestSupport.login("sam");
        user.put("vipUser", true);
        UserManager.getInstance().fetchUserInfo(null);
        AppTestSupport.await(() -> UserManager.getInstance().isVip());
    }

    private MultiPlatformGoodsDetailActivity open(long startsIn) {
        long start = System.currentTimeMillis() + startsIn;
        MultiPlatformGoods goods = new Gson().fromJson("{\"goodsId\":\"1001\",\"platform\":1,\"goodsName\":\"秒杀耳机\","
                + "\"bannerImages\":[\"https://img.example/goods/1001.jpg\"],\"normalPrice\":129.0,\"bcbuyPrice\":9.9,"
                + "\"salesCount\":\"200\",\"layout\":3,\"activityId\":\"" + ACTIVITY + "\",\"activityStartTime\":" + start
                + ",\"activityEndTime\":" + (start + 3_600_000) + "}", MultiPlatformGoods.class);
        MultiPlatformGoodsDetailActivity page = Robolectric.buildActivity(MultiPlatformGoodsDetailActivity.class).setup().get();
        page.onSuccess(goods, null);
        return page;
    }

    private static String bottom(MultiPlatformGoodsDetailActivity page) {
        TextView view = page.findViewById(R.id.tv_bottom_left);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void beforeItsStartTheButtonNamesTheStartAndBecomesTheGrabWhenItComes() throws Exception {
        MultiPlatformGoodsDetailActivity page = open(1_500);
        AppTestSupport.await(() -> bottom(page).endsWith("开抢"));
        page.findViewById(R.id.rl_bottom).performClick();
        AppTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().startsWith("活动还未开始"));

        AppTestSupport.await(() -> bottom(page).equals("立即抢购"));
    }

    @Test
    public void aQueuedGrabEndsWithTheCouponOfTheStockWon() throws Exception {
        MultiPlatformGoodsDetailActivity page = open(-1_000);
        AppTestSupport.await(() -> bottom(page).equals("立即抢购"));
        page.findViewById(R.id.rl_bottom).performClick();
        AppTestSupport.await(() -> bottom(page).equals("抢购成功，去领券"));
        assertEquals(FragRoutes.SECKILL_STOCK - 1, Store.table("frag_seckill_stock").get(ACTIVITY).get("left"));
    }

    @Test
    public void aGrabAfterTheStockIsGoneIsSoldOutAndTheButtonStops() throws Exception {
        Store.table("frag_seckill_stock").put(ACTIVITY, new java.util.concurrent.ConcurrentHashMap<>(Map.of("left", 0)));
        MultiPlatformGoodsDetailActivity page = open(-1_000);
        AppTestSupport.await(() -> bottom(page).equals("立即抢购"));
        page.findViewById(R.id.rl_bottom).performClick();
        AppTestSupport.await(() -> bottom(page).equals("已抢光"));
        assertFalse(page.findViewById(R.id.rl_bottom).isClickable());
    }
}
