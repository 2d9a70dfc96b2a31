package com.obmero.sdk.purchase;

import static com.obmero.sdk.purchase.PayTestSupport.advance;
import static com.obmero.sdk.purchase.PayTestSupport.await;
import static com.obmero.sdk.purchase.PayTestSupport.order;
import static com.obmero.sdk.purchase.PayTestSupport.paidOrder;
import static com.obmero.sdk.purchase.PayTestSupport.payment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.base.util.io.PreferencesUtil;
import com.obmero.sdk.purchase.func.PurchaseManager2;
import com.obmero.sdk.purchase.google.GooglePayActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** One test a job of the payment facade, through DomiSDKPaymentManager as games call it. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        PayTestSupport.reset("DUA__test");
        PayTestSupport.login();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void initRevalidatesThePendingReceiptsOfTheDistributorsChannels() throws Exception {
        JSONObject ali = payment("gem_60", "ALI_PAY");
        JSONObject weChat = payment("gem_300", "WECHAT_PAY");
        PayTestSupport.walletPaid(ali, "ALI_PAY:2024TRADE1");
        PayTestSupport.walletPaid(weChat, "WECHAT_PAY:" + weChat.getJSONObject("params").getString("prepayid"));
        PreferencesUtil.putString(activity, "ali_pay_validate_key", "2024TRADE1 " + ali.getString("payment_id"));
        PreferencesUtil.putString(activity, "we_chat_pay_validate_key",
                weChat.getString("payment_id") + " " + weChat.getJSONObject("params").getString("prepayid"));

        DomiSDKPaymentManager.getInstance().SDKPaymentInit(activity);

        await(() -> !PreferencesUtil.containsKey(activity, "ali_pay_validate_key")
                && !PreferencesUtil.containsKey(activity, "we_chat_pay_validate_key"));
    }

    @Test
    public void fetchesTheCatalogAndItsItemsById() throws Exception {
        DomiSDKPaymentManager.getInstance().SDKPaymentInit(activity);
        PayTestSupport.Captured<List<DomiSDKPaymentItemDetails>> all = new PayTestSupport.Captured<>();
        DomiSDKPaymentManager.getInstance().fetchPaymentItemDetails(null, all);
        await(all::done);
        List<String> ids = new ArrayList<>();
        for (DomiSDKPaymentItemDetails item : all.value) {
            ids.add(item.getItemID());
        }
        assertEquals(List.of("gem_300", "gem_60", "vip_month"), ids);

        PayTestSupport.Captured<List<DomiSDKPaymentItemDetails>> some = new PayTestSupport.Captured<>();
        DomiSDKPaymentManager.getInstance().fetchPaymentItemDetails(new String[]{"vip_month", "gem_60"}, some);
        await(some::done);
        assertEquals("VIP Month Card", some.value.get(0).getDisplayName());
        assertEquals("2", some.value.get(0).getType());
        assertEquals(600, some.value.get(1).getPrice());
    }

    @Test
    public void listsPurchasedUnconsumedAndSubscriptionItems() throws Exception {
        String consumed = paidOrder("gem_60");
        String unconsumed = paidOrder("gem_300");
        String subscription = paidOrder("vip_month");
        PayTestSupport.post("/v1/purchase/consume", new JSONObject().put("game_order_id", consumed));
        payment("gem_60", "ALI_PAY");
        DomiSDKPaymentManager manager = DomiSDKPaymentManager.getInstance();
        manager.SDKPaymentInit(activity);
        // init's own query fills the list that answers within 30 s
        await(() -> ReflectionHelpers.<List<?>>getField(PurchaseManager2.getInstance(), "purchasedItems").size() == 2);

        PayTestSupport.Captured<List<DomiSDKPurchasedItem>> purchased = new PayTestSupport.Captured<>();
        manager.fetchAllPurchasedItems(null, purchased);
        await(purchased::done);
        assertEquals(2, purchased.value.size());
        PayTestSupport.Captured<List<DomiSDKPurchasedItem>> open = new PayTestSupport.Captured<>();
        manager.fetchUnconsumedPurchasedItems(null, open);
        await(open::done);
        assertEquals(1, open.value.size());
        assertEquals(unconsumed, open.value.get(0).getSdkOrderID());
        PayTestSupport.Captured<List<DomiSDKSubscriptionItem>> subscriptions = new PayTestSupport.Captured<>();
        manager.fetchAllPurchasedSubscriptionItems(null, subscriptions);
        await(subscriptions::done);
        assertEquals(subscription, subscriptions.value.get(0).getSdkOrderID());
        assertEquals(1, subscriptions.value.get(0).getState());
        assertTrue(subscriptions.value.get(0).getInvalidTime() > System.currentTimeMillis());
    }

    @Test
    public void consumesAPurchaseAtTheServer() throws Exception {
        String orderId = paidOrder("gem_60");
        DomiSDKPaymentManager.getInstance().SDKPaymentInit(activity);

        DomiSDKPaymentManager.getInstance().consumePurchase(orderId);

        await(() -> "consumed".equals(order(orderId).get("state")));
        await(() -> !PreferencesUtil.containsKey(activity, orderId));
    }

    @Test
    public void restoreRunsThroughGooglePlayBilling() throws Exception {
        DomiSDKPaymentManager.getInstance().SDKPaymentInit(activity);
        List<String> heard = new ArrayList<>();
        DomiSDKPaymentManager.getInstance().restoreSubscription(new RestoreSubscriptionListener() {
            @Override
            public void restoreFailed(com.obmero.core.info.DomiSDKError error) {
                heard.add("failed " + error.getClientCode());
            }

            @Override
            public void restoreSuccess() {
                heard.add("success");
            }
        });
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GooglePayActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(GooglePayActivity.class, started).setup();

        // No Play Store on this device: billing cannot be set up, so nothing is restored.
        await(() -> !heard.isEmpty());
        assertEquals(List.of("failed 10035"), heard);
    }

    @Test
    public void itemUpdateListenersHearNewPurchasesFromThePoller() throws Exception {
        DomiSDKPaymentManager manager = DomiSDKPaymentManager.getInstance();
        manager.SDKPaymentInit(activity);
        List<DomiSDKPurchasedItem> unconsumed = new ArrayList<>();
        List<DomiSDKSubscriptionItem> subscriptions = new ArrayList<>();
        manager.setUnconsumedItemUpdatedListener(null, unconsumed::addAll);
        manager.setSubscriptionItemUpdatedListener(null, subscriptions::addAll);
        advance(1_000);
        PayTestSupport.settle();
        assertTrue(unconsumed.isEmpty());

        String gems = paidOrder("gem_60");
        String vip = paidOrder("vip_month");
        // moves the clock on while waiting: a round may still be on its way when the orders are paid
        await(() -> {
            advance(1_000);
            return !unconsumed.isEmpty() && !subscriptions.isEmpty();
        });
        assertEquals(gems, unconsumed.get(0).getSdkOrderID());
        assertEquals(vip, subscriptions.get(0).getSdkOrderID());
    }
}
