/*
 * Forces an exact measure and layout pass on an RNBaseContainerView, either over its current
 * bounds or at the target size stored on the view.
 */
package com.welsatra.card.vip.reactnative.base;

import android.view.View;

class ContainerMeasureRunnable implements Runnable {
    final RNBaseContainerView containerView;

    ContainerMeasureRunnable(RNBaseContainerView containerView) {
        this.containerView=containerView;
    }

    @Override
    public void run() {
        // Both targets at zero means no target size is set, so the view is laid out again over its
        // existing bounds. Otherwise it is pinned to the target from its current top-left corner;
        // for example, left 10, top 20 and a 300 by 200 target give layout(10, 20, 310, 220).
        if(containerView.targetWidth== 0 &&containerView.targetHeight== 0){
            containerView.measure(View.MeasureSpec.makeMeasureSpec(containerView.getWidth(), View.MeasureSpec.EXACTLY),View.MeasureSpec.makeMeasureSpec(containerView.getHeight(), View.MeasureSpec.EXACTLY));
            containerView.layout(containerView.getLeft(), containerView.getTop(), containerView.getRight(), containerView.getBottom());
        }else{
            containerView.measure(View.MeasureSpec.makeMeasureSpec(containerView.targetWidth, View.MeasureSpec.EXACTLY),View.MeasureSpec.makeMeasureSpec(containerView.targetHeight, View.MeasureSpec.EXACTLY));
            containerView.layout(containerView.getLeft(), containerView.getTop(), containerView.getLeft()+containerView.targetWidth, containerView.getTop()+containerView.targetHeight);
        }
    }
}
