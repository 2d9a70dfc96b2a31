package com.obmero.sdk.purchase.google;

import static com.obmero.sdk.purchase.PayTestSupport.await;
import static com.obmero.sdk.purchase.PayTestSupport.payment;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.purchase.PayTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Restoring subscriptions once Play has answered which ones the user owns (the test answers for
 * the Play Store, which this machine lacks): each is validated at the SDK server, which accepts
 * only the purchases Play's notice paid.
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
        PayTestSupport.walletPaid(issued, "GOOGLE:tok-1");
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
        subscriptions.add(owned("vip_month", issued.getJSONObject("params").getString("developer_payload"), "tok-2"));
        channel.purchasesQueryListener.onPurchasesQueried(new BillResult(0, "OK"), new ArrayList<>(), subscriptions);

        assertEquals(List.of("ready", "restored"), heard);
        // only tok-2, which Play's notice did not pay, is refused
        await(() -> refusals() > 0);
        PayTestSupport.settle();
        assertEquals(1, refusals());
    }

    private static long refusals() {
        return ShadowLog.getLogsForTag(LogUtil.TAG).stream().filter(log -> log.msg.contains("domainCode=1021")).count();
    }
}
