/*
 * Makes one range of the privacy text clickable. Its index selects which ActionCallback runs, and
 * it draws that range in a color taken from the dialog's activity resources.
 */
package com.welsatra.card.vip.display.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.callback.ActionCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PrivacyLinkSpan extends ClickableSpan {
    final PrivacyDialog dialog;
    final ActionCallback[] links;
    final int index;
    final int colorRes;

    PrivacyLinkSpan(PrivacyDialog dialog, ActionCallback[] links, int index, int colorRes) {
        super();
        this.dialog = dialog;
        this.links = links;
        this.index = index;
        this.colorRes = colorRes;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View widget) {
        // links may be null or hold null entries; in either case the click is only reported to
        // analytics.
        if (links != null && links[index] != null) {
            links[index].onAction();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // colorRes is resolved as a color resource on every draw. Turning off the underline
        // overrides ClickableSpan's default link styling.
        super.updateDrawState(ds);
        ds.setColor(dialog.activity.getResources().getColor(colorRes));
        ds.setUnderlineText(false);
    }
}
