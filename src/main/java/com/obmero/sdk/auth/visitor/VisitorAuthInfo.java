/*
 * Represents a visitor account. VisitorLoginCallback passes the visitor uuid in as deviceId, so
 * getAccountId and getToken return that uuid. getAccountJson instead sends the Android id read
 * through FingerInfo.
 */
package com.obmero.sdk.auth.visitor;

import android.content.Context;

import com.base.device.FingerInfo;
import com.obmero.sdk.login.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitorAuthInfo extends Account<String> {

    private String deviceId;
    private Context context;

    public VisitorAuthInfo(Context mContext, String deviceId) {
        this.context = mContext;
        this.deviceId = deviceId;
    }

    @Override
    public JSONObject getAccountJson() {
        JSONObject jsonObject = new JSONObject();
        // This local shadows the field, so the JSON carries the freshly read Android id rather
        // than the uuid given to the constructor; it stays empty when that id is null.
        String deviceId = FingerInfo.getFinger(context).getAndroid_id(context);
        if (deviceId == null)
            return jsonObject;
        jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String getAccountId() {
        return deviceId;
    }

    @Override
    public AccountType getAccountType() {
        return AccountType.TOURIST;
    }

    @Override
    public String getDisplayName() {
        return null;
    }

    @Override
    public String getToken() {
        return deviceId;
    }

    @Override
    public String getAuthType() {
        return "TOURIST_AUTH";
    }
}
