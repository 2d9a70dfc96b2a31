/*
 * Opens an ActivityDialog on the activity found for activityToken and, when that dialog is
 * dismissed, sends the dismiss event for targetId back to React Native. If no activity is found,
 * nothing is shown and no event is sent.
 */
package com.welsatra.card.vip.reactnative.dialog;

import android.app.Activity;

import com.welsatra.card.vip.reactnative.base.ContextKeyManager;
import com.welsatra.card.vip.widget.dialog.ActivityDialog;
import com.facebook.react.bridge.ReadableMap;

public class OpenDialogAction extends DialogAction {

    OpenDialogAction(String targetId, String activityToken) {
        super(targetId, activityToken);
    }

    @Override
    public void execute(ReadableMap params) {
        Activity activity = ContextKeyManager.getInstance().getActivity(activityToken);
        if (activity != null) {
            ActivityDialog dialog = new ActivityDialog(activity);
            dialog.setOnDismissListener(dlg -> {
                dismiss();
            });
            dialog.show();
        }
    }

}
