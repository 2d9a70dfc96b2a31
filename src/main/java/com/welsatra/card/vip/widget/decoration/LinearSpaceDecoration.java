package com.welsatra.card.vip.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a LinearLayoutManager list. Every item gets left/top/right/bottom; along the list's
 * orientation the first item also gets start before it and the last item end after it. The
 * one-argument form puts space between neighbouring items only.
 */
public class LinearSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final int start;
    private final int end;
    private final int between;

    public LinearSpaceDecoration(int space) {
        this(0, 0, 0, 0, 0, 0, space);
    }

    public LinearSpaceDecoration(int left, int top, int right, int bottom, int start) {
        this(left, top, right, bottom, start, 0, 0);
    }

    public LinearSpaceDecoration(int left, int top, int right, int bottom, int start, int end) {
        this(left, top, right, bottom, start, end, 0);
    }

    private LinearSpaceDecoration(int left, int top, int right, int bottom, int start, int end, int between) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.start = start;
        this.end = end;
        this.between = between;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        boolean horizontal = parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL;
        boolean first = position == 0;
        boolean last = position == state.getItemCount() - 1;
        int before = (first ? start : 0);
        int after = (last ? end : between);
        outRect.set(left, top, right, bottom);
        if (horizontal) {
            outRect.left += before;
            outRect.right += after;
        } else {
            outRect.top += before;
            outRect.bottom += after;
        }
    }
}
