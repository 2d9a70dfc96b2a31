/*
 * Keeps the two policy page URLs in one process-wide instance and opens either page in
 * WebViewActivity. Callers set the URLs first. Each show method checks its URL for blankness and
 * only then goes through showWebView, which picks the URL by PolicyType and starts the activity
 * with it.
 */
package com.obmero.sdk.gameterm;

import android.content.Context;

import com.base.IPublic;
import com.base.util.LogUtil;
import com.base.util.StringUtil;

public class TermManager implements IPublic {

    enum PolicyType{
        USER_POLICY,PRIVACY_POLICY
    }
    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialisation makes that happen once.
     */
    static class TermManagerHolder {
        static TermManager instance = new TermManager();
    }
    public static TermManager getInstance(){
        return TermManagerHolder.instance;
    }
    private void showWebView(PolicyType type,Context context){
        switch (type){
            case USER_POLICY:{
                WebViewActivity.start(context,userPolicyURL);
                break;
            }
            case PRIVACY_POLICY:{
                WebViewActivity.start(context, privacyPolicyURL);
                break;
            }
            default:{
                LogUtil.e("TermManager URL is not found");
                break;
            }
        }
    }
    private String privacyPolicyURL;
    private String userPolicyURL;

    public String getPrivacyPolicyURL() {
        return privacyPolicyURL;
    }

    public String getUserPolicyURL() {
        return userPolicyURL;
    }

    public void setPrivacyPolicyURL(String privacyPolicyURL) {
        this.privacyPolicyURL = privacyPolicyURL;
    }

    public void setUserPolicyURL(String userPolicyURL) {
        this.userPolicyURL = userPolicyURL;
    }

    /**
     * Does nothing, not even a log line, when the URL is unset or blank by StringUtil.isBlank, so
     * the caller gets no sign the page was not opened; the user policy method behaves the same.
     */
    public void showPrivacyPolicyWebView(Context context){
        if(!StringUtil.isBlank(getPrivacyPolicyURL())) {
            showWebView(PolicyType.PRIVACY_POLICY, context);
        }
    }

    public void showUserPolicyWebView(Context context){
        if(!StringUtil.isBlank(getUserPolicyURL())) {
            showWebView(PolicyType.USER_POLICY, context);
        }
    }

    private TermManager(){

    }
}
