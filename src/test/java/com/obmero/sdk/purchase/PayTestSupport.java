package com.obmero.sdk.purchase;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.base.network.HeaderManager;
import com.obmero.core.DomiSDKCallback;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.config.SdkInfo;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.purchase.func.PurchaseManager2;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;
import stub.backend.Store;

/**
 * What the payment tests share: the backend stand-in as the SDK host, a logged-in account, a fresh
 * payment manager, the distributor, and waiting for the network and the main looper.
 */
public final class PayTestSupport {

    public static BackendServer backend;
    public static String sessionToken;
    public static String accountId;
    public static String characterId;

    private PayTestSupport() {
    }

    /** Empty store, SDK host on the stand-in, a new PurchaseManager2, the given distributor. */
    public static void reset(String distributor) throws Exception {
        // as the SDK's start (AppInitCommand) leaves it
        DomiSDKEvents.setContextHolder(RuntimeEnvironment.getApplication());
        Store.clear();
        backend = BackendServer.start();
        HostConfig.setSdkHost(backend.baseUrl());
        Field instance = PurchaseManager2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        LoginManager.getInstance().setCurrentAccount(null);
        HeaderManager.getInstance().removeHeader("session-token");
        HeaderManager.getInstance().removeHeader("game-account-id");
        Field info = SdkInfo.class.getDeclaredField("cachedInfo");
        info.setAccessible(true);
        info.set(null, new JSONObject().put("distributor", distributor).put("vivo_appid", "vivo-app"));
    }

    /** An account with a live session at the stand-in, logged in as the SDK's login leaves it. */
    public static void login() throws Exception {
        accountId = String.valueOf(Store.nextId());
        characterId = "c" + accountId;
        sessionToken = "token" + accountId;
        Map<String, Object> account = Store.table("accounts").computeIfAbsent(accountId, k -> new ConcurrentHashMap<>());
        account.put("id", accountId);
        account.put("character_id", characterId);
        Map<String, Object> session = Store.table("sessions").computeIfAbsent(sessionToken, k -> new ConcurrentHashMap<>());
        session.put("account", accountId);
        session.put("expires", System.currentTimeMillis() + 3_600_000L);
        LoginManager.getInstance().setCurrentAccount(AccessToken2.parse(new JSONObject()
                .put("game_account_id", accountId).put("session_token", sessionToken).put("character_id", characterId)));
        HeaderManager.getInstance().putHeader("session-token", sessionToken);
        HeaderManager.getInstance().putHeader("game-account-id", accountId);
    }

    /** Runs the main looper (without moving its clock) until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Lets pending requests finish: runs the looper for a while without moving its clock. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Moves the main looper's clock, running what falls due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A request to the stand-in as the logged-in SDK makes it; returns the answer's data. */
    public static JSONObject post(String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("session-token", sessionToken);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(bytes);
        }
        JSONObject answer = new JSONObject(bytes.toString(StandardCharsets.UTF_8));
        if (answer.getJSONObject("status").getInt("code") != 0) {
            throw new IllegalStateException(answer.toString());
        }
        return answer.optJSONObject("data");
    }

    /** Creates an order for the item and the payment of it by the method; returns its params answer. */
    public static JSONObject payment(String itemId, String method) throws Exception {
        String order = post("/v1/purchase/order/create", new JSONObject()
                .put("item", new JSONObject().put("id", itemId))
                .put("character_info", new JSONObject().put("character_id", characterId)))
                .getString("game_order_id");
        return post("/v1/purchase/payment/params", new JSONObject()
                .put("game_order_id", order).put("payment_method_payload", method))
                .put("game_order_id", order);
    }

    /** An order of the item, paid by the vivo wallet; returns its id. */
    public static String paidOrder(String itemId) throws Exception {
        JSONObject payment = payment(itemId, "VIVO_PAY");
        walletPaid(payment, "VIVO_PAY:" + payment.getJSONObject("params").getString("orderNumber"));
        return payment.getString("game_order_id");
    }

    /** The wallet's notice of payment, which no wallet sends here: the payment's order paid by the receipt. */
    public static void walletPaid(JSONObject payment, String receipt) throws Exception {
        Map<String, Object> order = order(payment.getString("game_order_id"));
        long now = System.currentTimeMillis();
        order.put("state", "paid");
        order.put("payment", payment.getString("payment_id"));
        order.put("receipt", receipt);
        order.put("purchase_date", now);
        if (!"1".equals(order.get("type"))) {
            order.put("valid_time", now);
            order.put("invalid_time", now + 30L * 24 * 3600 * 1000);
        }
    }

    public static Map<String, Object> order(String orderId) {
        return Store.table("pay_orders").get(orderId);
    }

    /** Keeps what a DomiSDKCallback heard. */
    public static final class Captured<T> implements DomiSDKCallback<T> {
        public T value;
        public DomiSDKError error;

        @Override
        public void success(T info) {
            value = info;
        }

        @Override
        public void failure(DomiSDKError info) {
            error = info;
        }

        public boolean done() {
            return value != null || error != null;
        }
    }

    /** Keeps what a payment callback heard. */
    public static final class PaymentResult implements DomiSDKPaymentCallback {
        public DomiSDKPaymentInfo processing;
        public DomiSDKError failure;

        @Override
        public void paymentFailed(DomiSDKPaymentInfo paymentInfo, DomiSDKError error) {
            failure = error;
        }

        @Override
        public void paymentProcessing(DomiSDKPaymentInfo paymentInfo) {
            processing = paymentInfo;
        }

        public boolean done() {
            return processing != null || failure != null;
        }
    }
}
