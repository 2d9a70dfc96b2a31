package com.welsatra.card.vip.fragments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.activity.BindTbDialogActivity;
import com.welsatra.card.vip.activity.NewBaseGoodsDetailsActivity;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The Taobao and Pinduoduo detail pages fill their views from the platform's detail API,
 * and buying on Taobao without a bound Taobao account asks to bind one first.
 */
@RunWith(AppTestRunner.class)
public class PlatformDetailFragmentTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.login("tess");
    }

    private NewBaseGoodsDetailsActivity open(String platform, String id) {
        Uri link = Uri.parse("client://goods_detail_view?platform=" + platform + "&id=" + id);
        return Robolectric.buildActivity(NewBaseGoodsDetailsActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
    }

    private static String text(NewBaseGoodsDetailsActivity page, int id) {
        TextView view = page.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void theTaobaoDetailShowsTheItemAndBuyingAsksToBindTaobao() throws Exception {
        NewBaseGoodsDetailsActivity page = open("tb", "600100");
        AppTestSupport.await(() -> text(page, R.id.title_tv).equals("无线蓝牙耳机 降噪版"));
        assertEquals("已售1.3万", text(page, R.id.store_sold_num));

        TaobaoDetailsFragment detail = (TaobaoDetailsFragment) page.getSupportFragmentManager().findFragmentById(R.id.framelayout);
        detail.onBuy();
        assertEquals(BindTbDialogActivity.class.getName(), AppTestSupport.awaitStarted().getComponent().getClassName());
    }

    @Test
    public void thePinduoduoDetailShowsTheItem() throws Exception {
        NewBaseGoodsDetailsActivity page = open("pdd", "880004");
        AppTestSupport.await(() -> !text(page, R.id.title_tv).isEmpty());
        AppTestSupport.await(() -> page.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof PddDetailsFragment);
    }
}
