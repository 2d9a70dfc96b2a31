package com.welsatra.card.vip.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The home page's pull-to-refresh header; it takes the colour of the banner above it, with its
 * texts in a colour that stays readable on it.
 */
public class HeiNiuRefreshHeader extends ClassicsHeader {

    public HeiNiuRefreshHeader(Context context) {
        super(context);
    }

    public HeiNiuRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderColor(int color) {
        setBackgroundColor(color);
        // Perceived brightness: dark text on light colours, white text on dark ones.
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        int textColor = luminance > 150 ? Color.DKGRAY : Color.WHITE;
        mTitleText.setTextColor(textColor);
        mLastUpdateText.setTextColor(textColor);
    }
}
