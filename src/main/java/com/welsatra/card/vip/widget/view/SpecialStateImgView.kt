package com.welsatra.card.vip.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Tab icon. With the special state enabled it is drawn at full strength only while selected and
 * dimmed otherwise; without it the icon always looks the same.
 */
class SpecialStateImgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    var specialImgEnable: Boolean = false
        set(value) {
            field = value
            applyState()
        }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        applyState()
    }

    private fun applyState() {
        imageAlpha = if (!specialImgEnable || isSelected) 0xFF else 0x80
    }
}
