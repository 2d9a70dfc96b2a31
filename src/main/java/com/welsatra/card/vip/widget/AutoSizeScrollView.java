/*
 * ScrollView that sets its height to the sum of its children's measured heights, capped by the
 * parent's height limit unless that limit is UNSPECIFIED.
 */
package com.welsatra.card.vip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.welsatra.card.vip.util.LogUtils;

public class AutoSizeScrollView extends ScrollView{

    public AutoSizeScrollView(Context context) {
        super(context);

    }

    public AutoSizeScrollView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public AutoSizeScrollView(Context context, AttributeSet attrs, int defstyle){
        super(context, attrs, defstyle);
    }

    public AutoSizeScrollView(Context context, AttributeSet attrs, int defstyle, int defStyleRes){
        super(context, attrs, defstyle, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so the children have measured heights and the width is settled before
        // the height is replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int h = 0 ;
        for (int i = 0 ; i < getChildCount(); i++ ){
            h += getChildAt(i).getMeasuredHeight();
        }
        // Under an UNSPECIFIED spec there is no cap, so the content height is used.
        int maxHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? h : MeasureSpec.getSize(heightMeasureSpec);
        LogUtils.logDebugWithTag(AutoSizeScrollView.class.getSimpleName(),"childheight "+h + " maxHieght "+ maxHeight);
        // With children of 300 and 200 px, h is 500: a limit of 400 gives 400, and a limit of 800
        // gives 500 even under EXACTLY.
        setMeasuredDimension(getMeasuredWidth(), Math.min(h,maxHeight));
    }
}
