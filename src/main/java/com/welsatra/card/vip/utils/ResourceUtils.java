/*
 * Static shortcuts to resources, unit conversion, view measurement and a persisted UUID. Most
 * methods resolve against the application context from BcBuyApplication.getContext(), so that
 * context must already be set. The screen-size and scaled-density methods use the caller's context
 * instead.
 */
package com.welsatra.card.vip.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welsatra.card.vip.BcBuyApplication;
import com.welsatra.card.vip.util.SpUtils;

import java.util.UUID;

/**
 * 资源相关工具
 */

public class ResourceUtils {

    public static Context getAppContext() {
        return BcBuyApplication.getContext();
    }

    public static Resources getResources2() {
        return getAppContext().getResources();
    }

    /**
     * 获取dimen的值
     *
     * @param id dimen的id
     * @return dimen值，单位px
     */
    public static int getDimension(int id) {
        return getResources2().getDimensionPixelSize(id);
    }

    /**
     * 获取图片资源
     *
     * @param drawableId 图片id
     * @return Drawable
     */
    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(getAppContext(), drawableId);
    }

    /**
     * 获取string值
     *
     * @param stringId 字符串资源id
     * @return 对应id的字符串值
     */
    public static String getString4(int stringId) {
        return getResources2().getString(stringId);
    }

    /**
     * 获取数组内容
     *
     * @param id 数组id
     * @return 数组内容
     */
    public static String[] getStringArray2(int id) {
        return getResources2().getStringArray(id);
    }

    /**
     * 填充布局
     * @param layoutResId 资源id
     * @return 布局
     */
    public static View inflateView(int layoutResId) {
        return View.inflate(getAppContext(), layoutResId, null);
    }

    /**
     * 将px值转换为dp值
     *
     * @param pxValue px
     * @return dp
     */
    public static float pxToDp(int pxValue) {
        // No rounding is done: 30 px at density 2.0 gives 15.0 dp.
        final float scale = getResources2().getDisplayMetrics().density;
        return pxValue / scale;
    }

    /**
     * 取得颜色
     * @param colorId 资源id
     * @return 颜色值
     */
    public static int getColor(int colorId) {
        return ContextCompat.getColor(getAppContext(), colorId);
    }

    /**
     * 获取颜色列表
     * @param colorId 资源id
     * @return 颜色列表
     */
    public static ColorStateList getColorStateList(int colorId) {
        return ContextCompat.getColorStateList(getAppContext(), colorId);
    }

    public static <T extends View> T findView(View parent, int id) {
        return parent.findViewById(id);
    }

    public static void measureView(View view) {
        // Width is left unconstrained and height capped at a very large 536870911 px, so the view
        // reports its natural wrap-content size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST));
    }

    public static int spToPx(float sp) {
        float scale = getResources2().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 13 sp at
        // scaledDensity 2.75 gives 35.75 + 0.5, truncated to 36.
        return (int) (sp * scale + 0.5f);
    }
    public static SpannableStringBuilder highlightText(String rawString, int color, int start,int end){
        SpannableStringBuilder builder = new SpannableStringBuilder(rawString);
        // start is inclusive and end exclusive, both character indices; indices outside the text
        // make setSpan throw, and text later inserted at either edge is not colored.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static int getViewHeight(View view){
        // measureView runs first and overwrites the view's earlier measured size, so the result is
        // the natural size, not the laid-out one.
        measureView(view);
        return view.getMeasuredHeight();
    }

    public static int getViewWidth(View view){
        measureView(view);
        return view.getMeasuredWidth();
    }

    public static int dpToPx(float dp) {
        float scale = getResources2().getDisplayMetrics().density;
        // Same rounding as spToPx but using density: 10 dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28.
        return (int) (dp * scale + 0.5F);
    }

    public static int getScreenWidth(Context context){
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context){
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScaledDensity(Context context){
        return context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static String getUuid(Context context) {
        String res = "";
        // The first call stores a random UUID under "uuid" through SpUtils and later calls return
        // it; an empty stored value counts as absent and is replaced.
        if (SpUtils.getString2(context, "uuid", "").equals("")) {
            res = UUID.randomUUID().toString();
            SpUtils.setString(context, "uuid", res);
        } else {
            res = SpUtils.getString2(context, "uuid", "");
        }
        return res;
    }
}
