/*
 * Builds a vertical compound view with a SpecialStateImgView on top and a bold TextView beneath
 * it, both centred and set up once in init from the IconView styled attributes. The public setters
 * afterwards only forward to these two children. Every click goes through an internal listener
 * that marks the view selected and then calls the listener given to setOnClickListener. That
 * override only stores the listener; it does not register it.
 */
package com.welsatra.card.vip.widget.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.welsatra.card.vip.R
import com.welsatra.card.vip.widget.GifLoader

class IconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val icon: SpecialStateImgView
    private val textView: TextView
    /**
     * Held here rather than passed to super, so the internal listener can run before it on every
     * click.
     */
    private var customOnClickListener: OnClickListener? = null

    /**
     * Registered with super at the end of init. It sets isSelected to true but never clears it, so
     * callers must reset isSelected themselves.
     */
    private val internalClickListener =
        OnClickListener { view ->
            isSelected = true
            if (customOnClickListener != null) {
                customOnClickListener!!.onClick(view)
            }
        }

    fun getSpecialImgEnable(): Boolean {
        return icon.specialImgEnable
    }

    fun setGifResource(@DrawableRes resId: Int) {
        GifLoader.loadGif(context, resId, icon, 0, null)
    }

    fun setImageResource(@DrawableRes resId: Int) {
        icon.setImageResource(resId)
    }

    /**
     * The icon already has layout params because init adds it with them. Changing only the height
     * field does not trigger a new layout; assigning the params back to the view does.
     */
    fun setImgHeight(height: Int) {
        icon.layoutParams.height = height
        icon.layoutParams = icon.layoutParams
    }

    /**
     * A null argument drops only the custom callback. The view stays clickable and still becomes
     * selected when tapped.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        customOnClickListener = l
    }

    fun setSpecialImgEnable(enable: Boolean) {
        icon.specialImgEnable = enable
    }

    fun setText(text: String) {
        textView.text = text
    }

    fun setTextColor(color: Int) {
        textView.setTextColor(color)
    }

    fun setTextVisibility(visibility: Int) {
        textView.visibility = visibility
    }

    companion object {
        /**
         * Sentinel passed as the default to the TypedArray getters, so the checks in init can tell
         * that an attribute was left out.
         */
        const val UNSET_INT = Int.MIN_VALUE
        val specialImgEnableAttrs = intArrayOf(R.attr.special_img_enable)
    }

    init {
        // The numeric indices below address entries of R.styleable.IconView; the comment above
        // each read names the attribute it fetches.
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.IconView)
        //图标宽度
        val imgWidth =
            array.getDimensionPixelSize(3, ViewGroup.LayoutParams.WRAP_CONTENT)
        //图标高度
        val imgHeight =
            array.getDimensionPixelSize(1, ViewGroup.LayoutParams.WRAP_CONTENT)
        //图标资源
        val imgRes = array.getResourceId(2, UNSET_INT)
        //图标下面文字的字号
        val textSize =
            array.getDimensionPixelSize(7, UNSET_INT)
        //图标下面文字的颜色
        val textColor =
            array.getColor(6, UNSET_INT)
        //图标下面文字
        val text = array.getString(5)
        //图标下面文字是否显示
        val textVisibility = array.getInt(8, 0)
        //图标和下面文字间隔margin
        val textMargin = array.getDimensionPixelSize(0, 0)
        val specialImgEnable = array.getBoolean(4, false)
        // All values are read before recycle, because the array must not be used after it is
        // returned.
        array.recycle()

        //图标
        orientation = VERTICAL
        icon = SpecialStateImgView(context)
        // getResourceId returns the UNSET_INT default when no image is given, and then the icon is
        // left empty.
        if (imgRes != UNSET_INT) {
            icon.setImageResource(imgRes)
        }
        icon.specialImgEnable = specialImgEnable
        // With WRAP_CONTENT on one side, the bounds follow the drawable's aspect ratio.
        icon.adjustViewBounds = true
        val iconLayoutParams = LayoutParams(imgWidth, imgHeight)
        iconLayoutParams.gravity = Gravity.CENTER
        addView(icon, iconLayoutParams)

        //文字
        textView = TextView(context)
        textView.text = text
        textView.typeface = Typeface.DEFAULT_BOLD
        // The raw int goes straight to visibility; the default 0 is View.VISIBLE, so the text
        // shows unless the attribute says otherwise.
        textView.visibility = textVisibility
        if (textSize != UNSET_INT) {
            // The size was read in pixels, so COMPLEX_UNIT_PX stops it from being scaled a second
            // time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        if (textColor != UNSET_INT) {
            textView.setTextColor(textColor)
        }
        val textLayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        textLayoutParams.topMargin = textMargin
        textLayoutParams.gravity = Gravity.CENTER
        addView(textView, textLayoutParams)

        //设置监听
        super.setOnClickListener(internalClickListener)
    }
}
