/*
 * Detects the soft keyboard by comparing the display height with the bottom of the activity's
 * visible window frame on every global layout. A private layout listener stores the showing state
 * and last keyboard height in the outer view and reports each pass to an optional
 * KeyboardListener. The listener is registered when the view is built, registered again on attach
 * and removed on detach.
 */
package com.welsatra.card.vip.widget.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * <p>软键盘监听布局<p>
 */
public class KeyboardLayout extends FrameLayout {
    private KeyboardListener keyboardListener;
    private boolean keyboardShowing = false;
    /**
     * Holds the last height that passed the threshold; it is not cleared when the keyboard hides.
     */
    private int keyboardHeight = 0;
    private final GlobalLayoutListener globalLayoutListener = new GlobalLayoutListener();

    public KeyboardLayout(Context context) {
        this(context, null);
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public KeyboardListener getKeyboardListener() {
        return this.keyboardListener;
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        // Removing before adding keeps the listener from being registered twice on the same
        // observer after the constructor's call.
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        super.onDetachedFromWindow();
    }

    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }

    public interface KeyboardListener {
        public void onKeyboardStateChanged(boolean show, int keyboardHeight);
    }

    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        int cachedScreenHeight = 0;

        private int getScreenHeight() {
            if (cachedScreenHeight > 0)
                return cachedScreenHeight;
            // Read once and cached; later calls reuse the first non-zero value.
            cachedScreenHeight = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
            return cachedScreenHeight;
        }

        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            ( (Activity) getContext() ).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int screenHeight = getScreenHeight();
            int softwareKeyboardHeight = screenHeight - rect.bottom;
            boolean show = false;
            // More than a quarter of the screen counts as a keyboard, e.g. screen 2000 and frame
            // bottom 1200 give 800 > 500, while a bottom of 1900 gives 100 and counts as hidden.
            if (Math.abs(softwareKeyboardHeight) > screenHeight / 4) { 
                show = true;
                keyboardHeight = softwareKeyboardHeight;
            }
            keyboardShowing = show;
            if (keyboardListener != null) {
                // Called on every layout pass, even with no change in state, and passes the raw
                // difference even when it is below the threshold.
                keyboardListener.onKeyboardStateChanged(show, softwareKeyboardHeight);
            }
        }
    }
}
