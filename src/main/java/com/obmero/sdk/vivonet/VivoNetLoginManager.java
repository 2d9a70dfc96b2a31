package com.obmero.sdk.vivonet;

import android.app.Activity;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.AccountProvider;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * vivo account provider: the vivo union SDK signs the player in, and its open id and auth token
 * become a VIVO_NET account. One login waits at a time.
 */
public class VivoNetLoginManager extends AccountProvider<VivoNetAccount> implements VivoAccountCallback {

    private LoginCallback<VivoNetAccount> pendingCallback;

    public static VivoNetLoginManager getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void login(Activity activity, LoginCallback<VivoNetAccount> callback) {
        if (activity == null) {
            if (callback != null) {
                callback.onFail(DomiSDKError.newBuilder(4).setMessage("contextEmpty").setDomain("SDKErrorDomainSDKClient").build());
            }
            return;
        }
        pendingCallback = callback;
        VivoUnionSDK.registerAccountCallback(activity, this);
        VivoUnionSDK.login(activity);
    }

    @Override
    public void silentLogin(Activity activity, LoginCallback<VivoNetAccount> callback) {
        login(activity, callback);
    }

    @Override
    public void logout(Activity activity, LogoutCallback callback) {
        if (callback != null) {
            callback.onSucceed();
        }
    }

    @Override
    public void onVivoAccountLogin(String userName, String openId, String authToken) {
        LoginCallback<VivoNetAccount> callback = takePending();
        if (callback != null) {
            callback.onSucceed(new VivoNetAccount(openId, authToken, userName));
        }
    }

    @Override
    public void onVivoAccountLogout(int requestCode) {
        LoginCallback<VivoNetAccount> callback = takePending();
        if (callback != null) {
            callback.onFail(DomiSDKError.newBuilder(10040).setMessage("vivoAccountLogout:" + requestCode).setDomain("SDKErrorDomainSDKClient").build());
        }
    }

    @Override
    public void onVivoAccountLoginCancel() {
        LoginCallback<VivoNetAccount> callback = takePending();
        if (callback != null) {
            callback.onCancel();
        }
    }

    private LoginCallback<VivoNetAccount> takePending() {
        LoginCallback<VivoNetAccount> callback = pendingCallback;
        pendingCallback = null;
        return callback;
    }

    private static class InstanceHolder {
        static VivoNetLoginManager instance = new VivoNetLoginManager();
    }
}
