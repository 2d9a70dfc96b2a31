package com.welsatra.card.vip.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.activity.AdviseCollectActivity;
import com.welsatra.card.vip.activity.BaseWebViewActivity;
import com.welsatra.card.vip.host.AppTestRunner;
import com.welsatra.card.vip.host.AppTestSupport;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.webbridge.JsBridge;
import com.welsatra.card.vip.webcache.WebViewCacheCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stub.backend.Store;

/** A web page asks for the rating prompt once; a good rating leads to the store, a plain one to feedback. */
@RunWith(AppTestRunner.class)
public class MarketScoreTest {

    private Map<String, Object> user;
    private JsBridge bridge;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.reset();
        user = AppTestSupport.login("rae");
        boolean[] loaded = new boolean[1];
        UserManager.getInstance().fetchUserInfo((ok, info, msg) -> loaded[0] = ok);
        AppTestSupport.await(() -> loaded[0]);
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class).setup().get();
        bridge = (JsBridge) shadowOf(WebViewCacheCore.getInstance().obtainWebView(page)).getJavascriptInterface("BlackCowBuyJSReceiver");
        boolean[] fetched = new boolean[1];
        UserManager.getInstance().fetchAchievement((ok, info) -> fetched[0] = ok);
        AppTestSupport.await(() -> fetched[0]);
        bridge.universialCall("cb1", "showScoreDialog", "{}", 0);
        AppTestSupport.pass(50);
    }

    private Dialog tap(int id) throws Exception {
        Dialog shown = ShadowDialog.getLatestDialog();
        shown.findViewById(id).performClick();
        AppTestSupport.pass(50);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aGoodRatingOpensTheStoreAndTheRewardIsClaimedOnce() throws Exception {
        assertTrue(ShadowDialog.getLatestDialog() instanceof MarketScoreDialog);
        AppTestSupport.await(() -> Store.table("app_achievements").get(String.valueOf(user.get("uid"))).containsKey("isCommentApp"));

        assertTrue(tap(R.id.view_positive) instanceof ScoreFeedbackDialog);
        Dialog reward = tap(R.id.view_positive);
        Intent market = AppTestSupport.nextStarted();
        assertEquals(Uri.parse("market://details?id=com.welsatra.card.vip"), market.getData());
        assertTrue(reward instanceof ScoreRewardDialog);

        tap(com.mmecc.domi.R.id.tv_confirm);
        AppTestSupport.await(() -> !reward.isShowing());
        assertEquals("app_score", ((Map<?, ?>) user.get("props")).get("event"));

        Dialog last = ShadowDialog.getLatestDialog();
        bridge.universialCall("cb2", "showScoreDialog", "{}", 0);
        AppTestSupport.pass(50);
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPlainRatingAsksForFeedback() throws Exception {
        assertTrue(tap(R.id.tv_normal) instanceof AdviseCollectDialog);
        tap(R.id.view_positive);
        assertEquals(AdviseCollectActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }
}
