package com.welsatra.card.vip.widget.indicator.util;

import android.content.Context;

/**
 * Unit conversion for the tab strip.
 */
public final class IndicatorDimens {

    private IndicatorDimens() {
    }

    public static int dipToPx(Context context, double dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
