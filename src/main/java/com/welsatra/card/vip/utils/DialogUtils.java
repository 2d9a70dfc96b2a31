package com.welsatra.card.vip.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One layout as a dialog: productDialog builds it (the listener fills its views), show and
 * dismissDialog show and close it.
 */
public class DialogUtils {

    public interface OndialogListener {
        void onBindView(View rootView);
    }

    private Dialog dialog;

    public static DialogUtils getInstance() {
        return new DialogUtils();
    }

    public DialogUtils productDialog(Context context, int layoutId, OndialogListener listener) {
        View root = LayoutInflater.from(context).inflate(layoutId, null);
        if (listener != null) {
            listener.onBindView(root);
        }
        dialog = new Dialog(context);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
