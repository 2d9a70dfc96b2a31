/*
 * Turns a React Native dialog request into an app update prompt: the params map is copied into a
 * PkgUpdateBean and handed to AppUtils.showUpdateDialog, along with the context registered under
 * the activity token. dismiss is passed as the prompt's final callback. A missing argument or any
 * thrown error also ends in dismiss, which sends a dismiss event for targetId back through
 * DialogBridge.
 */
package com.welsatra.card.vip.reactnative.dialog;

import com.welsatra.card.vip.bean.PkgUpdateBean;
import com.welsatra.card.vip.manager.AppUtils;
import com.welsatra.card.vip.reactnative.base.ContextKeyManager;
import com.facebook.react.bridge.ReadableMap;

class AppUpdateAction extends DialogAction {

    AppUpdateAction(String targetId, String activityToken) {
        super(targetId, activityToken);
    }

    @Override
    public void execute(ReadableMap params) {
        performUpdate(targetId, activityToken, params);
    }

    public void performUpdate(String dialogToken, String activityToken, ReadableMap params) {
        if (dialogToken == null || activityToken == null || params == null) {
            dismiss();
            return;
        }
        // The fields are replaced so that dismiss, which reads targetId, reports to the token
        // passed here rather than the one given at construction.
        this.targetId = dialogToken;
        this.activityToken = activityToken;
        try {
            PkgUpdateBean bean = new PkgUpdateBean();
            bean.setDesc(params.getString("desc"));
            bean.setApkUrl(params.getString("apkUrl"));
            bean.setForce(params.getBoolean("force"));
            bean.setLoadPageUrl(params.getString("loadPageUrl"));
            bean.setNewVersion(params.getString("newVersion"));
            bean.setMd5(params.getString("md5"));
            AppUtils.showUpdateDialog(
                    ContextKeyManager.getInstance().getContext(activityToken),
                    true,
                    bean,
                    false,
                    null,
                    this::dismiss
            );
        } catch (Throwable e) {
            e.printStackTrace();
            dismiss();
        }
    }

}
