package com.obmero.sdk.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.IPublic;

import org.json.JSONObject;

/**
 * One way to pay an order, as the server offers it: its type (GOOGLE_PLAY_STORE, ALI_PAY,
 * WECHAT_PAY, WEB_WECHAT_PAY, WEB_ALI_PAY, OPPO_PAY, VIVO_PAY), the payload the channel sends back
 * with the params request, and the store's price and item id.
 */
public class DomiSDKPaymentMethods implements Parcelable, IPublic {

    private final String type;
    private final String payload;
    private final long price;
    private final String currency;
    private final String storeItemId;

    public DomiSDKPaymentMethods(JSONObject method) throws Exception {
        this.type = method.getString("type");
        this.payload = method.optString("payload");
        this.price = method.optLong("price");
        this.currency = method.optString("currency");
        this.storeItemId = method.optString("store_item_id");
    }

    protected DomiSDKPaymentMethods(Parcel in) {
        type = in.readString();
        payload = in.readString();
        price = in.readLong();
        currency = in.readString();
        storeItemId = in.readString();
    }

    public static final Creator<DomiSDKPaymentMethods> CREATOR = new Creator<DomiSDKPaymentMethods>() {
        @Override
        public DomiSDKPaymentMethods createFromParcel(Parcel in) {
            return new DomiSDKPaymentMethods(in);
        }

        @Override
        public DomiSDKPaymentMethods[] newArray(int size) {
            return new DomiSDKPaymentMethods[size];
        }
    };

    public String getType() {
        return type;
    }

    public String getPayload() {
        return payload;
    }

    public long getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getStoreItemId() {
        return storeItemId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(payload);
        dest.writeLong(price);
        dest.writeString(currency);
        dest.writeString(storeItemId);
    }

    @Override
    public String toString() {
        return "DomiSDKPaymentMethods{type='" + type + "', price=" + price + ", currency='" + currency + "'}";
    }
}
