/*
 * Passes each frame of an integer animation to a progress bar, after logging the animated value
 * twice at verbose level under the TransActivity tag.
 */
package com.welsatra.card.vip.activity;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

import com.ralradex.base.common.runtime.LogUtils;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TransActivity activity;
    final ProgressBar progressBar;

    ProgressUpdateListener(TransActivity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        LogUtils.verbose("TransActivity", "加载动画值：" + valueAnimator.getAnimatedValue());
        LogUtils.verbose("TransActivity", "加载动画因子：" + valueAnimator.getAnimatedValue());
        // The cast needs an int-valued animator such as ValueAnimator.ofInt; a float-valued
        // animator would throw ClassCastException on the first frame.
        progressBar.setProgress(((Integer) valueAnimator.getAnimatedValue()));
    }
}
