/*
 * Receives the server's reply to a WeChat authorization code and forwards it to the manager's
 * current loginListener, reading the open id and login token from the "open_id" and "login_token"
 * entries of the result map.
 */
package com.obmero.sdk.login.wechat;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.api.command.ServerLoginCommand;

import java.util.Map;

class ServerLoginCallback implements ServerLoginCommand.ResultCallback {

    final WeChatLoginManager manager;

    ServerLoginCallback(WeChatLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        String openid = result.get("open_id");
        String login_token = result.get("login_token");
        manager.loginListener.onSucceed(
                new WeChatAuthRequest(openid, login_token,null));
    }

    @Override
    public void onFail(DomiSDKError error) {
        manager.loginListener.onFail(error);
    }}
