/*
 * Describes the four values a login request needs from an account: auth type, account id, account
 * type and a JSON payload; Account and ReloginAccount implement it.
 */
package com.obmero.sdk.login;

import org.json.JSONObject;

/**
 * 用于登录的信息
 */
public interface AccountInfo {

    String getAuthType();
    String getAccountId();
    Account.AccountType getAccountType();
    JSONObject getAccountJson();
}
