package com.obmero.sdk.purchase;

import android.content.Context;

import com.base.IPublic;
import com.obmero.core.DomiSDKCallback;
import com.obmero.sdk.purchase.func.PurchaseManager2;

import java.util.List;

/**
 * The SDK's payment interface for games: catalog, payment, purchased items, consume, restore and
 * the item-updated listeners. The work is done by PurchaseManager2.
 */
public class DomiSDKPaymentManager implements IPublic {

    private static final DomiSDKPaymentManager INSTANCE = new DomiSDKPaymentManager();

    private DomiSDKPaymentManager() {
    }

    public static DomiSDKPaymentManager getInstance() {
        return INSTANCE;
    }

    /** Run by SDK init: recovers pending receipts after login and starts polling. */
    public void SDKPaymentInit(Context context) {
        PurchaseManager2.getInstance().init(context);
    }

    /** Run on logout: polling stops until the next login. */
    public void waitToRecycle() {
        PurchaseManager2.getInstance().waitForLogin();
    }

    /** itemIDs null means the whole catalog. */
    public void fetchPaymentItemDetails(String[] itemIDs, DomiSDKCallback<List<DomiSDKPaymentItemDetails>> callback) {
        PurchaseManager2.getInstance().fetchPaymentItemDetails(itemIDs, callback);
    }

    public void startPayment(DomiSDKPaymentInfo paymentInfo, DomiSDKPaymentCallback callback) {
        PurchaseManager2.getInstance().startPayment(paymentInfo, callback);
    }

    /** characterID null means the current account's character. */
    public void fetchAllPurchasedItems(String characterID, DomiSDKCallback<List<DomiSDKPurchasedItem>> callback) {
        PurchaseManager2.getInstance().fetchPurchasedItems(characterID, callback);
    }

    public void fetchUnconsumedPurchasedItems(String characterID, DomiSDKCallback<List<DomiSDKPurchasedItem>> callback) {
        PurchaseManager2.getInstance().getUnconsumedItems(characterID, callback);
    }

    public void fetchAllPurchasedSubscriptionItems(String characterID, DomiSDKCallback<List<DomiSDKSubscriptionItem>> callback) {
        PurchaseManager2.getInstance().getSubscriptionItems(characterID, callback);
    }

    public void consumePurchase(String sdkOrderID) {
        PurchaseManager2.getInstance().consumePurchasedItem(sdkOrderID);
    }

    public void restoreSubscription(RestoreSubscriptionListener listener) {
        PurchaseManager2.getInstance().restorePurchases(listener);
    }

    public void setUnconsumedItemUpdatedListener(String characterID, DomiSDKUnconsumedItemUpdatedCallback callback) {
        PurchaseManager2.getInstance().setUnconsumedItemListener(characterID, callback);
    }

    public void setSubscriptionItemUpdatedListener(String characterID, DomiSDKSubscriptionItemUpdatedCallback callback) {
        PurchaseManager2.getInstance().setSubscriptionItemListener(characterID, callback);
    }
}
