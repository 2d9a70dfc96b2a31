/*
 * Touch listener whose onTouch returns true, so every touch is consumed and the view's own touch
 * handling never runs.
 */
package com.welsatra.card.vip.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * A View touch listener to consume touch event
 */
class ConsumeTouchListener implements View.OnTouchListener {
    final BaseGoodsDetailsFragment fragment;

    ConsumeTouchListener(BaseGoodsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
