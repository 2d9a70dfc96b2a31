package com.quadator.common.util;

import android.content.Context;

public class Dips {
    private Dips() {
    }

    public static int asIntPixels(float dips, Context context) {
        return (int) (dips * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
