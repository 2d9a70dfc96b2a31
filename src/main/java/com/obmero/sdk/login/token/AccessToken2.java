package com.obmero.sdk.login.token;

import com.obmero.sdk.login.Account;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game account the SDK server returns on login: account id, session token, the linked
 * third-party accounts ("link_accounts") and the relogin info. It keeps the server's JSON, which
 * the public views bind from.
 */
public class AccessToken2 {

    private final JSONObject json;

    private AccessToken2(JSONObject json) {
        this.json = json;
    }

    /** Builds a token from the login data (a JSON object or its text); null when it has no account id or session token. */
    public static AccessToken2 parse(Object data) {
        try {
            JSONObject object = data == null ? null : new JSONObject(data.toString());
            if (object == null || object.optString("game_account_id", "").isEmpty()
                    || object.optString("session_token", "").isEmpty()) {
                return null;
            }
            return new AccessToken2(object);
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONObject toJson() {
        return json;
    }

    public String getAccountId() {
        return json.optString("game_account_id", null);
    }

    public String getSessionToken() {
        return json.optString("session_token", null);
    }

    public String getCharacterId() {
        return json.optString("character_id", null);
    }

    /** Account id and linked types, without the session or relogin secrets (for logs). */
    public String getDescription() {
        StringBuilder types = new StringBuilder();
        JSONArray linked = linkedAccounts();
        for (int i = 0; i < linked.length(); i++) {
            JSONObject account = linked.optJSONObject(i);
            if (account != null) {
                types.append(types.length() == 0 ? "" : ",").append(account.optString("type"));
            }
        }
        return "AccessToken2{game_account_id=" + getAccountId() + ", link_accounts=[" + types + "]}";
    }

    public boolean hasAccountType(Account.AccountType accountType) {
        return findLinked(accountType) != null;
    }

    public boolean hasAccountId(String accountId) {
        JSONArray linked = linkedAccounts();
        for (int i = 0; i < linked.length(); i++) {
            JSONObject account = linked.optJSONObject(i);
            if (account != null && account.optString("id", "").equals(accountId)) {
                return true;
            }
        }
        return false;
    }

    /** Records a newly bound account among the linked ones, replacing one of the same type. */
    public void updateAccount(Account account) {
        if (account == null) {
            return;
        }
        try {
            JSONObject linked = findLinked(account.getAccountType());
            if (linked == null) {
                linked = new JSONObject();
                linkedAccounts().put(linked);
            }
            linked.put("type", account.getAccountTypeName());
            linked.put("id", account.getAccountId() == null ? "" : account.getAccountId());
            linked.put("nickname", account.getDisplayName() == null ? "" : account.getDisplayName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** How to log this account in again without its provider, or null when the server gave none. */
    public ReloginInfo getReloginInfo() {
        JSONObject relogin = json.optJSONObject("relogin_info");
        return relogin == null ? null : new ReloginInfo(relogin);
    }

    private JSONObject findLinked(Account.AccountType accountType) {
        if (accountType == null) {
            return null;
        }
        JSONArray linked = linkedAccounts();
        for (int i = 0; i < linked.length(); i++) {
            JSONObject account = linked.optJSONObject(i);
            if (account != null && accountType.getName().equals(account.optString("type"))) {
                return account;
            }
        }
        return null;
    }

    private JSONArray linkedAccounts() {
        JSONArray linked = json.optJSONArray("link_accounts");
        if (linked == null) {
            linked = new JSONArray();
            try {
                json.put("link_accounts", linked);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return linked;
    }

    public static class ReloginInfo {
        private final JSONObject json;

        ReloginInfo(JSONObject json) {
            this.json = json;
        }

        public String getReloginToken() {
            return json.optString("relogin_token", null);
        }

        public String getAccountId() {
            return json.optString("id", null);
        }

        public Account.AccountType getAccountType() {
            return Account.AccountType.fromName(json.optString("type", null));
        }
    }
}
