/*
 * Keeps the phone login settings in a process-wide instance set by configure and turns them into
 * MobileAuthRequest results for the account layer. login either answers at once with the stored
 * phone credentials or, when one-click is armed, decrypts the gateway SDK key, sets up
 * PhoneNumberAuthHelper with a new MobileTokenListener and requests a token that arrives
 * asynchronously through that listener. The listener writes the token back into accessToken, which
 * silentLogin then replays. configure must run before getInstance returns anything non-null.
 */
package com.obmero.sdk.mobile;

import android.app.Activity;

import com.base.util.StringUtil;
import com.base.util.encrypt.AESencryptUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.config.SdkInfo;
import com.obmero.sdk.login.AccountProvider;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;

/**
 * Mobile登录
 */
public class MobileLoginClient extends AccountProvider<MobileAuthRequest> {

    private String phone;
    private String password;

    private boolean codeLogin;

    private boolean oneClick;

    /**
     * Null until the first configure call; later calls update this object's fields rather than
     * replacing it.
     */
    private static MobileLoginClient instance;

    private MobileLoginClient(String phone, String password, boolean codeLogin,boolean oneClick) {

        this.phone = phone;
        this.password = password;
        this.codeLogin = codeLogin;
        this.oneClick = oneClick;
    }


    private TokenResultListener listener;
    /**
     * Package-visible so MobileTokenListener and the quit-page tasks can reach the same helper.
     */
    PhoneNumberAuthHelper authHelper;
    /**
     * Set by MobileTokenListener when a token arrives and cleared by configure, so a new
     * configuration starts without an earlier one-click token.
     */
    String accessToken;


    @Override
    public void login(Activity activity, LoginCallback<MobileAuthRequest> callback) {
        DomiSDKEvents.logSDKInfo("SDK_MobileLogin", new NonSilentParams(this),new DomiSDKModuleInfo("sdk", "login"));
        if (callback != null) {
            if (oneClick) {
                // Cleared before the attempt, so one-click runs once per configure and stays off
                // even if this attempt fails; a later login takes the stored phone path unless
                // configure sets the flag again.
                oneClick = false;
                try {
                    String sdk_info = SdkInfo.getString(SdkInfo.InfoKey.KEY_MOBILE_ATAUTH,activity);

                    // An empty key means one-click is not configured; fail with 101001 before
                    // touching the helper.
                    if (StringUtil.isNullOrEmpty(sdk_info)){
                        callback.onFail(DomiSDKError.newBuilder(101001).setMessage("SDK does not integrate one-click login").build());
                        return;
                    }
                    AESencryptUtil aes = new AESencryptUtil("YOUR_AES_KEY_16B");
                    sdk_info = aes.decrypt(sdk_info);
                    if (listener != null) {
                        listener = null;
                    }
                    if (authHelper != null) {
                        authHelper = null;
                    }

                    // A new listener is built for each attempt with this caller's callback, so
                    // token results reach the caller who started this attempt.
                    authHelper = PhoneNumberAuthHelper.getInstance(activity, listener = new MobileTokenListener(this,callback));
                    authHelper.getReporter().setLoggerEnable(true);
                    authHelper.setAuthSDKInfo(sdk_info);
                    authHelper = PhoneNumberAuthHelper.getInstance(activity.getApplicationContext(), listener);
                    authHelper.removeAuthRegisterXmlConfig();
                    authHelper.removeAuthRegisterViewConfig();
                    AuthUIConfig uiConfig = new AuthUIConfig.Builder()
                            .setSwitchAccHidden(true)
                            .setStatusBarHidden(true).create();
                    authHelper.setAuthUIConfig(uiConfig);

                    // Requests the token with a 5000 ms timeout; the outcome is delivered later to
                    // MobileTokenListener, not returned here.
                    authHelper.getLoginToken(activity, 5000);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(DomiSDKError.newBuilder(101001).setMessage("One-click login failed: " + e.getMessage()).build());
                }

            } else {
                // No network work on this path: the configured phone and password or code are
                // handed straight back.
                callback.onSucceed(new MobileAuthRequest(phone, password, codeLogin,null));
            }
        }
    }

    @Override
    public void logout(Activity activity, LogoutCallback callback) {
        DomiSDKEvents.logSDKInfo("SDK_MobileLogout", new DomiSDKModuleInfo("sdk", "login"));
        if (callback != null) {
            callback.onSucceed();
        }
    }

    @Override
    public void silentLogin(Activity activity, LoginCallback<MobileAuthRequest> callback) {
        DomiSDKEvents.logSDKInfo("SDK_MobileLogin", new SilentParams(this),new DomiSDKModuleInfo("sdk", "login"));
        if (callback != null) {
            // A token saved by an earlier one-click success is replayed as a one-click request.
            if (oneClick || accessToken != null) {
                callback.onSucceed(new MobileAuthRequest(null, null,false,accessToken));
            }else {
                callback.onSucceed(new MobileAuthRequest(phone, password, codeLogin,null));
            }
        }
    }


    /**
     * The first call creates the shared instance; later calls overwrite all four settings and drop
     * any saved access token.
     */
    public static void configure(String phone, String password, boolean codeLogin,boolean oneClick) {
        MobileLoginClient existMobile = MobileLoginClient.getInstance();
        if (existMobile == null) {
            instance = new MobileLoginClient(phone, password, codeLogin, oneClick);
        } else {
            existMobile.phone = phone;
            existMobile.password = password;
            existMobile.codeLogin = codeLogin;
            existMobile.oneClick = oneClick;
            existMobile.accessToken = null;
        }
    }

    public static MobileLoginClient getInstance() {
        return instance;
    }

}
