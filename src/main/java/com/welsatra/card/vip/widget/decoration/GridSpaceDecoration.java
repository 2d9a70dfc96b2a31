package com.welsatra.card.vip.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a GridLayoutManager list: horizontalSpace between columns, verticalSpace between
 * rows, left/right outside the first and last columns, top above the first row and bottom below
 * the last row. A full-width item (span size = span count, such as a header) gets none.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    private final int left;
    private final int right;
    private final int bottom;
    private final int top;

    public GridSpaceDecoration(int horizontalSpace, int verticalSpace) {
        this(horizontalSpace, verticalSpace, 0, 0, 0, 0);
    }

    public GridSpaceDecoration(int horizontalSpace, int verticalSpace, int left, int right) {
        this(horizontalSpace, verticalSpace, left, right, 0, 0);
    }

    public GridSpaceDecoration(int horizontalSpace, int verticalSpace, int left, int right, int bottom, int top) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.top = top;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = manager.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        if (lookup.getSpanSize(position) >= spanCount) {
            return;
        }
        int itemCount = state.getItemCount();
        int column = lookup.getSpanIndex(position, spanCount);
        int row = lookup.getSpanGroupIndex(position, spanCount);
        int lastRow = lookup.getSpanGroupIndex(itemCount - 1, spanCount);
        // Each column gives up the same width: the outer edges plus the gaps, shared evenly.
        float each = (left + right + horizontalSpace * (spanCount - 1)) / (float) spanCount;
        float start = left + column * (horizontalSpace - each);
        outRect.left = Math.round(start);
        outRect.right = Math.round(each - start);
        outRect.top = row == 0 ? top : verticalSpace;
        outRect.bottom = row == lastRow ? bottom : 0;
    }
}
