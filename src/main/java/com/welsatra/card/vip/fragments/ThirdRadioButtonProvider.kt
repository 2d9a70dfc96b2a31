/*
 * Supplies the third radio button of the sticky header's group on demand, or null when there is
 * none.
 */
package com.welsatra.card.vip.fragments

import android.widget.RadioButton

class ThirdRadioButtonProvider(private val binder: IGoodsDetailsFragment.StickHeaderBinder) :
        () -> RadioButton? {
    override fun invoke(): RadioButton? {
        // Index 2 exists only with at least three children; a non-RadioButton child also yields
        // null.
        return if (binder.radioGroup.childCount > 2) {
            binder.radioGroup.getChildAt(2) as? RadioButton
        } else {
            null
        }
    }
}
