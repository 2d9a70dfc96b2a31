/*
 * Singleton that calls a listener over and over on the main thread through a Handler message loop;
 * each tick schedules the next one using the listener's delay.
 */
package com.welsatra.card.vip.manager

import android.os.Handler
import android.os.Looper
import android.os.Message

class PollingManager private constructor() {
    /**
     * Created on the first startPolling, so no ticks run before that call.
     */
    private lateinit var handler: Handler
    private var listener: PollingListener? = null
    private var isStopBeforePolling = false

    interface PollingListener {
        fun getDelay(): Long
        fun onPollingTick()
    }

    private object SingletonHolder {
        val instance = PollingManager()
    }

    private fun initHandler() {
        handler = Handler(Looper.getMainLooper()) { msg -> handleMessage(msg) }
    }

    private fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            listener?.onPollingTick()
            // With no listener, the next message is still sent using a 1000 ms default delay.
            handler.sendEmptyMessageDelayed(1, listener?.getDelay() ?: 1000L)
        }
        return false
    }

    fun startPolling(isStopBeforePolling: Boolean, listener: PollingListener) {
        if (!::handler.isInitialized) {
            initHandler()
        }
        this.listener = listener
        this.isStopBeforePolling = isStopBeforePolling
        // Pending messages are removed first, so a restart does not run two tick chains; the first
        // new tick fires right away.
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }

    fun endPolling() {
        // Only clears the listener; queued messages stay in the handler.
        listener = null
    }

    companion object {
        val instance = SingletonHolder.instance
    }
}
