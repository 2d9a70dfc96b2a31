/*
 * Wraps the Google Play BillingClient for connection setup, purchase queries, acknowledgement,
 * consumption, product-detail queries and purchase launches. startConnection must run first,
 * because it creates the client the other methods use. Until that client exists and is ready,
 * every operation reports RESULT_DISCONNECTED (-11) to its callback instead of calling the
 * library. Asynchronous answers come back through small listener classes that convert each
 * BillingResult into a BillResult and substitute RESULT_NULL_ERROR (-10) for a null result. The
 * outcome of a launched purchase does not return through launchBillingFlow; it arrives through the
 * purchases-updated listener at the PurchasesUpdateCallback given to the constructor.
 */
package com.obmero.sdk.purchase.google;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class GoogleBillingClient {
    /**
     * The codes -10 and -11 are produced here and in the listener classes, never read from a
     * BillingResult. The listener classes write them as literals with the same meaning.
     */
    public static final int RESULT_OK = 0;
    public static final int RESULT_NULL_ERROR = -10;
    public static final String MSG_RESULT_NULL = "Billing result is null";
    public static final int RESULT_DISCONNECTED = -11;
    public static final String MSG_DISCONNECTED = "Billing service disconnected";
    public static final String TYPE_INAPP = "inapp";
    public static final String TYPE_SUBS = "subs";

    /**
     * Package-private so that BillingUpdateListener and SubsQueryListener can check readiness and
     * issue the second purchase query. Each startConnection call replaces it.
     */
    BillingClient billingClient;
    private List<SkuDetails> skuDetailsList = new ArrayList<>();
    private final String logTag = "sharesdk";
    /**
     * Created once per instance and attached to every client built by startConnection, so purchase
     * updates from any of them reach billingCallback.
     */
    private PurchasesUpdatedListener purchasesListener = new BillingUpdateListener(this);
    private Context context;
    PurchasesUpdateCallback billingCallback;

    public GoogleBillingClient(Context context, PurchasesUpdateCallback callback) {
        this.context = context;
        this.billingCallback = callback;
    }

    public void startConnection(StartConnectionCallback callback) {
        // A new client is built on every call and replaces the field's previous one. Ending a
        // connection is the separate endConnection step.
        billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesListener)
                .enablePendingPurchases()
                .build();

        // When the client is not yet ready, the connection is started with a BillingStateListener
        // that holds the callback. When it is already ready, the callback is not called here.
        if (!billingClient.isReady()) {
            Log.d(logTag, "Starting in-app billing setup.");
            BillingClientStateListener listener = new BillingStateListener(this, callback);
            billingClient.startConnection(listener);
        } else {
            Log.d(logTag, "billingClient is alReady");
        }
    }

    public void queryPurchases(PurchasesQueryCallback callback) {
        if (billingClient == null || !billingClient.isReady()) {
            Log.d(logTag, "queryPurchasesINAPP is billingClient null");
            // callback must be non-null; both purchase lists are null on this path.
            callback.onPurchasesQueried(
                    new BillResult(RESULT_DISCONNECTED, MSG_DISCONNECTED), null, null
            );
            return;
        }

        // Two-stage query: in-app purchases are fetched first, then SubsQueryListener fetches
        // subscriptions. The callback runs once with both lists and with the BillResult of the
        // subscription query only.
        billingClient.queryPurchasesAsync(TYPE_INAPP, new SubsQueryListener(this, callback));
    }

    public void acknowledgePurchase(Purchase purchase, AcknowledgeCallback callback) {
        if (billingClient == null || !billingClient.isReady()) {
            Log.d(logTag, "acknowledgePurchase billingClient isReady is false");
            if (callback != null) {
                callback.onAcknowledge(
                        purchase,
                        new BillResult(RESULT_DISCONNECTED, MSG_DISCONNECTED)
                );
            }
            return;
        } else {
            Log.d(logTag, "acknowledgePurchase billingClient connect successful");
        }

        // Acknowledgement is keyed by the purchase token alone; AcknowledgeListener carries the
        // Purchase back to the callback.
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        AcknowledgePurchaseResponseListener listener = new AcknowledgeListener(this, callback, purchase);
        billingClient.acknowledgePurchase(params, listener);
    }

    public void consumePurchase(Purchase purchase, ConsumeCallback callback) {
        if (billingClient == null || !billingClient.isReady()) {
            Log.d(logTag, "MyBilling handlePurchase billingClient is null");
            if (callback != null) {
                callback.onConsume(
                        purchase,
                        new BillResult(RESULT_DISCONNECTED, MSG_DISCONNECTED)
                );
            }
            return;
        }

        // Consumption also uses only the purchase token; ConsumeListener returns the original
        // Purchase with the result.
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        ConsumeResponseListener listener = new ConsumeListener(this, callback, purchase);
        billingClient.consumeAsync(params, listener);
    }

    public void launchBillingFlow(String userId, SkuDetails skuDetails, LaunchFlowCallback callback) {
        Log.e(logTag,
                " skuDetails:" + skuDetails +
                        " setObfuscatedAccountId: " + userId);

        if (billingClient == null || !billingClient.isReady()) {
            Log.d(logTag, "launchBillingFlow billingClient is null");
            callback.onFail(new BillResult(RESULT_DISCONNECTED, MSG_DISCONNECTED));
            return;
        }

        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .setObfuscatedAccountId(userId)
                .build();
        // context must be an Activity here, because the purchase flow is launched from it.
        BillingResult billingResult = billingClient.launchBillingFlow((Activity) context, params);

        if (billingResult == null) {
            Log.d(logTag, "launchBillingFlow billingResult is null");
            callback.onFail(new BillResult(RESULT_NULL_ERROR, MSG_RESULT_NULL));
            return;
        }

        // The callback hears only about failures before the flow starts. A returned result is just
        // logged, and the purchase outcome arrives through purchasesListener.
        BillResult result = new BillResult(
                billingResult.getResponseCode(),
                billingResult.getDebugMessage()
        );
        Log.d(logTag, "launchBillingFlow billResult is " + result.toString());
    }

    public void querySkuDetails(String type, List<String> skuList, SkuDetailsCallback callback) {
        if (billingClient == null || !billingClient.isReady()) {
            Log.d(logTag, "MyBilling querySkuDetails billingClient is null");
            callback.onSkuDetailsQueried(
                    new BillResult(RESULT_DISCONNECTED, MSG_DISCONNECTED),
                    null
            );
            return;
        }

        // type is expected to be TYPE_INAPP or TYPE_SUBS, the billing library's product type
        // strings.
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(type)
                .setSkusList(skuList)
                .build();
        SkuDetailsResponseListener listener = new SkuDetailsListener(this, callback);
        billingClient.querySkuDetailsAsync(params, listener);
    }

    public void endConnection() {
        // Nothing is ended when no client was built or the client is not ready.
        if (billingClient == null || !billingClient.isReady()) return;
        billingClient.endConnection();
    }

    /**
     * Receives every purchases-updated event, including the -10 and -11 cases built by
     * BillingUpdateListener.
     */
    public interface PurchasesUpdateCallback {
        void onPurchasesUpdated(List<Purchase> purchases, BillResult result);
    }

    public interface StartConnectionCallback {
        void onBillingSetup(BillResult result);
    }

    /**
     * inAppPurchases and subsPurchases are both null when the client is not connected.
     */
    public interface PurchasesQueryCallback {
        void onPurchasesQueried(
                BillResult result,
                List<Purchase> inAppPurchases,
                List<Purchase> subsPurchases
        );
    }

    public interface SkuDetailsCallback {
        void onSkuDetailsQueried(BillResult result, List<SkuDetails> skuDetailsList);
    }

    /**
     * Reports failures only; there is no success call.
     */
    public interface LaunchFlowCallback {
        void onFail(BillResult result);
    }

    public interface AcknowledgeCallback {
        void onAcknowledge(Purchase purchase, BillResult result);
    }

    public interface ConsumeCallback {
        void onConsume(Purchase purchase, BillResult result);
    }
}
