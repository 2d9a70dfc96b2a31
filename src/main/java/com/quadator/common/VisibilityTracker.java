package com.quadator.common;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

public class VisibilityTracker {

    public interface VisibilityTrackerListener {
        void onVisibilityChanged(@NonNull List<View> visibleViews, @NonNull List<View> invisibleViews);
    }
}
