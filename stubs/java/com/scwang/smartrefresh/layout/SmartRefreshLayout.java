package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh:SmartRefreshLayout 1.x), which no
 * registry serves. It holds a header, its content and a footer, one above the other. Pulling the
 * content down from its top (or {@link #autoRefresh}) starts a refresh; pulling it up from its
 * end, or scrolling a list to its end, starts a load of more. The header or footer shows while it
 * runs, and the listeners hear of it; {@link #finishRefresh} and {@link #finishLoadMore} end it.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mTriggerDistance;

    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private View mContent;
    private View mScrollable;

    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private float mDownY;
    private boolean mPullDown;
    private boolean mPullUp;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeader = new ClassicsHeader(context);
        mFooter = new ClassicsFooter(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                mHeader = (ClassicsHeader) child;
                removeViewAt(i);
            } else if (child instanceof ClassicsFooter) {
                mFooter = (ClassicsFooter) child;
                removeViewAt(i);
            }
        }
        mContent = getChildCount() > 0 ? getChildAt(0) : null;
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
        if (mContent != null) {
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            mContent.setLayoutParams(lp);
            mScrollable = findScrollable(mContent);
            watchScrolling();
        }
    }

    private static View findScrollable(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A list scrolled down to its end loads more. */
    private void watchScrolling() {
        if (mScrollable instanceof RecyclerView) {
            ((RecyclerView) mScrollable).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        } else if (mScrollable != null) {
            mScrollable.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (y > oldY && !v.canScrollVertically(1)) {
                    startLoadMore();
                }
            });
        }
    }

    private View target() {
        return mScrollable != null ? mScrollable : mContent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = target();
        if (target == null || mState != RefreshState.None) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullDown = false;
                mPullUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mEnableRefresh && !target.canScrollVertically(-1)) {
                    mPullDown = true;
                } else if (dy < -mTouchSlop && canLoadMore() && !target.canScrollVertically(1)) {
                    mPullUp = true;
                }
                return mPullDown || mPullUp;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            return mPullDown || mPullUp;
        }
        if (action == MotionEvent.ACTION_UP) {
            float dy = event.getY() - mDownY;
            if (mPullDown && dy >= mTriggerDistance) {
                startRefresh();
            } else if (mPullUp && -dy >= mTriggerDistance) {
                startLoadMore();
            }
            mPullDown = false;
            mPullUp = false;
            return true;
        }
        return mPullDown || mPullUp;
    }

    private boolean canLoadMore() {
        View target = target();
        return mEnableLoadMore && (mEnableLoadMoreWhenContentNotFull || (target != null && target.canScrollVertically(-1)));
    }

    private void startRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return;
        }
        mState = RefreshState.Refreshing;
        mHeader.setVisibility(VISIBLE);
        mHeader.onStartAnimator(this, mHeader.getHeight(), mTriggerDistance);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (mState != RefreshState.None || !canLoadMore()) {
            return;
        }
        mState = RefreshState.Loading;
        mFooter.setVisibility(VISIBLE);
        mFooter.onStartAnimator(this, mFooter.getHeight(), mTriggerDistance);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        mHandler.post(this::startRefresh);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) {
            mState = RefreshState.None;
            mHandler.postDelayed(() -> mHeader.setVisibility(GONE), mHeader.onFinish(this, success));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading) {
            mState = RefreshState.None;
            mHandler.postDelayed(() -> mFooter.setVisibility(GONE), mFooter.onFinish(this, success));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        mHandler.postDelayed(() -> finishLoadMore(true), delayed);
        return this;
    }

    /** The footer here sits below the list, so the new rows are in view without scrolling. */
    @Override
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColors(int... primaryColors) {
        if (primaryColors.length > 0) {
            mHeader.setBackgroundColor(primaryColors[0]);
            mFooter.setBackgroundColor(primaryColors[0]);
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** A load-more listener turns loading more on, unless it was set by hand. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }
}
