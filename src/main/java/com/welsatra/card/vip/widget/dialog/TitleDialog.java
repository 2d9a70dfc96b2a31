package com.welsatra.card.vip.widget.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.widget.CustomDialog;

/**
 * The fifty-back explanation shown over a goods page: the page title, the rule and a close
 * button.
 */
public class TitleDialog extends CustomDialog {

    public TitleDialog(Context context, String title) {
        super(context);
        setContentView(R.layout.dialog_title_tips);
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_title_tips)).setText(title);
        findViewById(R.id.tv_title_close).setOnClickListener(v -> dismiss());
    }
}
