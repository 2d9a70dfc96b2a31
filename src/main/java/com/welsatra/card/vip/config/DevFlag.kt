/*
 * Holds an in-memory on/off switch that is false until setEnabled; reset sets it back to false.
 */
package com.welsatra.card.vip.config

object DevFlag {
        private var enabled: Boolean = false
        @JvmStatic
        fun isEnabled(): Boolean = enabled
        @JvmStatic
        fun setEnabled(b: Boolean) { enabled = b }
        @JvmStatic
        fun warmUp() { /* 空实现 */ }
        @JvmStatic
        fun reset() { enabled = false }
}
