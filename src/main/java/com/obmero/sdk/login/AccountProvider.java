/*
 * Sets the contract for a channel's login source. login, silentLogin and logout each take an
 * Activity and report back through the nested callbacks, and LoginCallback carries the channel's
 * own Account subtype on success.
 */
package com.obmero.sdk.login;

import android.app.Activity;

import com.obmero.core.info.DomiSDKError;

public abstract class AccountProvider<AdditionAccount extends Account> {

    public abstract void login(Activity activity, LoginCallback<AdditionAccount> callback);
    public abstract void silentLogin(Activity activity, LoginCallback<AdditionAccount> callback);
    public abstract void logout(Activity activity, LogoutCallback callback);

    /**
     * AdditionLoginCallback sends a success on to the SDK server login, and
     * BindAdditionAccountCallback sends it to the server bind.
     */
    public interface LoginCallback<AdditionAccount extends Account> {

        // 登录成功
        void onSucceed(AdditionAccount addtionAccount);
        // 调用者取消
        void onCancel();
        // 登录失败
        void onFail(DomiSDKError error);
    }

    public interface LogoutCallback {

        void onSucceed();
        void onFail(DomiSDKError error);
    }
}
