/*
 * Coordinates login and account binding: it keeps a map from account-type name to provider, built
 * once in the singleton's constructor, and routes each request to the provider for that type. A
 * login starts at startLogin or its phone and device shortcuts, which log attribution and
 * retention events and run AdditionAccountLoginTask; the task calls loginAdditionAccount, which
 * asks the provider to authenticate and hands the outcome to AdditionLoginCallback. The SDK-server
 * login and bind requests are built separately, in loginSdkServerInternal and
 * bindAccountAtSdkServer, as timestamped JSON bodies sent asynchronously. Relogin works from the
 * last stored token and binding requires a current one. The in-memory current account, the
 * registered listeners and the stored preferences are the state shared across calls.
 */
package com.obmero.sdk.login;

import android.app.Activity;
import android.content.Context;

import com.base.id.Puid;
import com.base.network.HeaderManager;
import com.base.util.LogUtil;
import com.base.util.StringUtil;
import com.base.util.WebUtil;
import com.base.util.io.PreferencesUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.base.AppsFlyerHelper;
import com.obmero.sdk.login.Account.AccountType;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.login.token.AccessTokenStore;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.api.BindAccountApi;
import com.obmero.sdk.net.api.LoginAccountApi;
import com.obmero.sdk.auth.twitter.TwitterLoginManager;
import com.obmero.sdk.auth.visitor.VisitorLoginManager;
import com.obmero.sdk.emaillogin.EmailLoginModule;
import com.obmero.sdk.facebooklogin.FacebookLoginModule;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.SingleTask;
import com.obmero.sdk.task.TaskStartInfo;
import com.obmero.sdk.googlelogin.GoogleLoginManager;
import com.obmero.sdk.mobile.MobileLoginClient;
import com.obmero.sdk.oppo.OppoLoginClient;
import com.obmero.sdk.vivonet.VivoNetLoginManager;
import com.obmero.sdk.login.wechat.WeChatLoginManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager
{
    /**
     * Preference file and key for the last login type; saveLastLoginType writes the type's
     * getName() here and getLastLoginType maps it back through AccountType.fromName.
     */
    private final String PREF_LAST_LOGIN_TYPE = "PrefLastLoginType";
    private final String KEY_LAST_LOGIN_TYPE = "lastLoginType";
    /**
     * Preference file for the retention state below: two target dates stored as yyyyMMdd strings
     * on the first login, and two flags that stop each retention event from being logged more than
     * once.
     */
    private static final String PREF_LOGIN_PRE = "login_pre";


    private static final String KEY_FIRST_LOGIN_NEXT_TWO_DATE = "first_login_next_two_date";
    private static final String KEY_FIRST_LOGIN_NEXT_SEVEN_DATE = "first_login_next_seven_date";
    private static final String KEY_FINISH_TWO_RETENTION = "finish_two_retention";
    private static final String KEY_FINISH_SEVEN_RETENTION = "finish_seven_retention";


    /**
     * Plain ArrayList: addListener does not check for duplicates, so a listener added twice is
     * notified twice, and removeListener drops only its first occurrence.
     */
    private List<LoginListener> listeners = new ArrayList();

    /**
     * Holder idiom: the JVM initializes this class, and so builds the single LoginManager and its
     * provider map, on the first getInstance call and only once.
     */
    private static class LoginManagerHolder
    {
        static LoginManager instance = new LoginManager();
    }

    /**
     * Listeners run in registration order on the calling thread, over a copy of the list, so a
     * listener may add or remove listeners from onLoginFinished.
     */
    final void notifyListeners()
    {
        if (this.listeners.size() > 0) {
            Iterator iterator = new ArrayList(this.listeners).iterator();

            while (iterator.hasNext()) {
                LoginManager.LoginListener listener = (LoginManager.LoginListener) iterator.next();
                listener.onLoginFinished();
            }
        }

    }

    /**
     * Held only in memory; in this class it changes only through setCurrentAccount, while stored
     * tokens are read from AccessTokenStore.
     */
    AccessToken2 currentAccount = null;
    /**
     * Keyed by AccountType.getName(); filled only in the constructor and read only by
     * findProvider.
     */
    private Map<String, LoginManager.LoginProvider> providers = new HashMap();

    // Every nested class is instantiated reflectively by the constructor and registered by its account type.
    static class LoginProviders {

        /**
         * Registers the TOURIST type, served by the visitor login manager.
         */
        static class WeChatProviderEntry implements LoginManager.LoginProvider {
            WeChatProviderEntry() {
            }

            @Override
            public Account.AccountType getAccountType() {
                return AccountType.TOURIST;
            }

            @Override
            public AccountProvider getProvider() {
                VisitorLoginManager client = VisitorLoginManager.getInstance();
                return client;
            }
        }

        static class EmailProviderEntry implements LoginManager.LoginProvider {
            EmailProviderEntry() {
            }

            @Override
            public Account.AccountType getAccountType() {
                return AccountType.EMAIL;
            }

            @Override
            public AccountProvider getProvider() {
                EmailLoginModule client = EmailLoginModule.getInstance();
                return client;
            }
        }

        static class MobileProviderEntry implements LoginManager.LoginProvider {
            MobileProviderEntry() {
            }

            @Override
            public Account.AccountType getAccountType() {
                return Account.AccountType.MOBILE;
            }

            @Override
            public AccountProvider getProvider() {
                MobileLoginClient client = MobileLoginClient.getInstance();
                return client;
            }
        }

        static class TwitterProviderEntry implements LoginManager.LoginProvider {
            TwitterProviderEntry() {
            }

            @Override
            public Account.AccountType getAccountType() {
                return Account.AccountType.TWITTER;
            }

            @Override
            public AccountProvider getProvider() {
                TwitterLoginManager client = TwitterLoginManager.getInstance();
                return client;
            }
        }

        static class FacebookProviderEntry implements LoginManager.LoginProvider {
            FacebookProviderEntry() {
            }

            @Override
            public Account.AccountType getAccountType() {
                return AccountType.FACEBOOK;
            }

            @Override
            public AccountProvider getProvider() {
                FacebookLoginModule client = FacebookLoginModule.getInstance();
                return client;
            }
        }

        static class WeChatLoginProviderEntry implements LoginManager.LoginProvider {
            WeChatLoginProviderEntry() {
            }

            @Override
            public Account.AccountType getAccountType() {
                return Account.AccountType.WECHAT;
            }

            @Override
            public AccountProvider getProvider() {
                WeChatLoginManager client = WeChatLoginManager.getInstance();
                return client;
            }
        }

        static class DeviceProviderEntry implements LoginManager.LoginProvider {
            DeviceProviderEntry() {
            }

            @Override
            public Account.AccountType getAccountType() {
                return AccountType.DEVICE;
            }

            @Override
            public AccountProvider getProvider() {
                // A new LoginHelper is created on each lookup; it has no fields, so instances are
                // interchangeable.
                LoginHelper client = new LoginHelper();
                return client;
            }
        }

        static class VivoNetProviderEntry implements LoginManager.LoginProvider {
            VivoNetProviderEntry() {
            }

            @Override
            public Account.AccountType getAccountType() {
                return Account.AccountType.VIVO_NET;
            }

            @Override
            public AccountProvider getProvider() {
                VivoNetLoginManager client = VivoNetLoginManager.getInstance();
                return client;
            }
        }

        static class OppoNetProviderEntry implements LoginManager.LoginProvider {
            OppoNetProviderEntry() {
            }

            @Override
            public Account.AccountType getAccountType() {
                return AccountType.OPPO_NET;
            }

            @Override
            public AccountProvider getProvider() {
                OppoLoginClient client = OppoLoginClient.getInstance();
                return client;
            }
        }

        static class GooglePlayGameProviderEntry implements LoginManager.LoginProvider {
            GooglePlayGameProviderEntry() {
            }

            @Override
            public Account.AccountType getAccountType() {
                return Account.AccountType.GOOGLE_PLAY_GAME;
            }

            @Override
            public AccountProvider getProvider() {
                GoogleLoginManager client = GoogleLoginManager.getInstance();
                return client;
            }
        }
    }

    /**
     * Task run by startLogin through SdkTask; its only work is forwarding the stored parameters to
     * loginAdditionAccount.
     */
    public static class AdditionAccountLoginTask extends SingleTask<LoginManager.AdditionAccountLoginParams, AccessToken2> {
        public AdditionAccountLoginTask() {
        }

        @Override
        protected void onStart(LoginManager.AdditionAccountLoginParams params, TaskCompletion callback) {
            // The cast relies on the context being the Activity given to
            // AdditionAccountLoginParams; the login result goes to a LoginCallbackAdapter built
            // from this task and its completion.
            LoginManager.getInstance().loginAdditionAccount((Activity)params.getContext(), params.getAccountType(), params.isCreateAccount(), params.getLoginId(), new LoginCallbackAdapter(this, callback));
        }

        @Override
        public String getTaskName() {
            return "LoginAdditionAccountTask";
        }
    }
    /**
     * Account provider for the DEVICE type: it authenticates nothing and reports the device id
     * from Puid as the account.
     */
    static class LoginHelper extends AccountProvider<LoginManager.DeviceLoginInfo> {
        LoginHelper() {
        }

        @Override
        public void login(Activity callerActivity, AccountProvider.LoginCallback<DeviceLoginInfo> cb) {
            DomiSDKEvents.logSDKInfo("SDK_DeviceLogin", new ReloginParams(this), new DomiSDKModuleInfo("sdk", "login"));
            // The event is logged first, so it is recorded even with a null callback; the call
            // then succeeds synchronously and never reports cancel or failure.
            if(cb != null) {
                cb.onSucceed(new DeviceLoginInfo(Puid.getPuid(callerActivity)));
            }

        }

        @Override
        public void silentLogin(Activity callerActivity, AccountProvider.LoginCallback<DeviceLoginInfo> cb) {
            // Same result as login; only the logged parameter map differs, SilentLoginParams
            // instead of ReloginParams.
            DomiSDKEvents.logSDKInfo("SDK_DeviceLogin", new SilentLoginParams(this), new DomiSDKModuleInfo("sdk", "login"));
            if(cb != null) {
                cb.onSucceed(new DeviceLoginInfo(Puid.getPuid(callerActivity)));
            }

        }

        @Override
        public void logout(Activity callerActivity, AccountProvider.LogoutCallback cb) {
            // Device logout has nothing to clear, so it only logs the event and reports success.
            DomiSDKEvents.logSDKInfo("SDK_DeviceLogout", new DomiSDKModuleInfo("sdk", "login"));
            if(cb != null) {
                cb.onSucceed();
            }

        }
    }

    /**
     * Implemented by every nested class of LoginProviders; the constructor calls getAccountType
     * once for the map key, while getProvider runs on each findProvider lookup.
     */
    interface LoginProvider {
        Account.AccountType getAccountType();

        AccountProvider getProvider();
    }
    /**
     * Task input for AdditionAccountLoginTask; createAccount carries the shouldSave flag passed to
     * startLogin.
     */
    static class AdditionAccountLoginParams extends TaskStartInfo {
        private Account.AccountType accountType;
        private boolean createAccount;
        private String loginId;

        AdditionAccountLoginParams(Activity context, Account.AccountType accountType, boolean createAccount, String loginId) {
            super(context);
            this.accountType = accountType;
            this.createAccount = createAccount;
            this.loginId = loginId;
        }

        Account.AccountType getAccountType() {
            return this.accountType;
        }

        String getLoginId() {
            return this.loginId;
        }

        boolean isCreateAccount() {
            return this.createAccount;
        }
    }
    /**
     * Account built by LoginHelper: the device id serves as both account id and token, the account
     * JSON is an empty object and the display name is null.
     */
    static class DeviceLoginInfo extends Account<String> {
        String deviceLoginParams = null;

        public DeviceLoginInfo(String deviceId) {
            this.deviceLoginParams = deviceId;
        }

        @Override
        public JSONObject getAccountJson() {
            return new JSONObject();
        }

        @Override
        public String getAccountId() {
            return this.deviceLoginParams;
        }

        @Override
        public Account.AccountType getAccountType() {
            return AccountType.DEVICE;
        }

        @Override
        public String getToken() {
            return this.deviceLoginParams;
        }

        @Override
        public String getDisplayName() {
            return null;
        }
    }
    public static LoginManager getInstance()
    {
        return LoginManager.LoginManagerHolder.instance;
    }

    private LoginManager() {
        // getDeclaredClasses lists the nested classes of LoginProviders in no guaranteed order; if
        // two entries reported the same type name, whichever came later would replace the earlier
        // one in the map.
        Class[] declaredClasses = LoginManager.LoginProviders.class.getDeclaredClasses();
        if(declaredClasses != null) {
            Class[] classes = declaredClasses;
            int count = declaredClasses.length;

            for(int index = 0; index < count; ++index) {
                Class clazz = classes[index];

                try {
                    // Class.newInstance needs an accessible no-argument constructor, which each
                    // entry declares; any failure falls to the catch, leaving that type
                    // unregistered so findProvider returns null for it.
                    LoginManager.LoginProvider utils = (LoginManager.LoginProvider)clazz.newInstance();
                    this.providers.put(utils.getAccountType().getName(), utils);
                } catch (Exception e) {
                    // a provider that cannot be instantiated is skipped
                }
            }
        }

    }

    /**
     * Used by login paths, which yield a token; LoginCallback below is used by bind paths, which
     * report only success.
     */
    public interface LoginResultCallback {
        void onSucceed(AccessToken2 token);

        void onCancel();

        void onFail(DomiSDKError error);
    }

    public interface LoginCallback {
        void onSucceed();

        void onCancel();

        void onFail(DomiSDKError error);
    }

    public void removeListener(LoginListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Tracks day-2 and day-7 retention: the first call stores both target dates and logs nothing;
     * later calls fire each event once, and only when today's date string equals the stored
     * target.
     */
    private void logLoginRetention(Context context) {
        String nextTwoDate = PreferencesUtil.getString(context, PREF_LOGIN_PRE, KEY_FIRST_LOGIN_NEXT_TWO_DATE, null);
        String nextSevenDate = PreferencesUtil.getString(context, PREF_LOGIN_PRE, KEY_FIRST_LOGIN_NEXT_SEVEN_DATE, null);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date(System.currentTimeMillis());
        String nowData = sdf.format(date);
        // Both dates must be present; if either is blank, as on the first login, the else branch
        // rewrites both from today.
        if (!StringUtil.isBlank(nextTwoDate) && !StringUtil.isBlank(nextSevenDate)) {
            boolean finishTwoRetention = PreferencesUtil.getBoolean(context, PREF_LOGIN_PRE, KEY_FINISH_TWO_RETENTION, false);
            if(!finishTwoRetention) {
                // Exact string match on yyyyMMdd: a login on any other day leaves the flag false
                // and logs nothing.
                if(nextTwoDate.equals(nowData)) {
                    // The flag is written before the event is sent, so the event is attempted at
                    // most once.
                    PreferencesUtil.putBoolean(context, PREF_LOGIN_PRE, KEY_FINISH_TWO_RETENTION, true);
                    String eventName = "sdk_login_retention_2";
                    LogUtil.i("logAFEvent---eventName:" + eventName);
                    AppsFlyerHelper.logAppsFlyerEvent(context, eventName, (Map)null);
                } else {
                    LogUtil.i("logAFEvent---no next two");
                }
            } else {
                LogUtil.i("logAFEvent---sdk_login_retention_2 had logged");
            }

            boolean finishSevenRetention = PreferencesUtil.getBoolean(context, PREF_LOGIN_PRE, KEY_FINISH_SEVEN_RETENTION, false);
            if(!finishSevenRetention) {
                if(nextSevenDate.equals(nowData)) {
                    PreferencesUtil.putBoolean(context, PREF_LOGIN_PRE, KEY_FINISH_SEVEN_RETENTION, true);
                    String eventName = "sdk_login_retention_7";
                    LogUtil.i("logAFEvent---eventName:" + eventName);
                    AppsFlyerHelper.logAppsFlyerEvent(context, eventName, (Map)null);
                } else {
                    LogUtil.i("logAFEvent---no next seven");
                }
            } else {
                LogUtil.i("logAFEvent---sdk_login_retention_7 had logged");
            }
        } else {
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(date);
            // Field 5 is Calendar.DATE (day of month); the default lenient Calendar rolls overflow
            // into the next month, so adding 1 on the 31st of a 31-day month yields the 1st of the
            // next. Today counts as day 1, so +1 is day 2.
            calendar2.set(5, calendar2.get(5) + 1);
            String nextTwoDateNow = sdf.format(calendar2.getTime());
            PreferencesUtil.putString(context, PREF_LOGIN_PRE, KEY_FIRST_LOGIN_NEXT_TWO_DATE, nextTwoDateNow);
            calendar2.setTime(date);
            // Reset to today before adding, so the offset is 6 from today rather than from the
            // day-2 date; today plus 6 is day 7 counting today as day 1.
            calendar2.set(5, calendar2.get(5) + 6);
            String nextSevenDateNow = sdf.format(calendar2.getTime());
            PreferencesUtil.putString(context, PREF_LOGIN_PRE, KEY_FIRST_LOGIN_NEXT_SEVEN_DATE, nextSevenDateNow);
        }

    }

    /**
     * The login and retention events are logged for every attempt before the task runs, so they
     * are recorded even if the login later fails or is cancelled; shouldSave travels as the
     * createAccount flag.
     */
    public void startLogin(Activity activity, AccountType accountType, boolean shouldSave, String loginId, LoginManager.LoginResultCallback cb) {
        AppsFlyerHelper.logAppsFlyerEvent(activity, "login", (Map)null);
        this.logLoginRetention(activity);
        SdkTask.execute(LoginManager.AdditionAccountLoginTask.class, new LoginManager.AdditionAccountLoginParams(activity, accountType, shouldSave, loginId), new AdditionLoginListener(this, cb));
    }

    private AccountProvider findProvider(Account.AccountType accountType) {
        // Looks up by getName(), so accountType must be non-null; an unregistered type yields
        // null, which callers turn into error 10025.
        LoginManager.LoginProvider tempProider = (LoginManager.LoginProvider)this.providers.get(accountType.getName());
        return tempProider == null?null:tempProider.getProvider();
    }

    public AccessToken2 getCurrentAccount() {
        return this.currentAccount;
    }

    public void setCurrentAccount(AccessToken2 currentAccount) {
        this.currentAccount = currentAccount;
    }

    /**
     * Proceeds when phoneNumber is set and either a code is given or oneClick is true: a null code
     * with oneClick true passes, with oneClick false it fails with 10060. Phone data go to
     * MobileLoginClient.configure before the task starts, because the task parameters carry only
     * type, save flag and login id.
     */
    public void loginWithPhone(Activity activity, String phoneNumber, String code, boolean sendCodeFirst, String loginId, boolean oneClick, LoginManager.LoginResultCallback callback) {
        if(phoneNumber != null && (code != null || oneClick)) {
            MobileLoginClient.configure(phoneNumber, code, sendCodeFirst, oneClick);
            this.startLogin(activity, AccountType.MOBILE, true, loginId, callback);
        } else {
            // callback is used without a null check here, so callers must pass one.
            callback.onFail(DomiSDKError.newBuilder(10060).setMessage("phoneNumber is null or code is null").build());
        }

    }

    void reloginWithType(Context context, Account.AccountType accountType, LoginManager.LoginResultCallback listener) {
        // A null id makes reloginWithTypeAndId skip its account-id check.
        this.reloginWithTypeAndId(context, accountType, (String)null, listener);
    }

    void reloginWithTypeAndId(Context context, final Account.AccountType accountType, final String accountId, LoginManager.LoginResultCallback listener) {
        LogUtil.e("testLogstartReloginFlow accountType：" + accountType + " accountId：" + accountId);
        DomiSDKEvents.logSDKInfo("SDK_startReloginFlow", new AccountTypeMap(this, accountType), new DomiSDKModuleInfo("sdk", "login"));
        final LoginManager.LoginResultCallback loginResultCallback = listener;
        // Every outcome, including the early failures below, goes through this wrapper rather than
        // straight to listener.
        LoginManager.LoginResultCallback reloginListener = new ReloginListener(this, loginResultCallback);
        // Relogin reads the last stored token, not the current one; checks run in order: token
        // present (10021), type matches (10025), then a non-blank accountId matches (10020).
        AccessToken2 lastAccount = AccessTokenStore.getInstance(context).getLastAccessToken();
        if (lastAccount == null) {
            reloginListener.onFail(DomiSDKError.newBuilder(10021).setMessage("reloginErrorLastAccountEmpty").build());
            return;
        }
        else {
            LogUtil.d("testLoglastAccount:"+lastAccount.getDescription());
        }
        if (!lastAccount.hasAccountType(accountType)) {
            reloginListener.onFail(DomiSDKError.newBuilder(10025).setMessage("reloginErrorLastAccountTypeError").build());
            return;
        }
        if (!StringUtil.isBlank(accountId) && !lastAccount.hasAccountId(accountId)) {
            reloginListener.onFail(DomiSDKError.newBuilder(10020).setMessage("reloginErrorLastAccountIdError").build());
            return;
        }
        ReloginAccount reloginAccount = new ReloginAccount(this, lastAccount);
        // Relogin never asks the server to create an account, sends no activation code and passes
        // isNeedNotify false, unlike loginSdkServer.
        this.loginSdkServerInternal(context, reloginAccount, false, (String)null, reloginListener, false);
    }

    /**
     * Reached from AdditionAccountLoginTask: finds the provider and hands its login result, with
     * the save flag, login id and type, to AdditionLoginCallback.
     */
    private void loginAdditionAccount(Activity activity, Account.AccountType accountType, boolean shouldSave, String loginId, LoginManager.LoginResultCallback cb) {
        DomiSDKEvents.logSDKInfo("SDK_loginAdditionAccount", new AccountTypeParams(this, accountType), new DomiSDKModuleInfo("sdk", "login"));
        AccountProvider accountProvider = getInstance().findProvider(accountType);
        if(accountProvider == null) {
            if(cb != null) {
                // Error 10025 also marks a relogin type mismatch, so the code alone does not tell
                // the two cases apart.
                cb.onFail(DomiSDKError.newBuilder(10025).setMessage("BaseAdditionLoginManager not found for " + accountType).build());
            }

        } else {
            accountProvider.login(activity, new AdditionLoginCallback(this, activity, shouldSave, loginId, cb, accountType));
        }
    }

    /**
     * Unlike loginWithPhone, both number and code are required and oneClick is always false;
     * callback must be non-null for the failure branch.
     */
    public void bindPhoneAccount(Activity activity, String phoneNumber, String code, final LoginManager.LoginCallback callback) {
        if(phoneNumber != null && code != null) {
            MobileLoginClient.configure(phoneNumber, code, true, false);
            this.bindAdditionAccount(activity, AccountType.MOBILE, callback);
        } else {
            callback.onFail(DomiSDKError.newBuilder(10068).setMessage("phoneNumber is null or code is null").build());
        }

    }

    /**
     * Order of checks: provider lookup first (10025), then the current token; so an unregistered
     * type fails with 10025 even when no one is logged in.
     */
    public void bindAdditionAccount(Activity activity, final Account.AccountType accountType, final LoginManager.LoginCallback callback) {
        DomiSDKEvents.logSDKInfo("SDK_bindAdditionAccount", new BindAccountTypeParams(this, accountType), new DomiSDKModuleInfo("sdk", "login"));
        final LoginCallback bindCallback = new BindListener(this, activity, accountType, callback);
        AccountProvider accountProvider = getInstance().findProvider(accountType);
        if(accountProvider == null) {
            bindCallback.onFail(DomiSDKError.newBuilder(10025).setMessage("BaseAdditionLoginManager not found for " + accountType).build());
        } else {
            // getAccessToken gives the current token, whereas relogin reads getLastAccessToken.
            AccessToken2 lastAccessToken = AccessTokenStore.getInstance(activity).getAccessToken();
            // Binding a type the current token already has succeeds at once without calling the
            // provider, and listeners are notified directly here.
            if(lastAccessToken != null && lastAccessToken.hasAccountType(accountType)) {
                bindCallback.onSucceed();
                this.notifyListeners();
            } else if(lastAccessToken == null) {
                bindCallback.onFail(DomiSDKError.newBuilder(10021).setMessage("had not Login").build());
            } else {
                // Only a logged-in account lacking this type reaches the provider; its outcome
                // goes to BindAdditionAccountCallback wrapping bindCallback.
                accountProvider.login(activity, new BindAdditionAccountCallback(this, bindCallback));
            }

        }
    }

    public void loginDevice(Activity activity, LoginManager.LoginResultCallback callback) {
        this.startLogin(activity, AccountType.DEVICE, true, (String)null, callback);
    }

    /**
     * Sends a bind request for an account already authenticated by its provider; a null account
     * fails with 10026 before anything is built.
     */
    void bindAccountAtSdkServer(final Account additionalAccount, final LoginManager.LoginCallback cb) {
        DomiSDKEvents.logSDKInfo("SDK_bindAdditionAccountAtSdkServer", new AdditionAccountParams(this, additionalAccount), new DomiSDKModuleInfo("sdk", "login"));
        if(additionalAccount == null) {
            if(cb != null) {
                cb.onFail(DomiSDKError.newBuilder(10026).setMessage("BindError AdditionAccountEmpty").build());
            }

        } else {
            JSONObject jsonRequestObject = new JSONObject();
            JSONObject acc = new JSONObject();
            JSONObject authParams = new JSONObject();

            // Each put has its own try so one failing field leaves the others in place; the body
            // is {linked_account:{type,id,auth:{method,params}},timestamp}, with linked_account
            // here but link_account in the login request.
            try {
                authParams.put("method", additionalAccount.getAuthType());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                authParams.put("params", additionalAccount.getAccountJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                acc.put("type", additionalAccount.getAccountType());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                acc.put("id", additionalAccount.getAccountId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                acc.put("auth", authParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                jsonRequestObject.put("linked_account", acc);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // Whole seconds: integer division drops the milliseconds, so 12345 ms becomes 12.
                jsonRequestObject.put("timestamp", System.currentTimeMillis() / 1000L);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Called after every field, timestamp included, is set and before toString; its return
            // value is unused, so only changes it makes to the object itself reach the body.
            WebUtil.encryptSHA256(jsonRequestObject);
            // Asynchronous: this method returns before the server answers, and the response is
            // handled by BindCallback, which receives the account and cb.
            HostConfig.getInstance().create(BindAccountApi.class).bindAccount(HeaderManager.getInstance().getHeadersMap(), jsonRequestObject.toString()).enqueue(new BindCallback(this, additionalAccount, cb));
        }
    }

    /**
     * Login entry outside relogin: always passes isNeedNotify true to the request callback.
     */
    void loginSdkServer(Context context, AccountInfo sdkLoginInfo, boolean shouldSave, String code, LoginManager.LoginResultCallback cb) {
        this.loginSdkServerInternal(context, sdkLoginInfo, shouldSave, code, cb, true);
    }

    private void loginSdkServerInternal(Context context, final AccountInfo sdkLoginInfo, boolean shouldSave, String code, final LoginManager.LoginResultCallback loginResultCallback, final boolean isNeedNotify) {
        if(sdkLoginInfo == null) {
            if(loginResultCallback != null) {
                loginResultCallback.onFail(DomiSDKError.newBuilder(10020).setMessage("SdkLoginInfoEmpty").build());
            }

        } else {
            DomiSDKEvents.logSDKInfo("SDK_loginSdkServer", new AccountParams(this, sdkLoginInfo), new DomiSDKModuleInfo("sdk", "login"));
            // Constant-first equals, so a null account type does not throw here and goes on to
            // build the request.
            if(Account.AccountType.UNKNOWN.equals(sdkLoginInfo.getAccountType())) {
                if(loginResultCallback != null) {
                    loginResultCallback.onFail(DomiSDKError.newBuilder(10026).setMessage("cannotLoginWithUnknowAccuntType").build());
                }

            } else {
                // Builds
                // {link_account:{type,id,auth:{method,params},active_code},timestamp,create_account},
                // with id and active_code optional.
                JSONObject jsonRequestObject = new JSONObject();
                JSONObject linkAccountJson = new JSONObject();
                JSONObject authParams = new JSONObject();

                try {
                    authParams.put("method", sdkLoginInfo.getAuthType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    authParams.put("params", sdkLoginInfo.getAccountJson());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    linkAccountJson.put("type", sdkLoginInfo.getAccountType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The id is omitted when null rather than sent as a null value; active_code is
                // likewise sent only for a non-blank code.
                if(sdkLoginInfo.getAccountId() != null) {
                    try {
                        linkAccountJson.put("id", sdkLoginInfo.getAccountId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    linkAccountJson.put("auth", authParams);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if(!StringUtil.isBlank(code)) {
                    try {
                        linkAccountJson.put("active_code", code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    jsonRequestObject.put("link_account", linkAccountJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    jsonRequestObject.put("timestamp", System.currentTimeMillis() / 1000L);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // create_account is sent as 1 or 0; relogin always sends 0.
                int shouldSaveInt = shouldSave?1:0;

                try {
                    jsonRequestObject.put("create_account", shouldSaveInt);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs after create_account, the last field, is set, for the same reason as in
                // bindAccountAtSdkServer.
                WebUtil.encryptSHA256(jsonRequestObject);
                // the request body carries credentials, so only the account type is logged
                LogUtil.e("testLogloginSdkAccount accountType:"+sdkLoginInfo.getAccountType());
                // The response goes to LoginRequestCallback with the account, context and
                // isNeedNotify flag; this method returns before it arrives.
                HostConfig.getInstance().create(LoginAccountApi.class).loginAccount(HeaderManager.getInstance().getHeadersMap(), jsonRequestObject.toString()).enqueue(new LoginRequestCallback(this, loginResultCallback, sdkLoginInfo, context, isNeedNotify));
            }
        }
    }


    /**
     * A null accountType makes getName throw, which the catch also absorbs.
     */
    void saveLastLoginType(Context context, AccountType accountType) {
        try {
            PreferencesUtil.putString(context, PREF_LAST_LOGIN_TYPE, KEY_LAST_LOGIN_TYPE, accountType.getName());
        } catch (Throwable throwable) {
            // failing to remember the last login type is not fatal
        }
    }

    /**
     * Returns null when context is null or the stored name is missing or blank, otherwise whatever
     * AccountType.fromName returns; each call logs an event with the name, or notFound.
     */
    public AccountType getLastLoginType(Context context)
    {
        AccountType accountType = null;
        if (context != null)
        {
            String lastLoginTypeName = PreferencesUtil.getString(context, PREF_LAST_LOGIN_TYPE, KEY_LAST_LOGIN_TYPE, null);
            if (!com.base.util.StringUtil.isBlank(lastLoginTypeName)) {
                accountType = AccountType.fromName(lastLoginTypeName);
            }

        }
        Map params = new HashMap();
        if(accountType != null) {
            params.put("lastAccountType", accountType.getName());
        } else {
            params.put("lastAccountType", "notFound");
        }

        DomiSDKEvents.logSDKInfo("SDK_getLastLoginType", params, new DomiSDKModuleInfo("sdk", "login"));
        return accountType;
    }

    public void addListener(LoginManager.LoginListener listener) {
        // No duplicate check; the listener runs on the next notifyListeners call.
        this.listeners.add(listener);
    }

    public interface LoginListener {
        /**
         * Carries no result data; notifyListeners calls it with no arguments.
         */
        void onLoginFinished();
    }

}
