/*
 * Supplies the second radio button of the sticky header's group on demand, or null when there is
 * none.
 */
package com.welsatra.card.vip.fragments

import android.widget.RadioButton

class SecondRadioButtonProvider(private val binder: IGoodsDetailsFragment.StickHeaderBinder) :
        () -> RadioButton? {
    override fun invoke(): RadioButton? {
        // Index 1 exists only with at least two children; a non-RadioButton child also yields
        // null.
        return if (binder.radioGroup.childCount > 1) {
            binder.radioGroup.getChildAt(1) as? RadioButton
        } else {
            null
        }
    }
}
