package com.obmero.sdk.purchase;

import static com.obmero.sdk.purchase.PayTestSupport.await;
import static com.obmero.sdk.purchase.PayTestSupport.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obmero.sdk.purchase.func.PaymentListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stub.backend.Store;

/**
 * startPayment through each channel, as far as each goes here: the order is created at the SDK
 * server, the one method it offers is handed to its channel, and the channel's outside SDK (or
 * its stand-in) answers. No wallet pays on this machine, so no order ends paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentChannelsTest {

    private Activity activity;
    private final PayTestSupport.PaymentResult result = new PayTestSupport.PaymentResult();

    @Before
    public void setUp() throws Exception {
        PayTestSupport.reset("");
        PayTestSupport.login();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Offers only this method, starts paying gem_60 and opens the channel's screen. */
    private Activity payWith(String method) throws Exception {
        Store.table("pay_methods").clear();
        Store.table("pay_methods").computeIfAbsent(method, k -> new ConcurrentHashMap<>()).put("type", method);
        DomiSDKPaymentManager manager = DomiSDKPaymentManager.getInstance();
        manager.SDKPaymentInit(activity);
        PayTestSupport.Captured<List<DomiSDKPaymentItemDetails>> catalog = new PayTestSupport.Captured<>();
        manager.fetchPaymentItemDetails(null, catalog);
        await(catalog::done);

        manager.startPayment(new DomiSDKPaymentInfo("gem_60", "cp-1", 0L, null, "Hero", null, "s1", "Server 1"), result);
        Intent loading = next();
        assertEquals(PaymentListActivity.class.getName(), loading.getComponent().getClassName());
        Robolectric.buildActivity(PaymentListActivity.class, loading).setup();
        Intent[] channel = new Intent[1];
        await(() -> (channel[0] = next()) != null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(channel[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, channel[0]).setup().get();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The one payment the server issued, with its order. */
    private static Map<String, Object> issuedPayment() {
        assertEquals(1, Store.table("pay_payments").size());
        return Store.table("pay_payments").values().iterator().next();
    }

    @Test
    public void googlePlayWithoutThePlayStoreFailsToSetUpBilling() throws Exception {
        payWith("GOOGLE_PLAY_STORE");
        await(result::done);
        assertEquals(10035, result.failure.getClientCode());
        assertTrue(Store.table("pay_payments").isEmpty());
    }

    @Test
    public void alipayLeavesTheOrderUnpaid() throws Exception {
        payWith("ALI_PAY");
        await(result::done);
        assertNotNull(result.processing);
        assertEquals("ALI_PAY", issuedPayment().get("method"));
        assertEquals("created", order((String) issuedPayment().get("order")).get("state"));
    }

    @Test
    public void weChatPayWithoutWeChatCannotLaunchTheClient() throws Exception {
        payWith("WECHAT_PAY");
        await(result::done);
        assertEquals(10044, result.failure.getClientCode());
        assertEquals("WECHAT_PAY", issuedPayment().get("method"));
        assertEquals("created", order((String) issuedPayment().get("order")).get("state"));
    }

    @Test
    public void oppoPayIsLeftUnpaidByTheGameCenter() throws Exception {
        payWith("OPPO_PAY");
        await(result::done);
        assertNotNull(result.processing);
        assertEquals("created", order((String) issuedPayment().get("order")).get("state"));
    }

    @Test
    public void vivoPayIsLeftUnpaidByTheWallet() throws Exception {
        payWith("VIVO_PAY");
        await(result::done);
        assertNotNull(result.processing);
        assertNull(result.failure);
        assertEquals("created", order((String) issuedPayment().get("order")).get("state"));
    }

    @Test
    public void h5CashierPageHandsThePaymentToTheWalletApp() throws Exception {
        Activity screen = payWith("WEB_WECHAT_PAY");
        WebView[] page = new WebView[1];
        await(() -> (page[0] = findWebView(screen.getWindow().getDecorView())) != null);
        String url = shadowOf(page[0]).getLastLoadedUrl();
        assertTrue(url.contains("/v1/purchase/cashier?payment_id=" + issuedPayment().get("id")));

        // The cashier page sends the browser on to WeChat (a redirect): the SDK opens the wallet app.
        HttpURLConnection cashier = (HttpURLConnection) new URL(url).openConnection();
        cashier.setInstanceFollowRedirects(false);
        String link = cashier.getHeaderField("Location");
        assertTrue(link.startsWith("weixin://"));
        assertTrue(shadowOf(page[0]).getWebViewClient().shouldOverrideUrlLoading(page[0], link));
        await(result::done);
        assertNotNull(result.processing);
        assertEquals(link, next().getData().toString());
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
