package com.welsatra.card.vip.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.fragments.PddDetailsFragment;
import com.welsatra.card.vip.fragments.TaobaoDetailsFragment;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The Taobao and Pinduoduo detail pages of a goods link, and an off-sale item. */
@RunWith(AppTestRunner.class)
public class PlatformDetailTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.login("pia");
    }

    private NewBaseGoodsDetailsActivity open(String platform, String id) {
        Uri link = Uri.parse("client://goods_detail_view?platform=" + platform + "&id=" + id);
        return Robolectric.buildActivity(NewBaseGoodsDetailsActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
    }

    @Test
    public void aTaobaoLinkShowsTheTaobaoDetail() throws Exception {
        NewBaseGoodsDetailsActivity page = open("tb", "600100");
        AppTestSupport.await(() -> page.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof TaobaoDetailsFragment);
    }

    @Test
    public void aPinduoduoLinkShowsThePinduoduoDetail() throws Exception {
        NewBaseGoodsDetailsActivity page = open("pdd", "880004");
        AppTestSupport.await(() -> page.getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof PddDetailsFragment);
    }

    @Test
    public void anOffSaleItemIsReportedInvalidAndItsPageCloses() throws Exception {
        NewBaseGoodsDetailsActivity page = open("tb", "609001");
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertTrue(page.isFinishing());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("isInvValidShop", false));
    }
}
