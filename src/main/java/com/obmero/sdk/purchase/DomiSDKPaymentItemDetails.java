package com.obmero.sdk.purchase;

import com.base.IPublic;

import org.json.JSONObject;

/**
 * One catalog item. Type "1" is a consumable; any other type is a subscription.
 */
public class DomiSDKPaymentItemDetails implements IPublic {

    private final String itemID;
    private final String displayName;
    private final long price;
    private final String currency;
    private final String formattedPrice;
    private final String type;

    public DomiSDKPaymentItemDetails(JSONObject item) {
        this.itemID = item.optString("item_id");
        this.displayName = item.optString("display_name");
        this.price = item.optLong("price");
        this.currency = item.optString("currency");
        this.formattedPrice = item.optString("formatted_price");
        this.type = item.optString("type");
    }

    public String getItemID() {
        return itemID;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "DomiSDKPaymentItemDetails{itemID='" + itemID + "', displayName='" + displayName + "', price=" + price
                + ", currency='" + currency + "', type='" + type + "'}";
    }
}
