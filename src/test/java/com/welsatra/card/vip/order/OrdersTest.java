package com.welsatra.card.vip.order;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.my.MyOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Map;

import stub.backend.GoodsRoutes;

/** The user's rebate orders of a platform, page by page, with their status. */
@RunWith(AppTestRunner.class)
public class OrdersTest {

    private String uid;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        Map<String, Object> user = AppTestSupport.login("olga");
        uid = String.valueOf(user.get("uid"));
    }

    private void order(String status) throws Exception {
        GoodsRoutes.addOrder(uid, "1001", status);
    }

    private RecyclerView openOrders() throws Exception {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        AppTestSupport.await(() -> orders.findViewById(R.id.rv_main) != null
                && ((RecyclerView) orders.findViewById(R.id.rv_main)).getAdapter() != null
                && ((RecyclerView) orders.findViewById(R.id.rv_main)).getAdapter().getItemCount() > 0);
        return orders.findViewById(R.id.rv_main);
    }

    @Test
    public void aPendingOrderShowsWithItsExpectedRebate() throws Exception {
        order("2");
        RecyclerView list = openOrders();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView status = list.getChildAt(0).findViewById(R.id.tv_status);
        assertEquals(list.getContext().getString(R.string.text_order_status_uncredited), status.getText().toString());
        TextView commission = list.getChildAt(0).findViewById(R.id.tv_commission);
        assertEquals(list.getContext().getString(R.string.format_order_no_commission_amount, "8.5"), commission.getText().toString());
    }

    @Test
    public void moreOrdersThanAPageLoadWhenTheListReachesItsEnd() throws Exception {
        for (int i = 0; i < 12; i++) {
            order(i % 2 == 0 ? "1" : "3");
        }
        RecyclerView list = openOrders();
        assertEquals(10, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 100_000);
        AppTestSupport.await(() -> list.getAdapter().getItemCount() == 12);
    }
}
