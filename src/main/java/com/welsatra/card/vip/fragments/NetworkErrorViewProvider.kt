/*
 * Returns the fragment's network-error container after hiding it and wiring its retry button to
 * call fetchDataFirst.
 */
package com.welsatra.card.vip.fragments

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.welsatra.card.vip.R

class NetworkErrorViewProvider(
    private val fragment: ShoppingRightFragment
) : Function0<ConstraintLayout> {
    override fun invoke(): ConstraintLayout {
        // Each of these lookups uses !!. So this throws if the fragment has no view yet, or if its
        // layout lacks cl_network_error.
        fragment.view?.findViewById<ConstraintLayout>(R.id.cl_network_error)!!.visibility = View.GONE
        fragment.view?.findViewById<ConstraintLayout>(R.id.cl_network_error)!!
            .findViewById<View>(com.mmecc.domi.R.id.btn_retry).setOnClickListener {
                fragment.fetchDataFirst()
            }
        return fragment.view?.findViewById<ConstraintLayout>(R.id.cl_network_error)!!
    }
}
