package com.welsatra.card.vip.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galvono.AdMasterManager;
import com.welsatra.card.vip.R;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.manager.AppResetHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The earn page's dialogs: the turntable-prize list when there are no prizes, the
 * interstitial-ad dialog that ends when no ad can be shown, and open dialogs closing when the
 * session is reset.
 */
@RunWith(AppTestRunner.class)
public class WidgetDialogsTest {

    private Activity page;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String notData(MyRewardsDialog dialog) {
        TextView view = dialog.findViewById(R.id.tv_not_data);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void noPrizesShowTheEmptyNotice() throws Exception {
        AppTestSupport.login("nina");
        MyRewardsDialog dialog = new MyRewardsDialog(page);
        dialog.show();
        AppTestSupport.await(() -> !notData(dialog).isEmpty());
        assertEquals(page.getString(R.string.app_frag_no_rewards), notData(dialog));
    }

    @Test
    public void theInterstitialDialogEndsWhenNoAdCanBeShown() throws Exception {
        // the ad config that an earlier app of this process loaded forbids the dialog's entrance
        AdMasterManager.forbiddenEntries.add(InterstitialAdDialog.ENTRANCE);
        boolean[] ended = new boolean[1];
        InterstitialAdDialog dialog = new InterstitialAdDialog(page);
        dialog.setOnDismissListener(d -> ended[0] = true);
        dialog.show();
        AppTestSupport.pass(100);
        assertTrue(ended[0]);
        assertFalse(dialog.isShowing());
        AdMasterManager.forbiddenEntries.remove(InterstitialAdDialog.ENTRANCE);
    }

    @Test
    public void aSessionResetClosesTheOpenDialogs() throws Exception {
        AdLimitedDialog limited = new AdLimitedDialog(page, "今日次数已用完", "去看看", "client://home_view");
        limited.show();
        assertTrue(limited.isShowing());
        AppResetHelper.resetSession();
        assertFalse(limited.isShowing());
    }
}
