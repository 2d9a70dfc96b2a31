package stub.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK server's payment endpoints: the item catalog, orders created with the payment methods
 * offered for them, each method's payment parameters, receipts checked against the wallet's notice
 * of payment, consume, and the purchased and subscription lists. Nothing is paid here: no wallet
 * sends its notice (an order's state "paid", with its payment, receipt and dates) to this server,
 * so it refuses every receipt that no notice set before.
 * Answers are {"status":{"code","message"},"data":...}; status code 0 is success.
 */
public final class PaymentRoutes {

    public static final int RECEIPT_REFUSED = 1021;
    public static final int ITEM_UNKNOWN = 1031;
    public static final int ORDER_UNKNOWN = 1032;
    public static final int ORDER_PAID = 1033;
    public static final int ORDER_NOT_PAID = 1034;
    public static final int METHOD_UNKNOWN = 1035;
    public static final int BAD_REQUEST = 1040;
    public static final int NOT_LOGGED_IN = 5006;

    /** Type of a consumable item; any other type is a subscription. */
    static final String CONSUMABLE = "1";

    private PaymentRoutes() {
    }

    public static void register(BackendServer server) {
        server.route("/v1/purchase/catalog", r -> withBody(r, false, (body, account) -> catalog()));
        server.route("/v1/purchase/order/create", r -> withBody(r, true, (body, account) -> createOrder(body, account)));
        server.route("/v1/purchase/payment/params", r -> withBody(r, true, (body, account) -> paymentParams(r, body, account)));
        server.route("/v1/purchase/receipt/validate", r -> withBody(r, true, (body, account) -> validateReceipt(body, account)));
        server.route("/v1/purchase/google/validate", r -> withBody(r, true, (body, account) -> validateGoogle(body, account)));
        server.route("/v1/purchase/consume", r -> withBody(r, true, (body, account) -> consume(body, account)));
        server.route("/v1/purchase/purchased/list", r -> withBody(r, true, (body, account) -> purchased(body, account)));
        server.route("/v1/purchase/subscription/query", r -> withBody(r, true, (body, account) -> querySubscription(body, account)));
        server.route("/v1/purchase/cashier", PaymentRoutes::cashier);
    }

    /** The catalog, the payment methods and the WeChat merchant the game has, unless a run or test set its own. */
    static void seed() {
        if (Store.table("pay_items").isEmpty()) {
            item("gem_60", "60 Gems", 600, "CNY", "¥6.00", CONSUMABLE);
            item("gem_300", "300 Gems", 3000, "CNY", "¥30.00", CONSUMABLE);
            item("vip_month", "VIP Month Card", 2800, "CNY", "¥28.00", "2");
        }
        if (Store.table("pay_methods").isEmpty()) {
            for (String type : new String[]{"GOOGLE_PLAY_STORE", "ALI_PAY", "WECHAT_PAY", "WEB_WECHAT_PAY", "WEB_ALI_PAY", "OPPO_PAY", "VIVO_PAY"}) {
                Store.table("pay_methods").computeIfAbsent(type, k -> new ConcurrentHashMap<>()).put("type", type);
            }
        }
        if (Store.table("pay_config").isEmpty()) {
            Map<String, Object> weChat = Store.table("pay_config").computeIfAbsent("wechat", k -> new ConcurrentHashMap<>());
            weChat.put("app_id", "wxpaystandin0001");
            weChat.put("partner_id", "1900000109");
        }
    }

    static void item(String id, String name, long price, String currency, String formatted, String type) {
        Map<String, Object> item = Store.table("pay_items").computeIfAbsent(id, k -> new ConcurrentHashMap<>());
        item.put("item_id", id);
        item.put("display_name", name);
        item.put("price", price);
        item.put("currency", currency);
        item.put("formatted_price", formatted);
        item.put("type", type);
    }

    // ---- answers

    static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(JSONObject body, Map<String, Object> account) throws Exception;
    }

    private static BackendServer.Response withBody(BackendServer.Request request, boolean needsLogin, Handler handler) throws Exception {
        seed();
        JSONObject body;
        try {
            body = request.body.length == 0 ? new JSONObject() : new JSONObject(request.bodyText());
        } catch (JSONException e) {
            return AccountRoutes.error(BAD_REQUEST, "body is not JSON");
        }
        try {
            return AccountRoutes.ok(handler.handle(body, needsLogin ? account(request) : null));
        } catch (Refusal refusal) {
            return AccountRoutes.error(refusal.code, refusal.getMessage());
        }
    }

    /** The account of the request's session; a missing or expired session is 5006. */
    static Map<String, Object> account(BackendServer.Request request) throws Refusal {
        String token = request.header("session-token");
        Map<String, Object> session = token == null ? null : Store.table("sessions").get(token);
        Map<String, Object> account = session == null ? null : Store.table("accounts").get(session.get("account"));
        if (account == null || (Long) session.get("expires") < System.currentTimeMillis()) {
            throw new Refusal(NOT_LOGGED_IN, "not logged in");
        }
        return account;
    }

    // ---- endpoints

    static JSONObject catalog() throws JSONException {
        JSONArray items = new JSONArray();
        for (Map<String, Object> item : new TreeMap<>(Store.table("pay_items")).values()) {
            items.put(new JSONObject(item));
        }
        return new JSONObject().put("items", items);
    }

    static JSONObject createOrder(JSONObject body, Map<String, Object> account) throws Exception {
        JSONObject wanted = body.optJSONObject("item");
        Map<String, Object> item = wanted == null ? null : Store.table("pay_items").get(wanted.optString("id"));
        if (item == null) {
            throw new Refusal(ITEM_UNKNOWN, "no such item");
        }
        JSONObject character = body.optJSONObject("character_info");
        String orderId = "SDK" + Store.nextId();
        Map<String, Object> order = Store.table("pay_orders").computeIfAbsent(orderId, k -> new ConcurrentHashMap<>());
        order.put("id", orderId);
        order.put("account", account.get("id"));
        order.put("character_id", character == null ? "" : character.optString("character_id"));
        order.put("cp_order_id", body.optString("cp_order_id"));
        order.put("item_id", item.get("item_id"));
        order.put("type", item.get("type"));
        order.put("price", item.get("price"));
        order.put("currency", item.get("currency"));
        order.put("state", "created");
        JSONArray methods = new JSONArray();
        for (String type : new TreeMap<>(Store.table("pay_methods")).keySet()) {
            methods.put(new JSONObject()
                    .put("type", type)
                    .put("payload", type)
                    .put("price", item.get("price"))
                    .put("currency", item.get("currency"))
                    .put("store_item_id", item.get("item_id")));
        }
        return new JSONObject().put("game_order_id", orderId).put("payment_methods", methods);
    }

    static JSONObject paymentParams(BackendServer.Request request, JSONObject body, Map<String, Object> account) throws Exception {
        Map<String, Object> order = ownOrder(body.optString("game_order_id"), account);
        if (!"created".equals(order.get("state"))) {
            throw new Refusal(ORDER_PAID, "order already paid");
        }
        String method = body.optString("payment_method_payload");
        if (!Store.table("pay_methods").containsKey(method)) {
            throw new Refusal(METHOD_UNKNOWN, "no such payment method");
        }
        String paymentId = "P" + Store.nextId();
        Map<String, Object> payment = Store.table("pay_payments").computeIfAbsent(paymentId, k -> new ConcurrentHashMap<>());
        payment.put("id", paymentId);
        payment.put("order", order.get("id"));
        payment.put("account", account.get("id"));
        payment.put("method", method);
        Map<String, Object> item = Store.table("pay_items").get(order.get("item_id"));
        String base = "http://" + request.header("Host");
        JSONObject params = new JSONObject();
        switch (method) {
            case "GOOGLE_PLAY_STORE":
                params.put("developer_payload", paymentId);
                break;
            case "ALI_PAY":
                params.put("order_info", "out_trade_no=" + paymentId + "&subject=" + item.get("display_name")
                        + "&total_amount=" + String.format(java.util.Locale.US, "%.2f", ((Number) order.get("price")).longValue() / 100.0));
                break;
            case "WECHAT_PAY":
            case "WEB_WECHAT_PAY":
            case "WEB_ALI_PAY":
                String prepayId = "wx" + Store.nextId();
                payment.put("transaction_id", prepayId);
                Map<String, Object> merchant = Store.table("pay_config").get("wechat");
                params.put("appid", merchant.get("app_id"))
                        .put("partnerid", merchant.get("partner_id"))
                        .put("prepayid", prepayId)
                        .put("noncestr", UUID.randomUUID().toString().replace("-", ""))
                        .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                        .put("package", "Sign=WXPay");
                params.put("sign", sha256(params.toString()).toUpperCase(java.util.Locale.US));
                if (method.startsWith("WEB_")) {
                    params = new JSONObject().put("mweb_url", base + "/v1/purchase/cashier?payment_id=" + paymentId)
                            .put("referer_domain", base);
                }
                break;
            case "OPPO_PAY":
                params.put("callbackUrl", base + "/v1/purchase/oppo/notify");
                break;
            case "VIVO_PAY":
                String orderNumber = "V" + Store.nextId();
                payment.put("order_number", orderNumber);
                params.put("orderNumber", orderNumber)
                        .put("accessKey", sha256(orderNumber + ":" + paymentId))
                        .put("itemName", item.get("display_name"));
                break;
            default:
                break;
        }
        return new JSONObject().put("payment_id", paymentId).put("params", params);
    }

    /**
     * A native channel's receipt: the payment must be one this server issued to the account, the
     * receipt must match what was issued for it (the WeChat prepay id, the vivo order number), and
     * the wallet's notice must have paid the order by this payment and receipt.
     */
    static JSONObject validateReceipt(JSONObject body, Map<String, Object> account) throws Exception {
        Map<String, Object> payment = Store.table("pay_payments").get(body.optString("payment_id"));
        if (payment == null || !account.get("id").equals(payment.get("account"))) {
            throw new Refusal(RECEIPT_REFUSED, "no such payment");
        }
        String method = (String) payment.get("method");
        String receipt;
        switch (method) {
            case "ALI_PAY":
                receipt = body.optString("trade_no");
                break;
            case "WECHAT_PAY":
            case "OPPO_PAY":
                receipt = body.optString("transaction_id");
                break;
            case "VIVO_PAY":
                receipt = body.optString("order_number");
                break;
            default:
                throw new Refusal(RECEIPT_REFUSED, "payment method has no receipt");
        }
        if (receipt.isEmpty()) {
            throw new Refusal(RECEIPT_REFUSED, "receipt is empty");
        }
        Object issued = payment.get("WECHAT_PAY".equals(method) ? "transaction_id" : "order_number");
        if (("WECHAT_PAY".equals(method) || "VIVO_PAY".equals(method)) && !receipt.equals(issued)) {
            throw new Refusal(RECEIPT_REFUSED, "receipt does not match the payment");
        }
        return paid(payment, method + ":" + receipt);
    }

    /** A Google Play purchase: its developer payload names the payment, its product the item, and Play's notice its token. */
    static JSONObject validateGoogle(JSONObject body, Map<String, Object> account) throws Exception {
        JSONObject purchase;
        try {
            purchase = new JSONObject(body.optString("purchase_data"));
        } catch (JSONException e) {
            throw new Refusal(RECEIPT_REFUSED, "purchase data is not JSON");
        }
        Map<String, Object> payment = Store.table("pay_payments").get(purchase.optString("obfuscatedAccountId"));
        if (payment == null || !account.get("id").equals(payment.get("account"))
                || !"GOOGLE_PLAY_STORE".equals(payment.get("method"))) {
            throw new Refusal(RECEIPT_REFUSED, "no such payment");
        }
        Map<String, Object> order = Store.table("pay_orders").get(payment.get("order"));
        String token = purchase.optString("purchaseToken");
        if (!order.get("item_id").equals(purchase.optString("productId")) || purchase.optInt("purchaseState", -1) != 0
                || token.isEmpty() || body.optString("data_signature").isEmpty()) {
            throw new Refusal(RECEIPT_REFUSED, "purchase does not match the payment");
        }
        return paid(payment, "GOOGLE:" + token);
    }

    /** The payment's order, when the wallet's notice paid it by this payment and receipt; else refused. */
    static JSONObject paid(Map<String, Object> payment, String receipt) throws Exception {
        Map<String, Object> order = Store.table("pay_orders").get(payment.get("order"));
        if (!payment.get("id").equals(order.get("payment")) || !receipt.equals(order.get("receipt"))) {
            throw new Refusal(RECEIPT_REFUSED, "no notice of payment for this receipt");
        }
        return new JSONObject().put("game_order_id", order.get("id"));
    }

    static JSONObject consume(JSONObject body, Map<String, Object> account) throws Exception {
        Map<String, Object> order = ownOrder(body.optString("game_order_id"), account);
        if ("created".equals(order.get("state")) || !CONSUMABLE.equals(order.get("type"))) {
            throw new Refusal(ORDER_NOT_PAID, "order is not a paid consumable");
        }
        if ("paid".equals(order.get("state"))) {
            order.put("state", "consumed");
            order.put("consume_date", System.currentTimeMillis());
        }
        return new JSONObject().put("game_order_id", order.get("id"));
    }

    static JSONObject purchased(JSONObject body, Map<String, Object> account) throws Exception {
        String character = body.optString("character_id");
        JSONArray consumables = new JSONArray();
        JSONArray subscriptions = new JSONArray();
        for (Map<String, Object> order : new TreeMap<>(Store.table("pay_orders")).values()) {
            if (!account.get("id").equals(order.get("account")) || "created".equals(order.get("state"))
                    || (!character.isEmpty() && !character.equals(order.get("character_id")))) {
                continue;
            }
            if (CONSUMABLE.equals(order.get("type"))) {
                consumables.put(new JSONObject()
                        .put("item_id", order.get("item_id"))
                        .put("sdk_order_id", order.get("id"))
                        .put("purchase_date", order.get("purchase_date"))
                        .put("consume_date", order.containsKey("consume_date") ? order.get("consume_date") : 0)
                        .put("consume_state", "consumed".equals(order.get("state")) ? 1 : 0));
            } else {
                subscriptions.put(subscription(order));
            }
        }
        return new JSONObject().put("consumables", consumables).put("subscriptions", subscriptions);
    }

    static JSONObject querySubscription(JSONObject body, Map<String, Object> account) throws Exception {
        String receipt = body.optString("receipt");
        for (Map<String, Object> order : Store.table("pay_orders").values()) {
            if (account.get("id").equals(order.get("account")) && !CONSUMABLE.equals(order.get("type"))
                    && !receipt.isEmpty() && ("GOOGLE:" + receipt).equals(order.get("receipt"))) {
                return new JSONObject().put("subscription", subscription(order));
            }
        }
        throw new Refusal(ORDER_UNKNOWN, "no subscription for this receipt");
    }

    /** The H5 cashier: a page that hands the payment on to the wallet app by its URL scheme (a redirect to it). */
    static BackendServer.Response cashier(BackendServer.Request request) {
        Map<String, Object> payment = Store.table("pay_payments").get(request.query.get("payment_id"));
        if (payment == null || !String.valueOf(payment.get("method")).startsWith("WEB_")) {
            return new BackendServer.Response(404, "text/html; charset=utf-8",
                    "<html><body>No such payment</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        Map<String, Object> order = Store.table("pay_orders").get(payment.get("order"));
        Map<String, Object> item = Store.table("pay_items").get(order.get("item_id"));
        String link = "WEB_WECHAT_PAY".equals(payment.get("method"))
                ? "weixin://wap/pay?prepayid=" + payment.get("transaction_id") + "&payment_id=" + payment.get("id")
                : "alipays://platformapi/startapp?appId=20000067&payment_id=" + payment.get("id");
        String html = "<html><head><meta charset=\"utf-8\"><title>Cashier</title></head><body>"
                + "<p>" + item.get("display_name") + " " + item.get("formatted_price") + "</p>"
                + "<a id=\"pay\" href=\"" + link + "\">Pay</a>"
                + "</body></html>";
        BackendServer.Response page = new BackendServer.Response(302, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        page.headers.put("Location", link);
        return page;
    }

    // ---- helpers

    static Map<String, Object> ownOrder(String orderId, Map<String, Object> account) throws Refusal {
        Map<String, Object> order = Store.table("pay_orders").get(orderId);
        if (order == null || !account.get("id").equals(order.get("account"))) {
            throw new Refusal(ORDER_UNKNOWN, "no such order");
        }
        return order;
    }

    static JSONObject subscription(Map<String, Object> order) throws JSONException {
        long invalid = ((Number) order.get("invalid_time")).longValue();
        return new JSONObject()
                .put("item_id", order.get("item_id"))
                .put("sdk_order_id", order.get("id"))
                .put("valid_time", order.get("valid_time"))
                .put("invalid_time", invalid)
                .put("state", System.currentTimeMillis() < invalid ? 1 : 0);
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
