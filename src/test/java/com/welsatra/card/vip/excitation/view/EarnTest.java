package com.welsatra.card.vip.excitation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.utils.ExcitationDialogHelper;
import com.welsatra.card.vip.widget.dialog.MyRewardsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stub.backend.GoodsRoutes;

/** The earn page's native parts, its coin dialog and the list of turntable prizes. */
@RunWith(AppTestRunner.class)
public class EarnTest {

    private Activity page;
    private String uid;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        uid = String.valueOf(AppTestSupport.login("eve").get("uid"));
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private ExcitationDialogHelper coinDialog() {
        ExcitationDialogHelper helper = ExcitationDialogHelper.create();
        CoinDialog coin = new CoinDialog();
        helper.initWithAttachListener(page, R.layout.dialog_get_coin_with_online_earning_no_ckeckin, R.id.tv_think,
                root -> coin.bind(root, "签到成功", "+100", "翻倍领取", helper));
        helper.show();
        return helper;
    }

    @Test
    public void takingTheCoinsClosesTheDialogAsACommit() {
        ExcitationDialogHelper helper = coinDialog();
        TextView coins = helper.getDialog().findViewById(R.id.tv_coin);
        assertEquals("+100", coins.getText().toString());
        helper.getDialog().findViewById(R.id.btn_click_right).performClick();
        assertEquals("commit", helper.getActionTag());
        assertFalse(helper.getDialog().isShowing());
    }

    @Test
    public void thinkingAgainClosesTheDialogAsACancel() {
        ExcitationDialogHelper helper = coinDialog();
        helper.getDialog().findViewById(R.id.tv_think).performClick();
        assertEquals("cancel", helper.getActionTag());
        assertFalse(helper.getDialog().isShowing());
    }

    @Test
    public void theUsersTurntablePrizesAreListed() throws Exception {
        GoodsRoutes.addReward(uid, "10元红包");
        GoodsRoutes.addReward(uid, "100金币");
        MyRewardsDialog dialog = new MyRewardsDialog(page);
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.rv_main);
        AppTestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }
}
