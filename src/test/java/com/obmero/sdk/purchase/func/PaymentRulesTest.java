package com.obmero.sdk.purchase.func;

import static com.obmero.sdk.purchase.PayTestSupport.advance;
import static com.obmero.sdk.purchase.PayTestSupport.await;
import static com.obmero.sdk.purchase.PayTestSupport.order;
import static com.obmero.sdk.purchase.PayTestSupport.paidOrder;
import static com.obmero.sdk.purchase.PayTestSupport.payment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.util.LogUtil;
import com.base.util.io.PreferencesUtil;
import com.obmero.sdk.purchase.DomiSDKPaymentInfo;
import com.obmero.sdk.purchase.DomiSDKPaymentItemDetails;
import com.obmero.sdk.purchase.DomiSDKPaymentManager;
import com.obmero.sdk.purchase.DomiSDKPurchasedItem;
import com.obmero.sdk.purchase.PayTestSupport;
import com.obmero.sdk.purchase.wechat.WeChatPayActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import stub.backend.Store;

/** The rules the payment jobs rest on: receipts, cancels, consumed items and the poller. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {

    private Activity activity;
    private DomiSDKPaymentManager manager;

    @Before
    public void setUp() throws Exception {
        PayTestSupport.reset("VIVO");
        PayTestSupport.login();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = DomiSDKPaymentManager.getInstance();
    }

    @Test
    public void aReceiptTheServerDidNotIssueIsRefusedAndKeptForLater() throws Exception {
        JSONObject payment = payment("gem_60", "VIVO_PAY");
        String forged = "V999 " + payment.getString("payment_id");
        PreferencesUtil.putString(activity, "vivo_pay_validate_key", forged);

        manager.SDKPaymentInit(activity);

        await(() -> ShadowLog.getLogsForTag(LogUtil.TAG).stream().anyMatch(log -> log.msg.contains("domainCode=1021")));
        assertEquals("created", order(payment.getString("game_order_id")).get("state"));
        assertEquals(forged, PreferencesUtil.getString(activity, "vivo_pay_validate_key"));
    }

    @Test
    public void leavingThePaymentChooserCancelsThePayment() throws Exception {
        PayTestSupport.PaymentResult result = new PayTestSupport.PaymentResult();
        manager.SDKPaymentInit(activity);
        PayTestSupport.Captured<List<DomiSDKPaymentItemDetails>> catalog = new PayTestSupport.Captured<>();
        manager.fetchPaymentItemDetails(null, catalog);
        await(catalog::done);
        manager.startPayment(new DomiSDKPaymentInfo("gem_60", "cp-2", 0L, null, "Hero", null, "s1", "Server 1"), result);
        Robolectric.buildActivity(PaymentListActivity.class, next()).setup();
        Intent[] list = new Intent[1];
        await(() -> (list[0] = next()) != null);
        PaymentListActivity chooser = Robolectric.buildActivity(PaymentListActivity.class, list[0]).setup().get();

        // Seven methods; WeChat Pay is listed first and chosen in advance.
        ViewGroup rows = chooser.findViewById(com.obmero.sdk.R.id.item_container);
        assertEquals(7, rows.getChildCount());
        assertEquals("WECHAT_PAY", chooser.selectedMethod.getType());
        // the rows with the placeholder logo name their channel
        for (int i = 3; i < 6; i++) {
            assertEquals(new String[]{"Google Play", "OPPO支付", "vivo支付"}[i - 3],
                    ((TextView) rows.getChildAt(i).findViewById(com.obmero.sdk.R.id.tv_title)).getText().toString());
        }
        chooser.findViewById(com.obmero.sdk.R.id.btn_pay_back).performClick();

        assertEquals(10069, result.failure.getClientCode());
        assertTrue(chooser.isFinishing());
        assertEquals("created", order(Store.table("pay_orders").keySet().iterator().next()).get("state"));
    }

    @Test
    public void confirmingTheChooserStartsTheChosenChannel() throws Exception {
        manager.SDKPaymentInit(activity);
        PayTestSupport.Captured<List<DomiSDKPaymentItemDetails>> catalog = new PayTestSupport.Captured<>();
        manager.fetchPaymentItemDetails(null, catalog);
        await(catalog::done);
        manager.startPayment(new DomiSDKPaymentInfo("gem_60", "cp-3", 0L, null, "Hero", null, "s1", "Server 1"),
                new PayTestSupport.PaymentResult());
        Robolectric.buildActivity(PaymentListActivity.class, next()).setup();
        Intent[] list = new Intent[1];
        await(() -> (list[0] = next()) != null);
        PaymentListActivity chooser = Robolectric.buildActivity(PaymentListActivity.class, list[0]).setup().get();

        chooser.findViewById(com.obmero.sdk.R.id.btn_ensure_pay).performClick();

        assertEquals(WeChatPayActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aConsumedItemIsNotReportedAgain() throws Exception {
        String orderId = paidOrder("gem_60");
        manager.SDKPaymentInit(activity);
        List<DomiSDKPurchasedItem> heard = new ArrayList<>();
        manager.setUnconsumedItemUpdatedListener(null, heard::addAll);
        PurchaseManager2 polling = PurchaseManager2.getInstance();
        advance(1_000);
        await(() -> heard.size() == 1);

        manager.consumePurchase(orderId);
        await(() -> "consumed".equals(order(orderId).get("state")));
        nextRound(polling);
        // Registering again clears what was seen: only unconsumed orders are reported again.
        manager.setUnconsumedItemUpdatedListener(null, heard::addAll);
        nextRound(polling);

        assertEquals(1, heard.size());
    }

    @Test
    public void anOrderMarkedForConsumingIsNotReported() throws Exception {
        manager.SDKPaymentInit(activity);
        PurchaseManager2 polling = PurchaseManager2.getInstance();
        nextRound(polling);
        String orderId = paidOrder("gem_60");
        // what consumePurchase leaves while the server has not confirmed the consume
        PreferencesUtil.putString(activity, orderId, orderId);
        List<DomiSDKPurchasedItem> heard = new ArrayList<>();
        manager.setUnconsumedItemUpdatedListener(null, heard::addAll);
        nextRound(polling);
        assertTrue(heard.isEmpty());

        PreferencesUtil.removeKey(activity, orderId);
        manager.setUnconsumedItemUpdatedListener(null, heard::addAll);
        nextRound(polling);
        assertEquals(1, heard.size());
    }

    @Test
    public void thePollerSlowsDownBy15sUpTo3MinutesAndStopsWhenTheSessionEnds() throws Exception {
        manager.SDKPaymentInit(activity);
        manager.setUnconsumedItemUpdatedListener(null, items -> { });
        PurchaseManager2 polling = PurchaseManager2.getInstance();
        nextRound(polling);
        assertEquals(16_000, polling.pollIntervalMillis);
        nextRound(polling);
        assertEquals(31_000, polling.pollIntervalMillis);
        for (int round = 0; round < 12; round++) {
            nextRound(polling);
        }
        assertEquals(180_000, polling.pollIntervalMillis);

        // A validated receipt restarts it at 1 s; an H5 launch polls every 3 s for a minute.
        polling.restartPolling();
        assertEquals(1_000, polling.pollIntervalMillis);
        polling.enableFastPolling();
        nextRound(polling);
        assertEquals(3_000, polling.pollIntervalMillis);
        advance(60_000);
        await(() -> polling.pollingHandler.hasMessages(0));
        assertFalse(polling.fastPolling);

        // Logged out at the server (5006): polling waits for the next login.
        Store.table("sessions").clear();
        advance(polling.pollIntervalMillis);
        await(() -> polling.waitingForLogin);
    }

    /** Runs the poll that falls due within the current interval and waits until its answers are handled. */
    private static void nextRound(PurchaseManager2 polling) throws InterruptedException {
        advance(polling.pollIntervalMillis);
        await(() -> polling.pollingHandler.hasMessages(0));
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
