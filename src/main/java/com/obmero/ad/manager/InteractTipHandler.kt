/*
 * A main-looper Handler that hides the interactive video tip when the delayed dismiss message
 * arrives.
 */
package com.obmero.ad.manager

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.obmero.ad.constants.AdConstants

class InteractTipHandler internal constructor(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        // Other message ids are ignored.
        if (msg.what == AdConstants.HandlerMsgType.MSG_TIP_DISMISS) {
            //提示3s后消失
            InteractVideoTipManager.onInteractClosed()
        }
    }
}
