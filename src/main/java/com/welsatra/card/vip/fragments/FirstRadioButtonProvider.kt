/*
 * Supplies the first radio button of the sticky header's group on demand, or null when there is
 * none.
 */
package com.welsatra.card.vip.fragments

import android.widget.RadioButton

class FirstRadioButtonProvider(private val binder: IGoodsDetailsFragment.StickHeaderBinder) :
        () -> RadioButton? {
    override fun invoke(): RadioButton? {
        // Index 0 exists only with at least one child; a non-RadioButton child also yields null.
        return if (binder.radioGroup.childCount > 0) {
            binder.radioGroup.getChildAt(0) as? RadioButton
        } else {
            null
        }
    }
}
