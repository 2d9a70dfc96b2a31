/*
 * Default failure handler that shows a long network-error toast using the application context; the
 * code is ignored.
 */
package com.welsatra.card.vip.manager

import android.widget.Toast
import com.welsatra.card.vip.BcBuyApplication
import com.welsatra.card.vip.R

object ShowNetworkErrorToast: (Int) -> Unit {
    override fun invoke(code: Int) {
        Toast.makeText(BcBuyApplication.getContext(), R.string.text_network_error_tips, Toast.LENGTH_LONG).show()
    }
}
