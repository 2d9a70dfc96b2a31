package com.welsatra.card.vip.widget.indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.welsatra.card.vip.widget.indicator.buildins.commonnavigator.base.TitleViewProvider;

/**
 * A tab title drawn in its text colour, and in the clip colour while its page is selected.
 */
public class ClipPagerTitleView extends AppCompatTextView implements TitleViewProvider {

    private int normalColor;
    private int clipColor;
    private boolean selected;

    public ClipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    /**
     * Size in pixels.
     */
    public void setTextSize(int px) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    @Override
    public void setTextColor(int color) {
        normalColor = color;
        super.setTextColor(selected ? clipColor : normalColor);
    }

    public void setClipColor(int color) {
        clipColor = color;
        super.setTextColor(selected ? clipColor : normalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        selected = true;
        super.setTextColor(clipColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        selected = false;
        super.setTextColor(normalColor);
    }
}
