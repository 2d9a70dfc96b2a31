/*
 * Runs WeChat login as an SdkTask: login and silentLogin start WeChatLoginTask, and
 * LoginResultHandler passes its result to the caller. The task first answers from a cached open id
 * and token. With nothing cached, silent mode ends as cancelled; otherwise the task registers an
 * ActivityResumeWatcher and opens WeChat's authorization screen. The WeChatLoginCallback methods
 * receive WeChat's answer and unregister the watcher; a code is exchanged with the server, and the
 * reply, failures and cancels go to the shared loginListener, which completes the task. onStart
 * must set loginListener and the static curApp and callbacks fields before any WeChat answer
 * arrives.
 */
package com.obmero.sdk.login.wechat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.base.util.LogUtil;
import com.base.util.StringUtil;
import com.base.util.io.PreferencesUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.AccountProvider;
import com.obmero.sdk.api.command.ServerLoginCommand;
import com.obmero.sdk.config.SdkInfo;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.SingleTask;
import com.obmero.sdk.task.TaskStartInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatLoginManager extends AccountProvider<WeChatAuthRequest> implements WeChatLoginCallback {
    /**
     * Static so that the result callbacks can unregister the watcher the current task registered;
     * each interactive login without a cache replaces it.
     */
    private static Application.ActivityLifecycleCallbacks callbacks;
    /**
     * Application of the activity that started the latest interactive login; the result callbacks
     * dereference it, so it must be set by onStart before they run.
     */
    static Application curApp;
    /** 微信登录结果监听器 */
    AccountProvider.LoginCallback<WeChatAuthRequest> loginListener = null;
    /** 微信平台分配的appid */
    public String wechatAppid = null;

    public static WeChatLoginManager getInstance() {
        return WeChatLoginManager.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        static WeChatLoginManager instance = new WeChatLoginManager();
    }

    @Override
    public void login(Activity activity, LoginCallback<WeChatAuthRequest> callback) {
        startLoginTask(activity, false, callback);
    }

    /**
     * Silent and interactive login share this path; LoginStartInfo carries the flag that onStart
     * checks after the cache lookup.
     */
    private void startLoginTask(Activity activity, boolean isSilent, LoginCallback<WeChatAuthRequest> callback) {
        SdkTask.execute(WeChatLoginTask.class,
                new WeChatLoginManager.LoginStartInfo(activity, isSilent),
                new LoginResultHandler(this, callback));
    }

    /**
     * 流程如下：
     * 1、设置loginListener，接收onWeChatLoginAuthSuccess、onWeChatLoginAuthFailure、onWeChatLoginAuthCancel的结果
     * 2、尝试读取缓存数据
     *  2.1、如果读取到缓存，直接通知上层登录成功
     *  2.2、如果未读取到缓存，流程往下走
     * 3、注册Activity生命周期回调，监听是否重新唤起APP
     * 4、拉起微信登录页面
     * 5、拉起微信登录页面失败，注销生命周期回调，通知上层登录失败
     */
    public static class WeChatLoginTask extends WeChatLoginManager.WeChatLoginTaskBase<WeChatLoginManager.LoginStartInfo, WeChatLoginManager.LoginResult> {
        public WeChatLoginTask() {
        }

        @Override
        protected void onStart(WeChatLoginManager.LoginStartInfo start, SdkTask<WeChatLoginManager.LoginStartInfo, WeChatLoginManager.LoginResult>.TaskCompletion completion) {
            // Both checks run first because later steps cast the context to Activity to reach its
            // Application and to match resumed activities.
            if (start.getContext() == null) {
                completion.fail(DomiSDKError.newBuilder(4).setMessage("contextEmpty").setDomain("SDKErrorDomainSDKClient").build());
            } else if (!(start.getContext() instanceof Activity)) {
                completion.fail(DomiSDKError.newBuilder(4).setMessage("contextNotActivity:" + start.getContext().getClass().getName()).setDomain("SDKErrorDomainSDKClient").build());
            } else {
                DomiSDKEvents.logSDKInfo("SDK_WeChatLogin", new DomiSDKModuleInfo("sdk", "wechatlogin"));
                // Set on every start, so WeChat and server results go to the completion of the
                // most recently started task.
                WeChatLoginManager.getInstance().loginListener = new PrefsLoginListener(this,start,completion);
                String openid = PreferencesUtil.getString(start.getContext(),"wx_openid");
                String login_token = PreferencesUtil.getString(start.getContext(),"wx_login_token");
                //如果本地缓存有值，直接返回。
                if(!StringUtil.isBlank(openid)&&!StringUtil.isBlank(login_token)){
                    completion.complete(new WeChatLoginManager.LoginResult(openid, login_token, false));
                }else if(start.isSilent()){
                    // Silent login never opens WeChat; with nothing cached it reports cancelled
                    // rather than failing.
                    completion.complete(new WeChatLoginManager.LoginResult(null, null, true));
                }else{//如果本地缓存没有值，走流程去获取微信用户信息。
                    curApp = ((Activity )start.getContext()).getApplication();
                    // Registered before launching WeChat so the return to this activity is seen
                    // even when no WeChat result comes back.
                    callbacks = new ActivityResumeWatcher(this ,start,completion);
                    curApp.registerActivityLifecycleCallbacks(callbacks);
                    DomiSDKError error = WeChatLoginManager.getInstance().getPermission(start);
                    // On success the task stays open; PrefsLoginListener or ActivityResumeWatcher
                    // completes it later.
                    if (error != null) {
                        curApp.unregisterActivityLifecycleCallbacks(callbacks);//拉起失败，注销Activity生命周期监听
                        completion.fail(error);
                    }
                }
            }
        }

        @Override
        public String getTaskName() {
            return "WeChatLoginTask";
        }
    }

    /**
     * 拉起微信授权登录，失败时返回错误，成功时返回null
     */
    private DomiSDKError getPermission(LoginStartInfo startInfo){
        // Each failing step returns its own code: 10053 for a blank app id or a failed
        // registration, 10054 when WeChat is not installed, and 10055 when the request cannot be
        // sent. Null means the request went out.
        wechatAppid = SdkInfo.getString(SdkInfo.InfoKey.KEY_WECHAT_APPID, startInfo.getContext());
        if (StringUtil.isBlank(wechatAppid)){
            return DomiSDKError.newBuilder(10053).setMessage("WeChat appId is null, check configuration").setDomain("SDKErrorDomainSDKClient").build();
        }else{
            LogUtil.d("正在调起微信登录");
            IWXAPI api = WXAPIFactory.createWXAPI(startInfo.getContext(), null, false);
            String wx_appid = wechatAppid;
            if(!api.registerApp(wx_appid)){
                return DomiSDKError.newBuilder(10053).setMessage("WeChatLoginInitError").setCause(new Exception("register app return false")).setDomain("SDKErrorDomainSDKClient").build();
            }

            if (!api.isWXAppInstalled()) {
                LogUtil.e("微信客户端没有安装");
                return DomiSDKError.newBuilder(10054).setMessage("WeChatLoginClientNotInstall").setCause(new Exception("WeChat not install")).setDomain("SDKErrorDomainSDKClient").build();
            } else {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The state value is fixed, and nothing in this class compares it when the code
                // comes back.
                req.state = "wechat_sdk_demo_test";
                // The authorization outcome does not come from this call; it arrives later through
                // the WeChatLoginCallback methods.
                boolean sendReq = api.sendReq(req);
                LogUtil.d("sendReq:" +sendReq);
                if (!sendReq) {
                    LogUtil.e("客户端启动失败，不支持微信登录");
                    return DomiSDKError.newBuilder(10055).setMessage("WeChatClientLaunchError").setCause(new Exception("sendReq return false")).setDomain("SDKErrorDomainSDKClient").build();
                }
            }
        }
        return null;
    }

    /**
     * 微信登录结果回调接口实现
     */
    @Override
    public void onWeChatLoginAuthSuccess(String code) {
        // Unregistered first so that returning to the app while the server request runs does not
        // complete the task as cancelled.
        curApp.unregisterActivityLifecycleCallbacks(callbacks);
        ServerLoginCommand command = new ServerLoginCommand();
        // The code goes to the server, whose reply reaches loginListener through
        // ServerLoginCallback.
        command.request(new ServerLoginCallback(this),code);
    }

    @Override
    public void onWeChatLoginAuthFailure(String errMsg) {
        curApp.unregisterActivityLifecycleCallbacks(callbacks);
        // Failures use code 10057, with WeChat's message as both the message and the cause.
        this.loginListener.onFail(DomiSDKError.newBuilder(10057).setMessage(errMsg).setCause(new Exception(errMsg)).setDomain("SDKErrorDomainSDKClient").build());
    }

    @Override
    public void onWeChatLoginAuthCancel() {
        curApp.unregisterActivityLifecycleCallbacks(callbacks);
        // PrefsLoginListener turns this into a cancelled LoginResult, the same outcome
        // ActivityResumeWatcher produces.
        this.loginListener.onCancel();
    }

    static class LoginStartInfo extends TaskStartInfo {
        boolean silent = false;

        public LoginStartInfo(Context context) {
            this(context, false);
        }

        public boolean isSilent() {
            return this.silent;
        }

        public LoginStartInfo(Context context, boolean silent) {
            super(context);
            this.silent = silent;
        }
    }

    /**
     * Holds either an open id and token for success, or nulls with cancelled set for a cancel;
     * failures travel as task errors, not as a LoginResult.
     */
    static class LoginResult {
        private String openId;
        private String token;

        public LoginResult(String openId,String token, boolean isCancelled){
            this.openId = openId;
            this.token = token;
            this.cancelled = isCancelled;
        }

        private boolean cancelled;

        public String getToken() {
            return token;
        }

        public String getOpenId() {
            return openId;
        }

        public boolean isCancelled() {
            return cancelled;
        }
    }

    public abstract static class WeChatLoginTaskBase<StartInfo extends TaskStartInfo, FinishMessage> extends SingleTask<StartInfo, FinishMessage> {
        public WeChatLoginTaskBase() {
        }

        @Override
        protected Class<? extends SingleTask> getTaskClass() {
            return WeChatLoginManager.WeChatLoginTaskBase.class;
        }
    }

    @Override
    public void silentLogin(Activity activity, LoginCallback<WeChatAuthRequest> callback) {
        // Same task as login but with the silent flag, so it can only return cached credentials or
        // a cancel.
        startLoginTask(activity, true, callback);
    }

    @Override
    public void logout(Activity activity, LogoutCallback callback) {

    }
}
