package com.quadator.common.util;

import android.view.View;

public class Visibility {

    private Visibility() { }
    /**
     * INVISIBLE and GONE both count as hidden, so switching between them is no change.
     */
    public static boolean hasScreenVisibilityChanged(int oldVisibility, int newVisibility) {
        return isScreenVisible(oldVisibility) != isScreenVisible(newVisibility);
    }

    public static boolean isScreenVisible(int screenVisibility) {
        return screenVisibility == View.VISIBLE;
    }
}
