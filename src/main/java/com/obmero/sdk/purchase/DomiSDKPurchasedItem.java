package com.obmero.sdk.purchase;

import com.base.IPublic;

import org.json.JSONObject;

/**
 * One purchased consumable order. Consume state 0 means not consumed yet.
 */
public class DomiSDKPurchasedItem implements IPublic {

    private final String itemID;
    private final String sdkOrderID;
    private final long purchaseDate;
    private final long consumeDate;
    private final int consumeState;

    public DomiSDKPurchasedItem(JSONObject item) {
        this.itemID = item.optString("item_id");
        this.sdkOrderID = item.optString("sdk_order_id");
        this.purchaseDate = item.optLong("purchase_date");
        this.consumeDate = item.optLong("consume_date");
        this.consumeState = item.optInt("consume_state");
    }

    public String getItemID() {
        return itemID;
    }

    public String getSdkOrderID() {
        return sdkOrderID;
    }

    public long getPurchaseDate() {
        return purchaseDate;
    }

    public long getConsumeDate() {
        return consumeDate;
    }

    public int getConsumeState() {
        return consumeState;
    }

    @Override
    public String toString() {
        return "DomiSDKPurchasedItem{itemID='" + itemID + "', sdkOrderID='" + sdkOrderID + "', consumeState=" + consumeState + "}";
    }
}
