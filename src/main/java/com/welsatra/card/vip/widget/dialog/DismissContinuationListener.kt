package com.welsatra.card.vip.widget.dialog

import android.content.DialogInterface
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes on the first dismissal; a continuation resumed twice throws, so attach this to one
 * dismissal only.
 */
class DismissContinuationListener(private val continuation: Continuation<Unit>) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        continuation.resume(Unit)
    }
}
