/*
 * EditText that shows a clear icon in its right compound drawable slot only while it has focus and
 * holds text, and empties itself when a tap ends over that icon. Its own focus listener and text
 * watcher, registered during construction, drive the icon through setClearIconVisible.
 */
package com.welsatra.card.vip.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.welsatra.card.vip.R;

@SuppressLint("AppCompatCustomView")
public class AutoClearEditText extends EditText implements
        View.OnFocusChangeListener, TextWatcher {
    /**
     * 编辑框清空按钮
     */
    private Drawable clearIcon;

    /**
     * 是否拥有焦点
     */
    private boolean focused;

    public AutoClearEditText(Context context) {
        this(context, null);
    }

    public AutoClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AutoClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon();
    }

    /**
     * 初始化清空icon
     */
    private void initClearIcon() {
        // 获取EditText的DrawableRight,假如没有设置也拿默认的
        clearIcon = getCompoundDrawables()[2];
        // A right drawable set in the layout is reused as the clear icon; otherwise the bundled
        // ic_clear_ed image is loaded.
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(
                    R.mipmap.ic_clear_ed);
        }
        // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
        // intrinsic size here.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    public void startShakeAnimation() {
        this.setAnimation(createShakeAnimation(5));
    }

    /**
     * TranslateAnimation moves 10 px along x, and CycleInterpolator repeats a sine wave the given
     * number of times over 1000 ms, so with 5 the view swings between -10 and +10 px five times.
     */
    public static Animation createShakeAnimation(int cycles) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(cycles));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 -
     * 图标到控件右边的间距 - 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就好了,没有考虑到
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
            if (getCompoundDrawables()[2] != null) {
                // 这里是直接判定清空图标的可见性是否为可见状态，然后在判定手指所在位置，就变化默认值
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
            break;
        }
        // super still runs, so the clearing tap also gets normal cursor and focus handling.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (focused) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused) {
            // Only a focused field updates the icon, so text set while unfocused leaves it hidden
            // until focus returns.
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 设置清空图标的可见性
     *
     * @param visible
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Left, top and bottom drawables are kept; only the right slot switches between the icon
        // and null.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }


}
