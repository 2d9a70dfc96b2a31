/*
 * Loading dialog created with a fixed style and layout, whose message text can be changed through
 * setMessage.
 */
package com.welsatra.card.vip.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.welsatra.card.vip.R;

public class ProgressDialog extends Dialog {

    private Context context = null;

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    public static ProgressDialog create(Context context) {
        ProgressDialog dialog = new ProgressDialog(context, R.style.CustomProgressDialog);
        dialog.setContentView(R.layout.customer_loading_dialog);
        // Gravity is set on the window's attributes object directly, before the dialog is shown.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return dialog;
    }

    /**
     * The empty override means the base Dialog's focus handling does not run.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public ProgressDialog setMessage(String strMessage) {
        // A layout without the tips_loading_msg view leaves the text unchanged; this is returned
        // for chaining.
        TextView tvMsg = (TextView) this.findViewById(R.id.tips_loading_msg);
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }
        return this;
    }

    public ProgressDialog setSubtitle(String subtitle) {
        return this;
    }
}
