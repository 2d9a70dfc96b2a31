/*
 * JS module 'SettingLogicNativeManager' for the settings screen. Most methods take a tag that
 * ContextKeyManager maps to an activity. UI work is wrapped in a task object and run through
 * ThreadUtils.runOnMainThread, and tasks such as ToastTask skip their work when the tag no longer
 * resolves. getUserInfo instead hands the JS callback to UserInfoCallback for the result of
 * UserManager.fetchUserInfo.
 */
package com.welsatra.card.vip.reactnative.setting;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.login.views.NewLoginActivity;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.reactnative.base.ContextKeyManager;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.ralradex.base.common.runtime.ThreadUtils;

public class SettingLogicNativeManager extends ReactContextBaseJavaModule {
    /**
     * Static, so each new instance replaces it.
     */
    private static ReactApplicationContext reactApplicationContext;
    public SettingLogicNativeManager(ReactApplicationContext context) {
        super(context);
        reactApplicationContext = context;
    }

    @NonNull
    @Override
    public String getName() {
        return "SettingLogicNativeManager";
    }

    @ReactMethod
    public void refreshSetting(){
    }

    @ReactMethod
    public void changeEnvirment(String aENV){
    }

    @ReactMethod
    public void changeSplashAdsID(String aID){
    }

    @ReactMethod
    public void changeResPreLoad(String aType){
    }

    @ReactMethod
    public void showVersionAlert(String tag){
        // The update check runs on the main thread through ShowVersionAlertTask.
        ThreadUtils.runOnMainThread(new ShowVersionAlertTask(this, tag));
    }

    @ReactMethod
    public void changeWebLocation(String aType){
    }

    @ReactMethod
    public void quitSettingView(String tag){
        // Unlike the posted tasks, this method and logout act on the activity on the thread the
        // bridge calls them from.
        Activity activity = ContextKeyManager.getInstance().getActivity(tag);
        if(activity != null){
            activity.finish();
        }

    }

    @ReactMethod
    public void logout(String tag){
        Activity activity = ContextKeyManager.getInstance().getActivity(tag);
        if(activity != null){
            NewLoginActivity.toNewLoginActivity(activity, false);
            activity.finish();
        }
    }

    @ReactMethod
    public void toast(String tag, String content){
        // The text comes straight from JS; ToastTask shows it only when the tag still resolves to
        // an activity.
        ThreadUtils.runOnMainThread(new ToastTask(this, tag, content));
    }

    @ReactMethod
    public void showLoading(String tag){
        ThreadUtils.runOnMainThread(new ShowLoadingTask(this, tag));
    }

    @ReactMethod
    public void hideLoading(String tag){
        ThreadUtils.runOnMainThread(new CloseLoadingTask(this, tag));
    }

    @ReactMethod
    public void jumpToTaoBaoDandingInfoView(String tag, String nick){
        // nick is passed on unchanged and becomes an Intent extra.
        ThreadUtils.runOnMainThread(new JumpToDandingTask(this, tag, nick));
    }

    @ReactMethod
    public void bindTaobao(String tag) {
        ThreadUtils.runOnMainThread(new BindTaobaoTask(this, tag));
    }

    @ReactMethod
    public void requestBindingGid(Callback callback){
    }

    @ReactMethod
    public void requestWhetherbindingTbRid(Callback callback){
    }

    @ReactMethod
    public void showServiceProtocol(String tag){
        ThreadUtils.runOnMainThread(new ServiceProtocolTask(this, tag));
    }

    @ReactMethod
    public void showPrivacyProtocol(String tag){
        ThreadUtils.runOnMainThread(new PrivacyProtocolTask(this, tag));
    }

    @ReactMethod
    public void jumpToWriteOff(String tag) {
        ThreadUtils.runOnMainThread(new WriteOffTask(this, tag));
    }

    @ReactMethod
    public void getUserInfo(String tag,Callback callback){
        // The JS callback is not called here; UserInfoCallback holds it and receives the
        // fetchUserInfo result.
        UserManager.getInstance().fetchUserInfo(new UserInfoCallback(this, callback));
    }

    @ReactMethod
    public void showTitleWebview(String tag, String title, String url) {
    }
}
