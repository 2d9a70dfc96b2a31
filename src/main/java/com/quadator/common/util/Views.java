package com.quadator.common.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class Views {
    private Views() {
    }

    public static void removeFromParent(@Nullable View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
