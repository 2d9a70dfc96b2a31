package com.obmero.sdk.purchase.func;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a channel needs to pay one order: the store item id, the SDK order id, the chosen method's
 * payload, the price and currency, and the region. It travels to the channel activities as an
 * Intent extra.
 */
public class DomiPayInfo implements Parcelable {

    public static final Creator<DomiPayInfo> CREATOR = new DomiPayInfoCreator();

    private final String itemId;
    private final String sdkOrderId;
    private final String payType;
    private final String price;
    private final String currency;
    private final String extra;

    public DomiPayInfo(String itemId, String sdkOrderId, String payType, String price, String currency, String extra) {
        this.itemId = itemId;
        this.sdkOrderId = sdkOrderId;
        this.payType = payType;
        this.price = price;
        this.currency = currency;
        this.extra = extra;
    }

    DomiPayInfo(Parcel in) {
        itemId = in.readString();
        sdkOrderId = in.readString();
        payType = in.readString();
        price = in.readString();
        currency = in.readString();
        extra = in.readString();
    }

    public String getItemId() {
        return itemId;
    }

    public String getSdkOrderId() {
        return sdkOrderId;
    }

    /** The payload of the chosen payment method. */
    public String getPayType() {
        return payType;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    /** The region the payment is made in. */
    public String getExtra() {
        return extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(sdkOrderId);
        dest.writeString(payType);
        dest.writeString(price);
        dest.writeString(currency);
        dest.writeString(extra);
    }

    @Override
    public String toString() {
        return "DomiPayInfo{itemId='" + itemId + "', sdkOrderId='" + sdkOrderId + "', price='" + price + "', currency='" + currency + "'}";
    }
}
