/*
 * Builds a translucent black cover with a centered indeterminate spinner that stays hidden until
 * attachTo adds it to the root of a given view and shows it; detach removes and hides it again.
 * Its size is taken from the root it joins.
 */
package com.quadator.nativeads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.quadator.common.Preconditions;
import com.quadator.common.util.Dips;
import com.quadator.common.util.Views;

/**
 * AdLoadingOverlay is an overlay that is meant to be used to conceal a view while it's contents
 * were being loaded.
 */
class AdLoadingOverlay extends ViewGroup {
    /**
     * Only child; onLayout places it in a square around the overlay's center.
     */
    @NonNull
    private final ProgressBar progressBar;
    /**
     * Half the spinner's side in pixels, from 25 dp; at density 2.0 that is 50 px.
     */
    private int spinnerRadius;

    AdLoadingOverlay(@NonNull final Context context) {
        super(context);

        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
        // Starts hidden, so creating the overlay covers nothing before attachTo.
        setVisibility(GONE);
        setBackgroundColor(Color.BLACK);
        // Alpha 180 of 255 leaves the black about 70 percent opaque, dimming rather than hiding
        // what lies beneath.
        getBackground().setAlpha(180);

        progressBar = new ProgressBar(context);
        spinnerRadius = Dips.asIntPixels(25.0F, getContext());
        progressBar.setIndeterminate(true);
        addView(progressBar);
    }

    /**
     * Attaches overlay to the view system.
     *
     * @param containerView A view desired to be covered in this overlay.
     * @return True if properly covered containerView, false otherwise.
     */
    boolean attachTo(@NonNull final View containerView) {
        Preconditions.checkNotNull(containerView);

        final View containerRootView = containerView.getRootView();
        // Only a ViewGroup root can take the overlay as a child; otherwise nothing is attached and
        // false is returned.
        if (containerRootView == null || !(containerRootView instanceof ViewGroup)) {
            return false;
        }

        final ViewGroup rootViewGroup = (ViewGroup) containerRootView;
        setVisibility(VISIBLE);
        setMeasuredDimension(containerRootView.getWidth(), containerRootView.getHeight());

        rootViewGroup.addView(this);
        forceLayout();
        return true;
    }

    @Override
    protected void onLayout(final boolean changed,
                            final int leftCoordinate,
                            final int topCoordinate,
                            final int rightCoordinate,
                            final int bottomCoordinate) {
        // The spinner moves only when the overlay's bounds change; bounds 0 to 1080 by 0 to 1920
        // center it at (540, 960).
        if (changed) {
            final int centerX = (leftCoordinate + rightCoordinate) / 2;
            final int centerY = (topCoordinate + bottomCoordinate) / 2;
            progressBar.layout(centerX - spinnerRadius,
                    centerY - spinnerRadius,
                    centerX + spinnerRadius,
                    centerY + spinnerRadius);
        }
    }

    /**
     * Detaches overlay from the view system.
     */
    boolean detach() {
        Views.removeFromParent(this);
        setVisibility(GONE);
        return true;
    }
}
