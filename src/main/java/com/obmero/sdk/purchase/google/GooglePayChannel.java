/*
 * Drives one Google Play billing session for an activity. Creating the activity builds the billing
 * client and connects; each step's listener is created once with this channel, reads and writes
 * its package-private fields, and calls back into it. The chain runs connection, purchase query,
 * then either restore validation of every owned purchase or SKU lookup, payment params fetch,
 * billing flow and receipt validation, ending in consume or acknowledge. Restore progress is
 * counted in validationIndex against allPurchases, and most paths end by firing the ready
 * callback.
 */
package com.obmero.sdk.purchase.google;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.base.util.LogUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.sdk.command.PaymentParamsFetcher;
import com.obmero.sdk.command.ReceiptValidator3;
import com.obmero.sdk.purchase.func.ActivityLifecycleHook;
import com.obmero.sdk.purchase.func.DomiPayInfo;
import com.obmero.sdk.purchase.func.PaymentChannel;

import java.util.ArrayList;
import java.util.List;

public class GooglePayChannel implements ActivityLifecycleHook {
    /**
     * True when owned purchases are validated instead of a new one being bought; the two-argument
     * constructor always sets it.
     */
    boolean restoreMode;
    boolean inAppMode;
    /**
     * When set, a successful consume starts a fresh payment params fetch; the consume listener
     * reads the flag and clears it.
     */
    boolean purchaseAfterConsume;
    PaymentChannel.ResultListener errorCallback;
    GooglePayModule.PayCallback listener;
    GoogleBillingClient billing;
    boolean returnSubs;
    DomiPayInfo payInfo;
    ActivityLifecycleHook.ReadyCallback callback;
    /**
     * Counts restore-mode purchases that have finished; ready fires once it reaches the size of
     * allPurchases.
     */
    int validationIndex;
    List<Purchase> inAppPurchases = new ArrayList<>();
    List<Purchase> subsPurchases = new ArrayList<>();
    List<Purchase> allPurchases = new ArrayList<>();
    /**
     * SkuDetailsQueryListener appends to this list, and the flow launch and purchase update
     * listener search it by item id.
     */
    List<SkuDetails> skuDetailsList = new ArrayList<>();
    GoogleBillingClient.PurchasesUpdateCallback purchaseUpdateListener = new PurchaseUpdateListener(this);
    GoogleBillingClient.PurchasesQueryCallback purchasesQueryListener = new PurchasesQueryListener(this);
    GoogleBillingClient.AcknowledgeCallback acknowledgeListener = new AcknowledgeListener2(this);
    private GoogleBillingClient.ConsumeCallback consumeListener = new ConsumeListener2(this);
    private GoogleBillingClient.LaunchFlowCallback launchListener = new LaunchFlowListener(this);
    GoogleBillingClient.SkuDetailsCallback inAppSkuQueryListener = new SkuQueryHandler(this);
    GoogleBillingClient.SkuDetailsCallback subsSkuQueryListener = new SkuDetailsQueryListener(this);

    @Override
    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        // The client is built with the purchase update listener, so purchase results come back to
        // this channel; connecting starts the whole chain.
        this.billing = new GoogleBillingClient(activity, this.purchaseUpdateListener);
        this.billing.startConnection(new BillingSetupListener(this));
    }

    @Override
    public void onActivityResume(Activity activity) {

    }

    @Override
    public void onActivityPause(Activity activity) {

    }

    @Override
    public void onActivityDestroy(Activity activity) {
        if (this.billing != null) {
            this.billing.endConnection();
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onPaymentParamsFetch() {
        // Requests server payment params for the current order, and the callback launches the
        // billing flow on success; payInfo must be set, and only the five-argument constructor
        // sets it.
        new PaymentParamsFetcher().fetch(new PaymentParamsCallback(this),
                this.payInfo.getSdkOrderId(), this.payInfo.getPayType(), this.payInfo.getPrice(), this.payInfo.getCurrency(), this.payInfo.getExtra());
    }

    final void consumePurchase(Purchase currentPurchase) {
        if(this.billing == null) {
            LogUtil.e("uiAction--54");

            this.callback.onReady();
            return;
        }

        this.billing.consumePurchase(currentPurchase, consumeListener);

        DomiSDKEvents.logSDKInfo("GoogleConsumePurchasedItemRequest", new ConsumeRequestParams(this), new DomiSDKModuleInfo("sdk", "purchase"));
    }

    void validatePurchase(Purchase transaction, boolean purchase) {
        LogUtil.d("Start validation:" + transaction);
        LogUtil.e("index is "+validationIndex);
        // The boolean tells the validation listener to consume on success (true) or acknowledge
        // (false); the receipt JSON and signature go to server validation.
        new ReceiptValidator3().validate(new PurchaseValidationListener(this, transaction, purchase),
                transaction.getOriginalJson(), transaction.getSignature());
    }
    
    // 确认完成将未完成订单
    final void acknowledgePurchase(Purchase purchase) {
        if(this.billing == null) {
            LogUtil.d("acknowledgePurchased myBilling is null");
            LogUtil.e("uiAction--50");

            this.callback.onReady();
            return;
        }

        this.billing.acknowledgePurchase(purchase, this.acknowledgeListener);
    }

    void launchPurchaseFlow(DomiPayInfo info, String developerPayload) {
        boolean onFound = false;
        // Every SKU entry whose id matches the item starts a billing flow, so a duplicate entry
        // would launch more than once; when nothing matches, ready releases the UI.
        for (SkuDetails skuDetails : this.skuDetailsList) {
            if(info.getItemId()
                    .equals(skuDetails.getSku())) {
                onFound = true;
                
                this.billing.launchBillingFlow(developerPayload, skuDetails, this.launchListener);
                
                DomiSDKEvents.logSDKInfo("GoogleLaunchPurchaseFlow", new LaunchFlowParams(this, info), new DomiSDKModuleInfo("sdk", "purchase"));
            }
        }

        if (!onFound) {
            LogUtil.e("buyInventory skuDetails is not equals info");
            LogUtil.e("uiAction--55");

            this.callback.onReady();
        }
    }

    /**
     * Constructor for a normal purchase; it stores no module listener, so returnSubs stays false.
     */
    GooglePayChannel(DomiPayInfo paymentInfo, boolean inApp, ActivityLifecycleHook.ReadyCallback callback, boolean restore, PaymentChannel.ResultListener errorCallback) {
        super();
        this.payInfo = paymentInfo;
        this.inAppMode = inApp;
        this.restoreMode = restore;
        this.callback = callback;
        this.errorCallback = errorCallback;
    }

    /**
     * Constructor for a restore: it sets restoreMode and returnSubs and stores no pay info, so the
     * query listener validates subscriptions and reports through the module listener.
     */
    GooglePayChannel(ActivityLifecycleHook.ReadyCallback callback, GooglePayModule.PayCallback listener) {
        super();
        this.callback = callback;
        this.listener = listener;
        this.restoreMode = true;
        this.returnSubs = true;
    }
}
