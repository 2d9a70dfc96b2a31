/*
 * Material TabLayout whose tabs use TextView custom views styled as selected or default, with
 * sizes given in sp and stored in pixels. Each constructor attaches a TabSelectionListener holding
 * this layout. updateTabTextStyles and applyTabStyle restyle titles and size them to their text
 * plus fixed padding. requestLayout additionally posts a TabLayoutRefresher that re-measures and
 * lays out the parent, with layoutPending keeping at most one queued.
 */
package com.welsatra.card.vip.reactnative.base;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.uimanager.PixelUtil;
import com.google.android.material.tabs.TabLayout;
import com.ralradex.base.common.runtime.LogUtils;

/**
 * Tab导航布局
 */
public class RNTabLayout extends TabLayout {

    /**
     * Sizes are zero and colors zero until set; the setters only store values, which take effect
     * at the next restyle.
     */
    private float defaultTextSize;
    private int defaultTextColor;
    private float selectedTextSize;
    private int selectedTextColor;
    /**
     * Extra width added to each title, 25 dp in pixels, e.g. 75 px at a density of 3.
     */
    private final float tabPadding = PixelUtil.toPixelFromDIP(25);
    /**
     * Set when a TabLayoutRefresher is posted and cleared by it when it runs.
     */
    boolean layoutPending;

    public RNTabLayout(@NonNull Context context) {
        super(context);
        setupTabSelectedListener();
    }

    public RNTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupTabSelectedListener();
    }

    /**
     * 设置 Tab 选中监听器
     */
    private void setupTabSelectedListener() {
        addOnTabSelectedListener(new TabSelectionListener(this));
    }


    /**
     * 更新所有 Tab 的文本样式
     */
    public void updateTabTextStyles() {
        // The selected tab gets the selected style and every other tab gets the default one.
        int selected = getSelectedTabPosition();
        // Each tab must already have a TextView custom view; a null or other view makes the cast
        // or the calls below fail.
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                TextView title = (TextView) tab.getCustomView();
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, i == selected ? selectedTextSize : defaultTextSize);
                title.setTextColor(i == selected ? selectedTextColor : defaultTextColor);
                if (i == selected) {
                    // Only the selected tab's width is rebuilt from its text; the others keep their
                    // current layout params.
                    title.setLayoutParams(buildTabLayoutParams(selectedTextSize, String.valueOf(title.getText())));
                    requestLayout();
                }
            }
        }
    }

    /**
     * 强制刷新 TabLayout 的布局。
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        // The refresh is posted only while attached and when none is queued, so several calls in
        // one frame, such as one per restyled tab, schedule one refresh.
        if (isAttachedToWindow() && !layoutPending) {
            View view = (View) getParent();
            layoutPending = true;
            ReactChoreographer.getInstance().postFrameCallback(ReactChoreographer.CallbackType.DISPATCH_UI, new TabLayoutRefresher(this, view));
        }
    }


    /**
     * 设置指示器的颜色
     * @param color
     */
    public void setSelectedIndicatorColor(int color) {
        super.setSelectedTabIndicatorColor(color);
    }

    /**
     * 设置导航的背景色
     * @param color
     */
    public void setTabBgColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * 设置默认 Tab 文本大小
     */
    public void setDefaultTabTextSize(float size) {
        // Converted to pixels here, e.g. 14 sp at 3 px per sp is 42 px, so the title uses
        // COMPLEX_UNIT_PX to avoid scaling twice.
        this.defaultTextSize = PixelUtil.toPixelFromSP(size);
    }

    /**
     * 设置选中 Tab 文本大小
     */
    public void setSelectedTabTextSize(float size) {
        this.selectedTextSize = PixelUtil.toPixelFromSP(size);
    }

    /**
     * 设置默认 Tab 文本颜色
     */
    public void setDefaultTabTextColor(int color) {
        this.defaultTextColor = color;
    }

    /**
     * 设置选中 Tab 文本颜色
     */
    public void setSelectedTabTextColor(int color) {
        this.selectedTextColor = color;
    }

    /**
     * 应用指定视图的样式（选中或未选中）。
     */
    public void applyTabStyle(View view, boolean isSelected) {
        // Views that are not TextViews are ignored; unlike updateTabTextStyles, this resizes the
        // view in both states, using the size matching isSelected.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, isSelected ? selectedTextSize : defaultTextSize);
            textView.setTextColor(isSelected ? selectedTextColor : defaultTextColor);
            textView.setLayoutParams(buildTabLayoutParams(isSelected ? selectedTextSize : defaultTextSize, String.valueOf(textView.getText())));
            requestLayout();
        }
    }

    /**
     * Width is the text's measured width at that pixel size plus tabPadding, truncated: text of
     * 120.6 px with 75 px padding gives 195; height wraps content.
     */
    private LinearLayout.LayoutParams buildTabLayoutParams(float textSize, String text) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        float width = paint.measureText(text);
        LogUtils.d("zbm", "updateTabSelectedStatus---width:" + width + "---text:" + text);
        return new LinearLayout.LayoutParams((int) (width + tabPadding), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
