/*
 * Holds the third-party accounts linked to a game account, filled from the link_accounts array of
 * a JSON object and looked up by account type.
 */
package com.obmero.authcore;

import com.base.IPublic;
import com.obmero.core.json.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DomiSDKLinkedAccount implements JsonParser, IPublic {
    List<DomiSDKThirdPartyAccount> accounts = new ArrayList<DomiSDKThirdPartyAccount>();

    /**
     * Returns the first account whose type is the same instance as type, or null. Identity works
     * because types come from DomiSDKAccountType.parse, which returns shared constants.
     */
    public DomiSDKThirdPartyAccount getAccountWithType(DomiSDKAccountType type){
        if (type != null && accounts != null) {
            Iterator<DomiSDKThirdPartyAccount> iterator = accounts.iterator();
            while (iterator.hasNext()){
                DomiSDKThirdPartyAccount tp = iterator.next();
                if (tp.getType() == type) {
                    return tp;
                }
            }
        }
        return null;
    }

    /**
     * Null JSON keeps the current list. Otherwise a new list is built and swapped in at the end,
     * so a missing or non-array link_accounts empties the accounts.
     */
    @Override
    public void onGetData(JSONObject jsonObject, Map<String, Object> map) {
        if (jsonObject == null) return;
        JSONArray linkedAccounts = jsonObject.optJSONArray("link_accounts");
        List<DomiSDKThirdPartyAccount> tpAccounts = new ArrayList<DomiSDKThirdPartyAccount>();
        if (linkedAccounts != null) {
            int count = linkedAccounts.length();
            for (int i = 0 ;i < count ;i ++) {
                Object o = linkedAccounts.opt(i);
                // Elements that are not JSON objects are skipped. Missing string fields become
                // empty, and an unrecognized type becomes Unknow.
                if (o == null || !(o instanceof JSONObject)) continue;
                DomiSDKThirdPartyAccount account = new DomiSDKThirdPartyAccount();
                JSONObject jsonObject1 = (JSONObject)o;
                account.type     = DomiSDKAccountType.parse(jsonObject1.optString("type",""));
                account.id       = jsonObject1.optString("id","");
                account.nickname = jsonObject1.optString("nickname","");
                account.avatar   = jsonObject1.optString("avatar","");
                tpAccounts.add(account);
            }
        }
        this.accounts = tpAccounts;
    }
}
