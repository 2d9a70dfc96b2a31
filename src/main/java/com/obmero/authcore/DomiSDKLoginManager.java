/*
 * Turns login, linking, logout, auth-code, password-reset and session-token calls into
 * SdkTask.execute calls. Each call pairs a task class with a request built from the caller's
 * arguments and with a result adapter that holds this manager and the caller's callback. For those
 * calls the method returns before the outcome is known, and the adapter reports it later.
 * lastLoginType and fetchCurrentLinkedAccount instead answer at once from stored state without
 * starting a task. The only mutable state is the mobile-login flag, which gates loginWithMobile
 * across calls on the single shared instance.
 */
package com.obmero.authcore;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.base.IPublic;
import com.base.util.StringUtil;
import com.base.util.ui.ToastUtil;
import com.obmero.authcore.info.DomiSDKLoginResult;
import com.obmero.authcore.info.FetchLinkedAccountRequest;
import com.obmero.authcore.info.FetchLinkedAccountResult;
import com.obmero.authcore.info.LinkRequest;
import com.obmero.authcore.info.LinkResult;
import com.obmero.authcore.info.LinkWithEmailRequest;
import com.obmero.authcore.info.LinkWithMobileRequest;
import com.obmero.authcore.info.LoginWithDeviceRequest;
import com.obmero.authcore.info.LoginWithEmailRequest;
import com.obmero.authcore.info.LoginWithFacebookRequest;
import com.obmero.authcore.info.LoginWithGooglePlayGameRequest;
import com.obmero.authcore.info.LoginWithMobileRequest;
import com.obmero.authcore.info.LoginWithOppoNetRequest;
import com.obmero.authcore.info.LoginWithTwitterRequest;
import com.obmero.authcore.info.LoginWithVisitorRequest;
import com.obmero.authcore.info.LoginWithWeChatRequest;
import com.obmero.core.DomiSDKCallback;
import com.obmero.core.json.JsonBinder;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.auth.request.AccountLoginRequest;
import com.obmero.sdk.auth.request.AutoLoginRequest;
import com.obmero.sdk.auth.request.EmailAuthRequest;
import com.obmero.sdk.auth.request.MobileAuthRequest;
import com.obmero.sdk.auth.request.SessionTokenRequest;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.login.token.AccessTokenStore;
import com.obmero.sdk.command.AccountLoginCommand;
import com.obmero.sdk.command.AutoLoginAction;
import com.obmero.sdk.command.CmdLogin;
import com.obmero.sdk.command.CmdLoginDevice;
import com.obmero.sdk.command.CmdLogout;
import com.obmero.sdk.command.EmailAuthCodeCmd;
import com.obmero.sdk.command.FetchMobileAuthCodeAction;
import com.obmero.sdk.command.LinkEmailAction;
import com.obmero.sdk.command.LinkFacebookCommand;
import com.obmero.sdk.command.LinkGooglePlayGameCmd;
import com.obmero.sdk.command.LinkTwitterAction;
import com.obmero.sdk.command.LinkWeChatCommand;
import com.obmero.sdk.command.LoginWithEmailAction;
import com.obmero.sdk.command.LoginWithFacebookAction;
import com.obmero.sdk.command.LoginWithGooglePlayGameAction;
import com.obmero.sdk.command.LoginWithMobileAction;
import com.obmero.sdk.command.ModifyEmailPasswordCommand;
import com.obmero.sdk.command.ModifyMobilePasswordCommand;
import com.obmero.sdk.command.OppoLoginCommand;
import com.obmero.sdk.command.PlatformLoginCommand;
import com.obmero.sdk.command.TwitterLoginCmd;
import com.obmero.sdk.command.ValidateTokenCmd;
import com.obmero.sdk.login.Account.AccountType;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskStartInfo;

/**
 * Only one instance exists: the constructor is private, and getInstance hands out the object
 * created by the holder class below.
 */
public class DomiSDKLoginManager implements IPublic {
    /**
     * loginWithMobile sets this to true before it sends a request, and while it is true further
     * loginWithMobile calls return at once without calling their callbacks. This class only ever
     * sets it and never clears it. It is package-private, so other classes in this package can
     * reset it.
     */
    boolean mobileRepetitionClick = false;

    /**
     * The JVM loads the holder class on the first call, so the instance is created lazily and
     * exactly once through class initialization.
     */
    public static DomiSDKLoginManager getInstance() {
        return InstanceHolder.instance;
    }

    private DomiSDKLoginManager() {
    }

    private static class InstanceHolder {
        static DomiSDKLoginManager instance = new DomiSDKLoginManager();
    }


    /**
     * Maps the type stored by LoginManager to the public enum. It returns null when no type is
     * stored or its name is blank, and otherwise returns DomiSDKAccountType.parse of that name.
     */
    public DomiSDKAccountType lastLoginType(Context context) {
        String value;
        AccountType accountType = LoginManager.getInstance().getLastLoginType(context);
        if (accountType == null) {
            value = null;
        } else {
            value = accountType.getName();
        }
        if (StringUtil.isBlank(value)) {
            return null;
        }
        return DomiSDKAccountType.parse(value);
    }

    public void logout(Context context, DomiSDKCallback<String> callback) {
        // CmdLogout gets only the context, and LogoutCallback passes the task's String data to the
        // caller unchanged.
        SdkTask.execute(CmdLogout.class, new TaskStartInfo(context), new LogoutCallback(this, callback));
    }

    public void loginWithVisitor(Context context, LoginWithVisitorRequest request, DomiSDKCallback<DomiSDKLoginResult> callback) {
        // A null request means createAccount false and no activation code. Each third-party login
        // below uses the same defaulting and differs only in its task class and result adapter.
        boolean createAccount = request != null && request.isCreateAccount();
        String activeCode = request == null ? null : request.getActiveCode();
        SdkTask.execute(AccountLoginCommand.class, new AccountLoginRequest(context, createAccount, activeCode), new VisitorLoginCallback(this, callback));
    }

    public void loginWithFacebook(Context context, LoginWithFacebookRequest request, DomiSDKCallback<DomiSDKLoginResult> callback) {
        boolean createAccount = request != null && request.isCreateAccount();
        String activeCode = request == null ? null : request.getActiveCode();
        SdkTask.execute(LoginWithFacebookAction.class, new AccountLoginRequest(context, createAccount, activeCode), new LoginResultListener(this, callback));
    }

    public void loginWithGooglePlayGame(Context context, LoginWithGooglePlayGameRequest request, DomiSDKCallback<DomiSDKLoginResult> callback) {
        boolean createAccount = request != null && request.isCreateAccount();
        String activeCode = request == null ? null : request.getActiveCode();
        SdkTask.execute(LoginWithGooglePlayGameAction.class, new AccountLoginRequest(context, createAccount, activeCode), new GooglePlayLoginCallback(this, callback));
    }

    public void loginWithTwitter(Context context, LoginWithTwitterRequest request, DomiSDKCallback<DomiSDKLoginResult> callback) {
        boolean createAccount = request != null && request.isCreateAccount();
        String activeCode = request == null ? null : request.getActiveCode();
        SdkTask.execute(TwitterLoginCmd.class, new AccountLoginRequest(context, createAccount, activeCode), new LoginResultObserver(this, callback));
    }

    public void loginWithDevice(Context context, LoginWithDeviceRequest request, DomiSDKCallback<DomiSDKLoginResult> callback) {
        boolean createAccount = request != null && request.isCreateAccount();
        String activeCode = request == null ? null : request.getActiveCode();
        SdkTask.execute(CmdLoginDevice.class, new AccountLoginRequest(context, createAccount, activeCode), new LoginResultDispatcher(this, callback));
    }

    public void loginWithOppoNet(Context context, LoginWithOppoNetRequest request, DomiSDKCallback<DomiSDKLoginResult> callback) {
        boolean createAccount = request != null && request.isCreateAccount();
        String activeCode = request == null ? null : request.getActiveCode();
        SdkTask.execute(OppoLoginCommand.class, new AccountLoginRequest(context, createAccount, activeCode), new LoginResultReceiver(this, callback));
    }

    public void loginWithWeChat(Context context, LoginWithWeChatRequest request, DomiSDKCallback<DomiSDKLoginResult> callback) {
        boolean createAccount = request != null && request.isCreateAccount();
        String activeCode = request == null ? null : request.getActiveCode();
        SdkTask.execute(CmdLogin.class, new AccountLoginRequest(context, createAccount, activeCode), new LoginResultHandler(this, callback));
    }

    /**
     * Email login requests account creation exactly when the request carries a non-blank
     * verification code.
     */
    public void loginWithEmail(Context context, LoginWithEmailRequest request, DomiSDKCallback<DomiSDKLoginResult> callback) {
        boolean createAccount = false;
        EmailAuthRequest emailRequest;
        if (request != null) {
            // A blank code is reset to null on the caller's own request object, so the check below
            // sees only real codes. For example, a code of "  " becomes null and createAccount
            // stays false, while "123456" sets it to true.
            if (StringUtil.isBlank(request.getCode())) {
                request.setCode(null);
            }
            if (request.getCode() != null) {
                createAccount = true;
            }
            emailRequest = new EmailAuthRequest(context, createAccount, request.getActiveCode(), request.getEmail());
            emailRequest.setCode(request.getCode());
            emailRequest.setPassword(request.getPassword());
        } else {
            // With no request, the task receives a request with no context-specific email, code,
            // password or activation code.
            emailRequest = new EmailAuthRequest(context, false, null, null);
        }
        SdkTask.execute(LoginWithEmailAction.class, emailRequest, new EmailLoginCallback(this, callback));
    }

    public void loginWithMobile(Context context, LoginWithMobileRequest request, DomiSDKCallback<DomiSDKLoginResult> callback) {
        // Ignore repeated mobile login requests
        if (mobileRepetitionClick)
            return;
        // The flag is raised before the request is built, so a call with a null request also
        // blocks later calls.
        mobileRepetitionClick = true;

        MobileAuthRequest mobileAuthRequest;
        if (request != null) {
            // Unlike email login, createAccount is taken from the caller's request and not from
            // whether a code is present. The selection code goes into the request's secondary
            // field.
            mobileAuthRequest = new MobileAuthRequest(context, request.isCreateAccount(), request.getPhoneNumber(), request.getActiveCode());
            mobileAuthRequest.setCode(request.getCode());
            mobileAuthRequest.setSecondary(request.getSelCode());
            mobileAuthRequest.setOneClickLogin(request.getIsOneClickLogin());
        } else {
            mobileAuthRequest = new MobileAuthRequest(context, false, null, null);
        }
        SdkTask.execute(LoginWithMobileAction.class, mobileAuthRequest, new MobileLoginResultHandler(this, callback));
    }

    public void autoLoginAndLink(Activity activity, DomiSDKCallback<DomiSDKLoginResult> callback) {
        // Passes DomiSDKAccountType.Unknow, whereas the priority variants below pass Facebook,
        // Google or WeChat.
        autoLoginAndLink(activity, DomiSDKAccountType.Unknow, callback);
    }

    public void autoLoginAndLinkWithFacebookPriority(Activity activity, DomiSDKCallback<DomiSDKLoginResult> callback) {
        Log.i("LManager", "autoLoginAndLinkWithFacebookPriority");
        autoLoginAndLink(activity, DomiSDKAccountType.Facebook, callback);
    }

    public void autoLoginAndLinkWithGooglePlayPriority(Activity activity, DomiSDKCallback<DomiSDKLoginResult> callback) {
        Log.i("LManager", "autoLoginAndLinkWithGooglePlayPriority");
        autoLoginAndLink(activity, DomiSDKAccountType.Google, callback);
    }

    public void autoLoginAndLinkWithWeChatPriority(Activity activity, DomiSDKCallback<DomiSDKLoginResult> callback) {
        Log.i("LManager", "autoLoginAndLinkWithWeChatPriority");
        autoLoginAndLink(activity, DomiSDKAccountType.WeChat, callback);
    }

    public void autoLoginAndLink(Activity activity, DomiSDKAccountType type, DomiSDKCallback<DomiSDKLoginResult> callback) {
        // The type's name is set on the AutoLoginRequest for AutoLoginAction. A null type throws
        // NullPointerException here, before any task starts.
        SdkTask.execute(AutoLoginAction.class, new AutoLoginRequest(activity).setAccountType(type.getName()), new LoginFailureFirstCallback(this, callback));
    }

    /**
     * Answers on the calling thread from the token in AccessTokenStore. If a token exists, a new
     * DomiSDKLinkedAccount is filled from it by JsonBinder.bind and returned as success. If none
     * exists, the callback receives failure code 10021 with the message "notLogin".
     */
    public void fetchCurrentLinkedAccount(Context context, FetchLinkedAccountRequest request, DomiSDKCallback<FetchLinkedAccountResult> callback) {
        AccessTokenStore tokenStore = AccessTokenStore.getInstance(context);
        AccessToken2 token = tokenStore.getAccessToken();
        if (token != null) {
            DomiSDKLinkedAccount account = new DomiSDKLinkedAccount();
            JsonBinder.bind(account, token);
            callback.success(new FetchLinkedAccountResult(account));
        } else {
            callback.failure(DomiSDKError.newBuilder(10021).withMessage("notLogin").build());
        }
    }

    public void fetchCurrentLinkedAccount(Context context, DomiSDKCallback<FetchLinkedAccountResult> callback) {
        // Delegates with a null request.
        this.fetchCurrentLinkedAccount(context, null, callback);
    }

    public void fetchMobileAuthCode(Context context, String mobile, DomiSDKCallback<String> callback) {
        // Sends the number with createAccount false and no activation code, and TokenResultHandler
        // reports the String result.
        MobileAuthRequest request = new MobileAuthRequest(context, false, mobile, null);
        SdkTask.execute(FetchMobileAuthCodeAction.class, request, new TokenResultHandler(this, callback));
    }

    public void fetchEmailAuthCode(String email, DomiSDKCallback<String> callback) {
        // The EmailAuthRequest is built with a null context, because this method takes none.
        EmailAuthRequest emailAuthRequest = new EmailAuthRequest(null, false, null, email);
        SdkTask.execute(EmailAuthCodeCmd.class, emailAuthRequest, new EmailAuthCodeCallback(this, callback));
    }

    /**
     * The parameter order here is (email, newPassword, code), while the mobile variant below takes
     * (mobile, code, newPassword), so callers must not swap them. The caller receives the literal
     * "success" and not the task's data.
     */
    public void resetPasswordWithEmail(Context context, String email, String newPassword, String code, DomiSDKCallback<String> callback) {
        EmailAuthRequest request = new EmailAuthRequest(context, false, null, email);
        request.setPassword(newPassword);
        request.setCode(code);
        SdkTask.execute(ModifyEmailPasswordCommand.class, request, new ResetPasswordCallback(this, callback));
    }

    public void resetPasswordWithMobile(Context context, String mobile, String code, String newPassword, DomiSDKCallback<String> callback) {
        // Accepts 6 to 16 non-whitespace characters that are not all letters, not all digits and
        // not all symbols or underscores. For example, "abc123" passes, while "abcdef", "123456"
        // and "ab 12c" fail.
        String pattern = "^(?![A-Za-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{6,16}$";
        if (!newPassword.matches(pattern)) {
            // On a bad format a centered toast is shown and the method returns, and the callback
            // gets neither success nor failure.
            ToastUtil.center("密码格式不正确，请重新设置", context);
            return;
        }
        MobileAuthRequest request = new MobileAuthRequest(context, false, mobile, null);
        request.setCode(code);
        // The new password travels in the request's secondary field, the same field
        // loginWithMobile uses for the selection code.
        request.setSecondary(newPassword);
        SdkTask.execute(ModifyMobilePasswordCommand.class, request, new TokenResultListener2(this, callback));
    }


    public void verifySessionToken(Context context, String sessionToken, DomiSDKCallback<String> callback) {
        // ValidateTokenCmd receives the token in a SessionTokenRequest, and SessionTokenCallback
        // passes its String result through unchanged.
        SessionTokenRequest request = new SessionTokenRequest(context, sessionToken);
        SdkTask.execute(ValidateTokenCmd.class, request, new SessionTokenCallback(this, callback));
    }

    public void linkFacebook(Context context, DomiSDKCallback<LinkResult> callback) {
        // The two-argument link methods delegate with a null LinkRequest. Each link task receives
        // only a TaskStartInfo built from the context.
        linkFacebook(context, null, callback);
    }

    public void linkFacebook(Context context, LinkRequest request, DomiSDKCallback<LinkResult> callback) {
        SdkTask.execute(LinkFacebookCommand.class, new TaskStartInfo(context), new FacebookLinkCallback(this, callback));
    }

    public void linkGooglePlayGame(Context context, DomiSDKCallback<LinkResult> callback) {
        linkGooglePlayGame(context, null, callback);
    }

    public void linkGooglePlayGame(Context context, LinkRequest request, DomiSDKCallback<LinkResult> callback) {
        SdkTask.execute(LinkGooglePlayGameCmd.class, new TaskStartInfo(context), new GooglePlayLinkCallback(this, callback));
    }

    public void linkWeChat(Context context, DomiSDKCallback<LinkResult> callback) {
        linkWeChat(context, null, callback);
    }

    public void linkWeChat(Context context, LinkRequest request, DomiSDKCallback<LinkResult> callback) {
        SdkTask.execute(LinkWeChatCommand.class, new TaskStartInfo(context), new WeChatLinkCallback(this, callback));
    }

    public void linkTwitter(Context context, DomiSDKCallback<LinkResult> callback) {
        linkTwitter(context, null, callback);
    }

    public void linkTwitter(Context context, LinkRequest request, DomiSDKCallback<LinkResult> callback) {
        SdkTask.execute(LinkTwitterAction.class, new TaskStartInfo(context), new TwitterLinkCallback(this, callback));
    }

    public void linkEmail(Context context, LinkWithEmailRequest request, DomiSDKCallback<LinkResult> callback) {
        boolean createAccount = false;
        EmailAuthRequest emailRequest;
        if (request != null) {
            // Unlike loginWithEmail, a blank code is not reset to null here, so an empty string
            // still counts as present and sets createAccount. No activation code is sent.
            if (request.getCode() != null) {
                createAccount = true;
            }
            emailRequest = new EmailAuthRequest(context, createAccount, null, request.getEmail());
            emailRequest.setPassword(request.getPassword());
            emailRequest.setCode(request.getCode());
        } else {
            emailRequest = new EmailAuthRequest(context, false, null, null);
        }
        SdkTask.execute(LinkEmailAction.class, emailRequest, new EmailLinkCallback(this, callback));
    }

    public void linkMobile(Context context, LinkWithMobileRequest request, DomiSDKCallback<LinkResult> callback) {
        MobileAuthRequest mobileRequest;
        if (request != null) {
            // Mobile linking runs PlatformLoginCommand with createAccount true whenever a code is
            // given, and it sends no activation code.
            mobileRequest = new MobileAuthRequest(context, request.getCode() != null, request.getPhoneNumber(), null);
            mobileRequest.setCode(request.getCode());
        } else {
            mobileRequest = new MobileAuthRequest(context, false, null, null);
        }
        SdkTask.execute(PlatformLoginCommand.class, mobileRequest, new MobileLinkCallback(this, callback));
    }

}
