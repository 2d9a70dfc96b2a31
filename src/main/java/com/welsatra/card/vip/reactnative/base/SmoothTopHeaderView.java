/*
 * List item view subclass whose layout target is its nearest CoordinatorLayout ancestor or, when
 * there is none, its nearest RecyclerView ancestor.
 */
package com.welsatra.card.vip.reactnative.base;

import android.content.Context;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ralradex.base.common.runtime.LogUtils;

public class SmoothTopHeaderView extends MultiRefreshListItemView {

    public SmoothTopHeaderView(Context context) {
        super(context);
    }

    @Override
    public View getLayoutTargetView() {
        View targetView = (View) getParent();
        while (!(targetView instanceof CoordinatorLayout)) {
            // The search ends with null at the first ancestor that is not a View, such as the top
            // of the hierarchy.
            targetView = targetView.getParent() instanceof View ? (View) targetView.getParent() : null;
            if(targetView == null) {
                break;
            }
        }
        if(targetView == null) {
            // This fallback walk has no such stop, so a RecyclerView must then be an ancestor.
            for (targetView = (View) getParent(); !(targetView instanceof RecyclerView); targetView = (View) targetView.getParent()) ;
        }
        LogUtils.d("zbm", "SmoothTopHeaderView---find view:" + targetView.getClass().getName());
        return targetView;
    }


}
