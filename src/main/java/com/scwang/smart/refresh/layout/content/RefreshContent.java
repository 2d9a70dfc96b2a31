package com.scwang.smart.refresh.layout.content;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

/**
 * 刷新内容
 * Refresh content
 */
public interface RefreshContent {

    /**
     * 获取内容视图
     * Get content view
     */
    @NonNull
    View getView();

    /**
     * Sets the decider used to judge the content's scroll edges.
     */
    void setScrollBoundaryDecider(ScrollBoundaryDecider boundary);

    /**
     * 是否可以刷新
     * Determine whether can refresh
     */
    boolean canRefresh();
    /**
     * 是否可以加载更多
     * Determine whether can load more
     */
    boolean canLoadMore();

    /**
     * 获取作用于手势动作的视图
     */
    @NonNull
    View getScrollableView();

    /**
     * 移动偏移量
     * Move offset
     */
    void moveContent(int y, int duration, int delay);

    /**
     * 初始化视图布局
     * Initialize view layout
     * @param layout Refresh layout
     * @param header Head view
     * @param footer Footer view
     */
    void initLayers(RefreshKernel layout, View header, View footer);

    /**
     * 创建动画更新监听
     * Create animator update listener
     */
    ValueAnimator.AnimatorUpdateListener createAnimatorUpdateListener(int offsetMax);

    /**
     * 处理触摸事件
     * Handle touch event
     */
    void handleTouchEvent(MotionEvent e);

    /**
     * 设置内容不满一页时是否可以上拉加载
     * Set whether the content can be loaded when it is not full of pages
     */
    void setEnableLoadMoreWhenContentNotFull(boolean enable);
}
