/*
 * Arranges children left to right and wraps onto a new row when the next child, margins included,
 * would pass the available width. onMeasure measures every child and sums row heights to size the
 * layout, except in a dimension whose mode is EXACTLY. onLayout repeats the same wrapping against
 * the measured width, stores the rows and their heights in the fields, then places each child row
 * by row.
 */
package com.ralradex.base.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
    }

    /**
     * 所有行集合
     */
    List<List<View>> rows = new ArrayList<List<View>>();
    /**
     * 每行高度集合
     */
    List<Integer> rowHeights = new ArrayList<Integer>();

    /**
     * Converting other params and rejecting non-margin ones makes every child carry
     * MarginLayoutParams, which onMeasure and onLayout cast without checking.
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The fields outlive each pass, so they are cleared first; otherwise rows from earlier
        // layouts would pile up.
        rows.clear();
        rowHeights.clear();
        List<View> row = new ArrayList<View>();
        int width = getMeasuredWidth();
        int childCount = getChildCount();
        //行高
        int rowHeight = 0;
        //已用宽度
        int rowWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childW = child.getMeasuredWidth();
            int childH = child.getMeasuredHeight();
            // If the first child alone is wider than the layout, an empty row of height 0 is
            // recorded before it, which moves nothing down.
            if (params.leftMargin + childW + params.rightMargin + rowWidth > width) {
                rowHeights.add(rowHeight);
                rows.add(row);
                row = new ArrayList<View>();
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += childW + params.leftMargin + params.rightMargin;
            rowHeight = Math.max(rowHeight, childH + params.topMargin + params.bottomMargin);
            row.add(child);
        }
        // The last row is never closed inside the loop, so it is added here; with no children this
        // adds one empty row of height 0.
        rowHeights.add(rowHeight);
        rows.add(row);

        //遍历所有子view赋予其位置
        int left = 0;
        int top = 0;
        // This local int hides the field, so the list is reached through this.rows.
        int rows = this.rows.size();
        //遍历每一行
        for (int i = 0; i < rows; i++) {
            List<View> views = this.rows.get(i);
            rowHeight = rowHeights.get(i);

            //遍历行内元素
            left = 0;
            for (int j = 0; j < views.size(); j++) {
                View view = views.get(j);
                //计算子view所占空间
                MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
                // The child starts after its own left margin, and left then moves on by its width
                // plus both margins, so margins of neighbours add up rather than overlap.
                int lc = left + params.leftMargin;
                int tc = top + params.topMargin;
                int rc = lc + view.getMeasuredWidth();
                int bc = tc + view.getMeasuredHeight();
                view.layout(lc, tc, rc, bc);

                left += view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            }
            // Each row starts below the previous one by that row's height, which already includes
            // vertical margins.
            top += rowHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int childCount = getChildCount();
        /*记录流式布局宽和高*/
        int width = 0;
        int height = 0;
        /*记录每一行的宽度和高度*/
        int lineWidth = 0;
        int lineHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childW = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childH = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            //如果加入当前child，则大于控件宽度，换行
            if (lineWidth + childW > sizeWidth) {
                //对比之前记录的最大宽度
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childW;
                lineHeight = childH;
            } else {//不换行，本次child加入之后
                lineWidth += childW;
                lineHeight = Math.max(lineHeight, childH);
            }
            // 特殊情况：最后一个元素之后不会回调换行逻辑，需要直接参与对比＆高度累计
            if (i == childCount - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }
        // In AT_MOST or UNSPECIFIED mode the size is the widest line and the summed line heights.
        setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width,
                (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height
        );
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
