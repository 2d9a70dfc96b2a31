package com.welsatra.card.vip.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

/**
 * A dialog held open over one activity on RN's request: an empty, dimmed layer that closes on
 * back or a tap outside, or when the activity goes.
 */
public class ActivityDialog extends Dialog {

    public ActivityDialog(Activity activity) {
        super(activity);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setOwnerActivity(activity);
        setCanceledOnTouchOutside(true);
    }
}
