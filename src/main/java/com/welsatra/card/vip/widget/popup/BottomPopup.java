/*
 * Wraps a CommonPopupWindow as a bottom sheet. Callbacks collects the content and options, and
 * build nests the caller's view inside a shared frame layout, creates the popup capped at half the
 * screen height and returns a BottomPopup. BottomPopup shows it at the bottom and closes it from
 * the frame's close button or dismiss. setContentView or setContentLayout must run before build,
 * since building without content throws.
 */
package com.welsatra.card.vip.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.obmero.sdk.R;
import com.ralradex.base.common.runtime.ScreenUtils;

public class BottomPopup {

    View contentView;
    CommonPopupWindow popupWindow;

    public void dismiss(){
        // Guarded so dismissing a popup that is not showing does nothing;
        // CommonPopupWindow.dismiss also restores the activity window alpha.
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    public void showAtBottom(){
        // The content view is passed for its window token; offsets 0,0 place the popup flush
        // against the bottom edge.
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM,0,0);
    }

    private BottomPopup(CommonPopupWindow popupWindow){
        contentView = popupWindow.getContentView();
        this.popupWindow = popupWindow;
        // iv_close belongs to the shared frame layout that wraps every content view set through
        // Callbacks.
        contentView.findViewById(R.id.iv_close).setOnClickListener(
                v -> BottomPopup.this.dismiss());
    }

    public static class Callbacks {
        
        Activity activity;
        View contentView;
        /**
         * Defaults: height wraps content, dim 0.5, and cancelable true so outside touches close
         * the popup.
         */
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        PopupInflateCallback showListener;
        float dimAmount = 0.5f;
        boolean cancelable = true;

        public Callbacks(Activity activity){
            this.activity = activity;
        }

        public Callbacks setContentView(View contentView){
            // Each call inflates a new frame and adds the given view to its container at full
            // width, replacing any earlier content; the view must not already have a parent or
            // addView throws.
            this.contentView = LayoutInflater.from(contentView.getContext()).inflate(com.welsatra.card.vip.R.layout.popup_buttom_common,null,false);
            FrameLayout fl = this.contentView.findViewById(com.welsatra.card.vip.R.id.fl_content_container);
            fl.addView(contentView,new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return this;
        }

        public Callbacks setContentLayout(Context context, @LayoutRes int layoutResId){
            setContentView(LayoutInflater.from(context).inflate(layoutResId,null,false));
            return this;
        }

        public Callbacks setHeight(int height){
            this.height = height;
            return this;
        }

        public Callbacks setShowListener(PopupInflateCallback showListener){
            this.showListener = showListener;
            return this;
        }

        public Callbacks setDimAmount(float dimAmount){
            this.dimAmount = dimAmount;
            return this;
        }

        public Callbacks setCancelable(boolean cancelable){
            this.cancelable = cancelable;
            return this;
        }

        public BottomPopup build(){
            if(showListener!=null){
                // Runs with the wrapped frame before the window is built, so changes made here are
                // included when PopupController measures the content.
                showListener.onContentReady(contentView);
            }
            CommonPopupWindow.Builder builder = new CommonPopupWindow.Builder(activity);
            // Max height is half the screen height, e.g. 960 px on a 1920 px screen; cancelable
            // drives both outside touches and focus in PopupController.
            builder.setContentView(contentView)
                    .setBackgroundAlpha(dimAmount)
                    .setAnimationStyle(com.welsatra.card.vip.R.style.CommonBottomPop)
                    .setMaxHeight((int) (ScreenUtils.getScreenHeight(activity) * .5))
                    .setOutsideTouchable(cancelable)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, height);
            CommonPopupWindow popupWindow = builder.build();
            return new BottomPopup(popupWindow);
        }

        public interface PopupInflateCallback {
            void onContentReady(View contentView);
        }

    }

    public static Callbacks builder(Activity context){
        return new Callbacks(context);
    }
}
