/*
 * Ease-out quintic curve f(t) = (t-1)^5 + 1, for example f(0)=0, f(0.5)=0.96875 and f(1)=1.
 */
package com.welsatra.card.vip.widget;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        float i = input - 1;
        return (i * i * i * i * i + 1f);
    }
}
