package com.welsatra.card.vip.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text and left/right drawables are drawn centred together.
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        float content = getPaint().measureText(getText().toString());
        for (int i = 0; i <= 2; i += 2) {
            if (drawables[i] != null) {
                content += drawables[i].getIntrinsicWidth() + getCompoundDrawablePadding();
            }
        }
        canvas.save();
        canvas.translate((getWidth() - content) / 2 - getPaddingLeft(), 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
