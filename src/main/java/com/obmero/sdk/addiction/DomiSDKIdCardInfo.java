/*
 * Deprecated holder for ID-card info parsed from a JSON object. The constructor reads only the
 * birthday string and throws JSONException when that key is missing.
 */
package com.obmero.sdk.addiction;

import com.base.IPublic;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class DomiSDKIdCardInfo implements IPublic {
    private String birthday;

    public DomiSDKIdCardInfo(JSONObject json) throws JSONException {
        birthday = json.getString("birthday");
    }

    public String getBirthday() {
        return birthday;
    }

    @Override
    public String toString() {
        return "DomiSDKIdCardInfo{" +
                "birthday='" + birthday + '\'' +
                '}';
    }
}
