/*
 * Static helpers classify scrollable views, measure a view, scroll or fling lists and other
 * scrolling views, test whether content sits at its top or bottom edge, and convert between dp and
 * px. Instances also act as an Interpolator whose curve is picked by comparing the constructor's
 * mode with sDefaultMode. The boundary checks walk down nested ViewGroups by following the child
 * under a touch point, shifting that point into each child's coordinates as they go.
 */
package com.scwang.smart.refresh.layout.appbar;

import android.content.res.Resources;
import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.kernel.R;

/**
 * 定义一种衰减曲线
 * Defines a decay curve
 */
public class ScrollUtil implements Interpolator {

    /**
     * Stretches the input so splineCurve changes branch at an input of 1/8.
     */
    private static final float sSplineScale = 8.0f;

    /**
     * Read once at class load from the system resources, not from any particular context.
     */
    private static float sDensity = Resources.getSystem().getDisplayMetrics().density;
    /**
     * splineCurve(1) is about 0.99942, so this factor is about 1.00058 and scales the curve to
     * reach 1 at the end.
     */
    private static final float sSplineNorm = 1.0f / splineCurve(1.0f);
    /**
     * Works out to zero up to float rounding, since sSplineNorm times splineCurve(1) is 1.
     */
    private static final float sSplineOffset = 1.0f - sSplineNorm * splineCurve(1.0f);

    public static int sMaxDistance;
    /**
     * Public and mutable: changing it changes which instances use the quadratic curve in
     * getInterpolation.
     */
    public static int sDefaultMode = 1;

    private int mode = 0;
    public ScrollUtil(int mode) {
        this.mode = mode;
    }

    //<editor-fold desc="静态工具函数">

    public static boolean isScrollableView(View view) {
        if (view instanceof RefreshComponent) {
            return false;
        } else {
            // The RefreshComponent check comes first, so it wins even when the view is also one
            // of these scrolling types.
            return (view instanceof AbsListView) || (view instanceof ScrollView) || (view instanceof ScrollingView) || (view instanceof android.webkit.WebView) || (view instanceof NestedScrollingChild);
        }
    }

    /**
     * Measures with no parent limit: a fixed layout width or a positive height is measured
     * exactly, anything else unbounded, so a height of 120px yields EXACTLY 120 while 0 or
     * WRAP_CONTENT lets the view choose. A missing LayoutParams is replaced only locally, not set
     * on the view.
     */
    public static int measureHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int lpHeight = params.height;
        int heightSpec;
        if (lpHeight > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }

    @Override
    public float getInterpolation(float t) {

        // Quadratic ease-out, 1 - (t - 1)^2: t = 0.5 gives 0.75 and t = 1 gives 1.
        if (mode == sDefaultMode) {
            t -= 1.0f;
            return 1.0f - t * t;
        }
        // Spline path; the offset is added only for positive values, so t = 0 still maps to 0.
        t = sSplineNorm * splineCurve(t);
        if (t > 0) {
            return t + sSplineOffset;
        }
        return t;
    }

    /**
     * Scales the input by 8; below 1 it returns x - (1 - e^-x), otherwise 1/e + (1 - e^(1 - x))(1
     * - 1/e). Both pieces equal 1/e at x = 1, so the curve is continuous; an input of 0.0625 gives
     * x = 0.5 and about 0.1065.
     */
    private static float splineCurve(float value) {
        float result = value * sSplineScale;
        if (result < 1.0f) {
            result -= 1.0f - (float) Math.exp(-result);
        } else {
            float start = 0.36787945f;// 1/e
            result = 1.0f - (float) Math.exp(1.0f - result);
            result = start + (result * (1.0f - start));
        }
        return result;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean isScrollableParent(View view) {
        if (view instanceof RefreshComponent) {
            return false;
        } else {
            return isScrollableView(view) || (view instanceof ViewPager) || (view instanceof NestedScrollingParent);
        }
    }


    public static void scrollListBy(@NonNull AbsListView listView, int dy) {
        // API 19 and above scroll the list directly. Older ListViews re-select the first visible
        // row with its top moved by dy (top -10 with dy 30 becomes -40), other AbsListViews use
        // smoothScrollBy with dy as distance and 0 as duration, and nothing happens without a
        // visible row or child.
        if (Build.VERSION.SDK_INT >= 19) {
            listView.scrollListBy(dy);
        } else {
            if (listView instanceof ListView) {
                int index = listView.getFirstVisiblePosition();
                if (index == -1) {
                    return;
                }
                View firstChild = listView.getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                int top = firstChild.getTop() - dy;
                ((ListView) listView).setSelectionFromTop(index, top);
            } else {
                listView.smoothScrollBy(dy, 0);
            }
        }
    }

    public static void flingView(View scrollView, int velocityY) {
        // Dispatches on the concrete type; AbsListView below API 21 and any other view type are
        // not flung.
        if (scrollView instanceof ScrollView) {
            ((ScrollView) scrollView).fling(velocityY);
        } else if (scrollView instanceof AbsListView) {
            if (Build.VERSION.SDK_INT >= 21) {
                ((AbsListView) scrollView).fling(velocityY);
            }
        } else if (scrollView instanceof WebView) {
            ((WebView) scrollView).flingScroll(0, velocityY);
        } else if (scrollView instanceof NestedScrollView) {
            ((NestedScrollView) scrollView).fling(velocityY);
        } else if (scrollView instanceof RecyclerView) {
            ((RecyclerView) scrollView).fling(0, velocityY);
        }
    }

    /**
     * 是否在顶部
     */
    public static boolean checkTopBoundary(@NonNull View scrollableView, PointF ptAutoOffset) {
        // A visible view that can still scroll up is not at its top; an invisible one is judged
        // through its children instead.
        if (scrollableView.canScrollVertically(-1) && scrollableView.getVisibility() == View.VISIBLE) {//还可以滚动
            return false;
        }
        // Descends only into the child under ptAutoOffset, last child first; the point is shifted
        // into the child's coordinates for the recursive call and shifted back afterwards, so the
        // caller's point is left as it was.
        if (scrollableView instanceof ViewGroup && ptAutoOffset != null) {
            ViewGroup viewGroup = (ViewGroup) scrollableView;
            int childCount = viewGroup.getChildCount();
            PointF pointF = new PointF();
            while (childCount > 0) {
                childCount--;

                View child = viewGroup.getChildAt(childCount);
                if (isPointInChild(viewGroup, child, ptAutoOffset.x, ptAutoOffset.y, pointF)) {
                    Object fixed = child.getTag(R.id.srl_tag);
                    if ("fixed".equals(fixed) || "fixed-bottom".equals(fixed)) {//排除固定的View
                        return false;
                    }
                    ptAutoOffset.offset(pointF.x, pointF.y);
                    boolean top = checkTopBoundary(child, ptAutoOffset);
                    ptAutoOffset.offset(-pointF.x, -pointF.y);
                    return top;
                }
            }
        }
        // Reached when the view cannot scroll up (or is hidden) and no child contains the point,
        // including a null point or a non-ViewGroup.
        return true;
    }

    /**
     * 是否在底部
     */
    public static boolean checkBottomBoundary(@NonNull View scrollableView, PointF ptAutoOffset, boolean considerTopBoundary) {
        if (scrollableView.canScrollVertically(1) && scrollableView.getVisibility() == View.VISIBLE) {//还可以滚动
            return false;
        }
        // Unlike the top check, this stops at views that are themselves scrollable types instead
        // of searching their children.
        if (scrollableView instanceof ViewGroup && ptAutoOffset != null && !isScrollableView(scrollableView)) {
            ViewGroup viewGroup = (ViewGroup) scrollableView;
            int childCount = viewGroup.getChildCount();
            PointF pointF = new PointF();
            while (childCount > 0) {
                childCount--;

                View child = viewGroup.getChildAt(childCount);
                if (isPointInChild(viewGroup, child, ptAutoOffset.x, ptAutoOffset.y, pointF)) {
                    Object fixed = child.getTag(R.id.srl_tag);
                    if ("fixed".equals(fixed) || "fixed-top".equals(fixed)) {//排除固定的View
                        return false;
                    }
                    ptAutoOffset.offset(pointF.x, pointF.y);
                    boolean bottom = checkBottomBoundary(child, ptAutoOffset, considerTopBoundary);
                    ptAutoOffset.offset(-pointF.x, -pointF.y);
                    return bottom;
                }
            }
        }
        // With no deciding child, the bottom counts as reached only when considerTopBoundary is
        // set or the view can still scroll up; a short list that scrolls neither way returns
        // considerTopBoundary.
        return considerTopBoundary || scrollableView.canScrollVertically(-1);
    }

    /**
     * 点击在视图坐标内
     */
    public static boolean isPointInChild(@NonNull View parent, @NonNull View child, float x, float y, PointF ptAutoOffset) {
        // INVISIBLE and GONE children never contain the point.
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        }
        float[] point = new float[]{x, y};
        // Moves the point from the parent's coordinates into the child's, so x = 50 with parent
        // scrollX 0 and child left 20 becomes 30; translation is ignored as well as scale.
        point[0] += parent.getScrollX() - child.getLeft();
        point[1] += parent.getScrollY() - child.getTop();

        final boolean isInView = point[0] >= 0 && point[1] >= 0 && point[0] < ((child.getWidth()) /* 水平缩放暂不考虑 * scaleX*/)
                && point[1] < child.getHeight() /* 垂直缩放暂不考虑 * scaleY */;
        if (isInView && ptAutoOffset != null) {
            // Stores the delta between child and parent coordinates (scroll minus left and top),
            // which callers add to their own point to step into the child.
            ptAutoOffset.set(point[0] - x, point[1] - y);
        }
        return isInView;
    }

    //</editor-fold>

    //<editor-fold desc="像素单位转换">

    /**
     * 像素dp单位转px
     *
     * @param dp dp
     * @return px
     */
    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds half up for positive values: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dp * sDensity + 0.5f);
    }

    /**
     * 像素px单位转dp
     *
     * @param px px
     * @return dp
     */
    public static float pxToDp(int px) {
        // Unrounded, so 28 px at density 2.75 gives about 10.18 dp.
        return px / sDensity;
    }

//</editor-fold>
}
