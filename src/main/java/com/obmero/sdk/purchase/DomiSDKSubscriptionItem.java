package com.obmero.sdk.purchase;

import com.base.IPublic;

import org.json.JSONObject;

/**
 * One subscription order, valid from validTime to invalidTime (ms), with the server's state.
 */
public class DomiSDKSubscriptionItem implements IPublic {

    private final String itemID;
    private final String sdkOrderID;
    private final long validTime;
    private final long invalidTime;
    private final int state;

    public DomiSDKSubscriptionItem(JSONObject item) {
        this.itemID = item.optString("item_id");
        this.sdkOrderID = item.optString("sdk_order_id");
        this.validTime = item.optLong("valid_time");
        this.invalidTime = item.optLong("invalid_time");
        this.state = item.optInt("state");
    }

    public String getItemID() {
        return itemID;
    }

    public String getSdkOrderID() {
        return sdkOrderID;
    }

    public long getValidTime() {
        return validTime;
    }

    public long getInvalidTime() {
        return invalidTime;
    }

    public int getState() {
        return state;
    }

    @Override
    public String toString() {
        return "DomiSDKSubscriptionItem{itemID='" + itemID + "', sdkOrderID='" + sdkOrderID + "', validTime=" + validTime
                + ", invalidTime=" + invalidTime + ", state=" + state + "}";
    }
}
