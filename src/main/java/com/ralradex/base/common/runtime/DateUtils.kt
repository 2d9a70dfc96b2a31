/*
 * Checks whether a millisecond timestamp falls on today's calendar date, using the device's
 * default time zone.
 */
package com.ralradex.base.common.runtime

import java.util.Calendar

object DateUtils {

    fun isSameDay(time: Long): Boolean {
        val now = Calendar.getInstance()
        val target = Calendar.getInstance().apply {
            timeInMillis = time
        }
        // All three fields must match, so 5 March and 5 April give false.
        return now.get(Calendar.YEAR) == target.get(Calendar.YEAR) &&
            now.get(Calendar.MONTH) == target.get(Calendar.MONTH) &&
            now.get(Calendar.DAY_OF_MONTH) == target.get(Calendar.DAY_OF_MONTH)
    }
}
