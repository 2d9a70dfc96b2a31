package com.quadator.nativeads;

import android.view.View;

interface ImpressionInterface {
    int getImpressionMinTimeViewed();

    void recordImpression(View view);

    boolean isImpressionRecorded();

    void setImpressionRecorded();
}
