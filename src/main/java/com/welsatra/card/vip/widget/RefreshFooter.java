/*
 * Load-more footer that, when loading finishes, shows the finish text on success or a no-more-data
 * string on failure. It then stops or resets its progress icon and hides it.
 */
package com.welsatra.card.vip.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class RefreshFooter extends ClassicsFooter {
    public RefreshFooter(Context context) {
        super(context);
    }

    public RefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // With no more data set, the footer is left unchanged and no finish delay is requested.
        if (mNoMoreData) {
            return 0;
        }

        mTitleText.setText(success ? REFRESH_FOOTER_FINISH : getContext().getString(R.string.str_no_more_data));
        ImageView arrowView = mProgressView;
        Drawable drawable = arrowView.getDrawable();

        if (drawable instanceof Animatable) {
            Animatable animatable = (Animatable) drawable;
            if (animatable.isRunning()) {
                animatable.stop();
            }
        } else {
            // Non-animated icons get any rotation reset at once.
            arrowView.animate().rotation(0).setDuration(0);
        }
        arrowView.setVisibility(View.GONE);

        // How long the layout keeps the footer in its finished state before closing it.
        return mFinishDuration;
    }
}
