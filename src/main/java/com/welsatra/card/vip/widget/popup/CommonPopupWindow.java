/*
 * PopupWindow whose setup is handed to a PopupController: Builder fills a PopupController.Params,
 * and build creates the window, applies those params to its controller and returns it. Dismissing
 * resets the activity window alpha to 1.0 so the dimming from setBackgroundAlpha is undone. Width
 * and height report the content view's measured size rather than the window's layout size.
 */
package com.welsatra.card.vip.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.Px;

public class CommonPopupWindow extends PopupWindow {

    final PopupController controller;

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss on every dismiss, whether or not a dim was set; it needs the
        // builder context to be an Activity.
        controller.setWindowAlpha(1.0f);
    }

    public static class Builder {

        private final PopupController.Params controllerParams;
        private OnShowListener showListener;

        public Builder(Context context) {
            controllerParams = new PopupController.Params(context);
        }

        public Builder setContentView(View customView) {
            controllerParams.customView = customView;
            // Content view and layout id exclude each other, so the last one set wins.
            controllerParams.layoutResId = 0;
            return this;
        }

        public Builder setMaxHeight(@Px int height){
            this.controllerParams.maxHeight = height;
            return this;
        }

        /**
         * Sets a layout id to be inflated as content and clears any custom view.
         */
        public Builder setAnchorView(int layoutResId) {
            controllerParams.customView = null;
            controllerParams.layoutResId = layoutResId;
            return this;
        }

        public Builder setOnShowListener(OnShowListener listener){
            showListener = listener;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.controllerParams.width = width;
            this.controllerParams.height = height;
            return this;
        }

        public Builder setBackgroundAlpha(float alpha) {
            this.controllerParams.hasWindowAlpha = true;
            this.controllerParams.windowAlpha = alpha;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.controllerParams.outsideTouchable = touchable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.controllerParams.hasAnimationStyle = true;
            this.controllerParams.animationStyle = animationStyle;
            return this;
        }

        public CommonPopupWindow build() {
            CommonPopupWindow popupWindow = new CommonPopupWindow(controllerParams.context);
            // Resize mode lets the popup shrink when the soft keyboard opens.
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            controllerParams.apply(popupWindow.controller);
            // Fires only when the content came from a layout id, passing the inflated view so
            // callers can bind it; with a custom view it is not called.
            if(showListener!=null){
                if(controllerParams.layoutResId!=0){
                    showListener.onShow(popupWindow.controller.contentView,controllerParams.layoutResId);
                }
            }
            return popupWindow;
        }
    }

    public interface OnShowListener {
        void onShow(View showView, int layoutResId);
    }

    @Override
    public int getHeight() {
        // Measured size comes from the measure in Params.apply, not from the width and height set
        // on the window.
        return controller.contentView.getMeasuredHeight();
    }

    @Override
    public int getWidth() {
        return controller.contentView.getMeasuredWidth();
    }

    private CommonPopupWindow(Context context) {
        // Private: instances come from Builder.build, which applies the params to this controller.
        controller = new PopupController(context, this);
    }

}
