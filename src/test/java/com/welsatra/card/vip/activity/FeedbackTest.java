package com.welsatra.card.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The feedback page of the rating flow. */
@RunWith(AppTestRunner.class)
public class FeedbackTest {

    private AdviseCollectActivity page;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        AppTestSupport.login("fay");
        page = Robolectric.buildActivity(AdviseCollectActivity.class).setup().get();
    }

    @Test
    public void sentFeedbackIsThankedWithTheRewardAndThePageCloses() throws Exception {
        ((EditText) page.findViewById(R.id.et_advise)).setText("希望多些数码好物");
        page.findViewById(R.id.tv_confirm).performClick();
        AppTestSupport.pass(100);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        reward.dismiss();
        AppTestSupport.pass(100);
        assertTrue(page.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        page.findViewById(R.id.tv_confirm).performClick();
        AppTestSupport.pass(100);
        assertEquals(page.getString(R.string.str_advise_no_empty), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(page.isFinishing());
    }
}
