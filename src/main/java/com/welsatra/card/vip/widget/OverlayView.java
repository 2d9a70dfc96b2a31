/*
 * Inflates a layout and places it over an Activity's window by adding it to the decor view, then
 * lets callers show, hide or remove it. The builder calls depend on order: setContext first, then
 * inflateView, then setPosition to attach the view and any recycler setup, with build last. The
 * context must be an Activity whose decor view is a FrameLayout, or the casts throw.
 */
package com.welsatra.card.vip.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.adapter.HomeIconPreLoadAdapter;
import com.ralradex.base.common.runtime.ScreenUtils;

/**
 * View laid over the activity's decor view.
 */
public class OverlayView {

    private View view;
    private Context context;

    private OverlayView(OverlayBuilder builder) {
        this.context = builder.context;
        this.view = builder.view;
    }

    public View getView() {
        return view;
    }

    public void hide() {
        // Hiding keeps the view attached to the decor, whereas remove detaches it.
        this.view.setVisibility(View.GONE);
    }

    public void remove() {
        // Detaches the view that setPosition added to the decor.
        FrameLayout decorView = (FrameLayout) ((Activity) context).getWindow().getDecorView();
        decorView.removeView(view);
    }

    public void show() {
        this.view.setVisibility(View.VISIBLE);
    }

    public static class OverlayBuilder {
        private Context context;
        private View view;
        private OnViewCreatedListener listener;

        public OverlayBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public OverlayBuilder inflateView(int layoutId, ViewGroup params) {
            this.view = LayoutInflater.from(this.context).inflate(layoutId, null);
            return this;
        }

        public OverlayBuilder setPosition(int top, int bottom, int left, int right) {
            // Adds the view to the decor, sized by the differences of the bounds and placed with
            // setX and setY; for example, top 100, bottom 400, left 20 and right 320 give a 300 by
            // 300 view at (20, 100). Calling this twice throws, because the view already has a
            // parent.
            FrameLayout decorView = (FrameLayout) ((Activity) this.context).getWindow().getDecorView();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(this.context), ScreenUtils.getScreenHeight(this.context));
            // The screen-size values passed to the constructor are overwritten at once.
            layoutParams.height = bottom - top;
            layoutParams.width = right - left;
            decorView.addView(this.view, layoutParams);
            this.view.setX(left);
            this.view.setY(top);
            decorView.requestLayout();
            return this;
        }

        public OverlayBuilder setDecorPadding(int left, int top, int right, int bottom) {
            FrameLayout decorView = (FrameLayout) ((Activity) this.context).getWindow().getDecorView();
            // Pads the whole decor view, which moves all of the window's content and not only the
            // overlay.
            decorView.setPadding(left, top, right, bottom);
            return this;
        }

        public OverlayBuilder setRecyclerGrid(int recycleViewId, int viewId, int spanCount, int count, boolean isScrollEnable) {
            // Needs an inflated view; the recycler found by id gets a grid manager with spanCount
            // columns and an adapter made from viewId and count.
            RecyclerView recyclerView = this.view.findViewById(recycleViewId);
            ScrollableGridLayoutManager manager = new ScrollableGridLayoutManager(this, context, spanCount, isScrollEnable);
            recyclerView.setLayoutManager(manager);
            HomeIconPreLoadAdapter adapter = new HomeIconPreLoadAdapter(context, viewId, count);
            recyclerView.setAdapter(adapter);
            return this;
        }

        public OverlayBuilder setRecyclerLinear(int recycleViewId, int viewId, int count, boolean isScrollEnable) {
            // Same as setRecyclerGrid, but with a linear manager.
            RecyclerView recyclerView = this.view.findViewById(recycleViewId);
            ScrollableLinearLayoutManager manager = new ScrollableLinearLayoutManager(this, context, isScrollEnable);
            recyclerView.setLayoutManager(manager);
            HomeIconPreLoadAdapter adapter = new HomeIconPreLoadAdapter(context, viewId, count);
            recyclerView.setAdapter(adapter);
            return this;
        }

        public OverlayBuilder setListener(OnViewCreatedListener listener) {
            this.listener = listener;
            return this;
        }

        public OverlayView build() {
            // The listener sees the view after all earlier builder calls; build itself neither
            // adds nor shows the view.
            if (listener != null) {
                this.listener.onViewCreated(this.view);
            }
            return new OverlayView(this);
        }

        public interface OnViewCreatedListener {
            void onViewCreated(View view);
        }

    }

}
