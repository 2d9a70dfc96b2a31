/*
 * Click handler that copies an order row's title text to the system clipboard and confirms with a
 * toast, then reports the click to auto-tracking.
 */
package com.welsatra.card.vip.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import com.welsatra.card.vip.util.ToastUtils;
import com.welsatra.card.vip.widget.BaseViewHolder;
import com.obmero.ad.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class OrderCopyClickListener implements View.OnClickListener {

    final MyOrderAdapter adapter;

    final BaseViewHolder holder;

    OrderCopyClickListener(MyOrderAdapter adapter, BaseViewHolder vh) {
        super();
        this.adapter = adapter;
        holder = vh;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The "clipboard" name is the value of Context.CLIPBOARD_SERVICE, so the cast to
        // ClipboardManager holds.
        ClipboardManager clipboardmanager = (ClipboardManager) adapter.context.getSystemService("clipboard");
        // The view id comes from the com.obmero.ad R class, while the toast string below comes from
        // this app's R class.
        ClipData clipdata = ClipData.newPlainText("Label", ((TextView) holder.getView(R.id.tv_title)).getText());
        // This replaces the current primary clip. The text is read from the holder's title view at
        // click time, so it matches what that holder shows when tapped.
        clipboardmanager.setPrimaryClip(clipdata);
        ToastUtils.showToast(adapter.context, adapter.context.getString(com.welsatra.card.vip.R.string.str_copy_order));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
