package com.obmero.sdk.purchase.google;

import static com.obmero.sdk.purchase.PayTestSupport.await;
import static com.obmero.sdk.purchase.PayTestSupport.order;
import static com.obmero.sdk.purchase.PayTestSupport.payment;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.purchase.PayTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Restoring subscriptions once Play has answered which ones the user owns (the test answers for
 * the Play Store, which this machine lacks): each is validated at the SDK server, which accepts
 * only the purchases of payments it issued.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleRestoreTest {

    private static Purchase owned(String productId, String payload, String token) throws Exception {
        return new Purchase(new JSONObject()
                .put("orderId", "GPA." + token).put("packageName", "com.welsatra.card.vip")
                .put("productId", productId).put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0).put("purchaseToken", token)
                .put("obfuscatedAccountId", payload).put("acknowledged", false).toString(), "signature");
    }

    @Test
    public void restoreValidatesTheOwnedSubscriptionsAtTheServer() throws Exception {
        PayTestSupport.reset("GOOGLE_PLAY");
        PayTestSupport.login();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject issued = payment("vip_month", "GOOGLE_PLAY_STORE");
        JSONObject other = payment("vip_month", "GOOGLE_PLAY_STORE");
        List<String> heard = new ArrayList<>();
        GooglePayChannel channel = new GooglePayChannel(() -> heard.add("ready"), new GooglePayModule.PayCallback() {
            @Override
            public void onSuccess() {
                heard.add("restored");
            }

            @Override
            public void onFail(DomiSDKError error) {
                heard.add("failed");
            }
        });
        channel.billing = new GoogleBillingClient(activity, channel.purchaseUpdateListener);

        List<Purchase> subscriptions = new ArrayList<>();
        subscriptions.add(owned("vip_month", issued.getJSONObject("params").getString("developer_payload"), "tok-1"));
        subscriptions.add(owned("vip_month", "P-not-issued", "tok-2"));
        channel.purchasesQueryListener.onPurchasesQueried(new BillResult(0, "OK"), new ArrayList<>(), subscriptions);

        assertEquals(List.of("ready", "restored"), heard);
        String paid = issued.getString("game_order_id");
        await(() -> "paid".equals(order(paid).get("state")));
        PayTestSupport.settle();
        assertEquals("created", order(other.getString("game_order_id")).get("state"));
    }
}
