package com.obmero.dialog;

import android.app.Activity;

import com.welsatra.card.vip.reactnative.base.ContextKeyManager;
import com.welsatra.card.vip.reactnative.dialog.DialogAction;
import com.facebook.react.bridge.ReadableMap;

/**
 * 绑定到父 Activity 的弹窗：找到父 Activity 后关闭自身。
 */
public class ActivityDialog extends DialogAction {
    public ActivityDialog(String uuid, String parentUUID) {
        super(uuid, parentUUID);
    }

    @Override
    public void execute(ReadableMap readableMap) {
        // The parent Activity is looked up by activityToken. If it is not found, the dialog stays
        // open.
        Activity activity = ContextKeyManager.getInstance().getActivity(activityToken);
        if (activity != null) {
            dismissWithActivity(activity);
        }
    }

    private void dismissWithActivity(Activity activity) {
        dismiss();
    }
}
