/*
 * Classic pull-to-refresh header whose title and last-update text turn white only when it is built
 * with attributes, as from XML. The one-argument constructor keeps the library colours, and
 * onFinish adds nothing to the parent's behaviour.
 */
package com.welsatra.card.vip.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class RefreshHeader extends ClassicsHeader {
    public RefreshHeader(Context context) {
        super(context);
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        mTitleText.setTextColor(Color.WHITE);
        mLastUpdateText.setTextColor(Color.WHITE);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return super.onFinish(refreshLayout,success);
    }
}
