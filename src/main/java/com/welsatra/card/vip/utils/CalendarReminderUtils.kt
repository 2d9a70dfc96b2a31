/*
 * Writes reminder events into the Android calendar content provider and removes them by title.
 * addEvent takes the first calendar row, or inserts a local calendar as a sync adapter and queries
 * again when there is none. It then inserts the event and one reminder row tied to the new event
 * id. The permission helpers request calendar read and write access, which these provider calls
 * need, and every method lives on the companion.
 */
package com.welsatra.card.vip.utils

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.ralradex.base.common.fragment.DelegateFragment
import java.util.Calendar
import java.util.TimeZone

class CalendarReminderUtils {
    companion object {
        private const val calendarsUri = "content://com.android.calendar/calendars"
        private const val eventsUri = "content://com.android.calendar/events"
        private const val remindersUri = "content://com.android.calendar/reminders"
        private const val calendarName = "sampleshop"
        private const val accountName = "reminder@sampleshop.example"
        private const val accountType = "com.android.sampleshop"
        private const val calendarDisplayName = "示例商城账户"

        /**
         * Returns the _id of the first calendar the provider lists, whatever account it belongs
         * to. It returns -1 when there is no cursor or no rows, and it closes the cursor on every
         * path.
         */
        private fun queryCalendarId(context: Context): Int {
            val cursor = context.contentResolver.query(Uri.parse(calendarsUri), null, null, null, null) ?: return -1
            try {
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    return cursor.getInt(cursor.getColumnIndex("_id"))
                }
            } finally {
                cursor.close()
            }
            return -1
        }

        fun requestCalendarPermission(activity: FragmentActivity?, callback: DelegateFragment.PermissionResultCallback?) {
            DelegateFragment.requestPermission(activity, arrayOf("android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"), callback)
        }

        fun requestCalendarPermissionInRnPage(activity: FragmentActivity?, callback: DelegateFragment.PermissionResultCallback?) {
            DelegateFragment.requestPermissionInRNPage(activity, arrayOf("android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"), callback)
        }

        /**
         * Inserts a calendar owned by the fixed local account and returns its new row id, or -1 if
         * the provider returns no URI.
         */
        private fun createLocalCalendar(context: Context): Long {
            val timeZone = TimeZone.getDefault()
            val contentValues = ContentValues().apply {
                put("name", calendarName)
                put("account_name", accountName)
                put("account_type", accountType)
                put("calendar_displayName", calendarDisplayName)
                put("visible", 1)
                put("calendar_color", -16776961)
                put("calendar_access_level", 700)
                put("sync_events", 1)
                put("calendar_timezone", timeZone.id)
                put("ownerAccount", accountName)
                put("canOrganizerRespond", 0)
            }
            // The calendar provider lets only sync adapters create calendars, so the flag and the
            // matching account name and type are passed as query parameters.
            val build = Uri.parse(calendarsUri).buildUpon()
                .appendQueryParameter("caller_is_syncadapter", "true")
                .appendQueryParameter("account_name", accountName)
                .appendQueryParameter("account_type", accountType)
                .build()
            val insert = context.contentResolver.insert(build, contentValues)
            return if (insert == null) -1L else ContentUris.parseId(insert)
        }

        /** 查不到日历账户时先创建再查询 */
        private fun ensureCalendarId(context: Context): Int {
            var queryCalendarId = queryCalendarId(context)
            if (queryCalendarId < 0) {
                // Queries again instead of using the returned id, so the result is whichever
                // calendar the provider lists first.
                if (createLocalCalendar(context) >= 0) {
                    queryCalendarId = queryCalendarId(context)
                } else {
                    return -1
                }
            }
            return queryCalendarId
        }

        /**
         * Returns true only when both the event and its reminder are inserted. If the reminder
         * insert fails, the event row stays in the calendar.
         */
        fun addEvent(context: Context?, title: String?, description: String?, startMillis: Long, endMillis: Long, reminderMillis: Long, hasAlarm: Boolean, rRuleFreq: String?, rCount: Long, rInterval: Long): Boolean {
            if (context == null) {
                return false
            }
            val ensureCalendarId = ensureCalendarId(context)
            if (ensureCalendarId < 0) {
                return false
            }
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = startMillis
            val timeInMillis = calendar.time.time
            calendar.timeInMillis = endMillis
            val timeInMillis2 = calendar.time.time
            val contentValues = ContentValues()
            contentValues.put("title", title)
            contentValues.put("description", description ?: "")
            contentValues.put("calendar_id", ensureCalendarId)
            contentValues.put("dtstart", timeInMillis)
            contentValues.put("hasAlarm", hasAlarm)
            contentValues.put("eventTimezone", TimeZone.getDefault().id)
            val buildRecurrenceRule = buildRecurrenceRule(rRuleFreq, rInterval, rCount)
            if (buildRecurrenceRule != null) {
                contentValues.put("rrule", buildRecurrenceRule)
                // Recurring events carry a duration instead of dtend. Start 0 and end 5400000 give
                // 5400 seconds, so P5400S, and the integer division drops any sub-second part.
                contentValues.put("duration", "P" + ((endMillis - startMillis) / 1000) + "S")
            } else {
                contentValues.put("dtend", timeInMillis2)
            }
            val insert = context.contentResolver.insert(Uri.parse(eventsUri), contentValues) ?: return false
            val contentValues2 = ContentValues()
            contentValues2.put("event_id", ContentUris.parseId(insert))
            // The reminder is given in whole minutes before the start: 900000 ms becomes 15, and
            // anything under 60000 ms becomes 0.
            contentValues2.put("minutes", (reminderMillis / 1000) / 60)
            contentValues2.put("method", 1)
            return context.contentResolver.insert(Uri.parse(remindersUri), contentValues2) != null
        }

        /**
         * Scans every event the provider returns and deletes each one whose title equals the given
         * title exactly. An empty title deletes nothing.
         */
        fun deleteEventsByTitle(context: Context?, title: String) {
            if (context == null) {
                return
            }
            val cursor = context.contentResolver.query(Uri.parse(eventsUri), null, null, null, null) ?: return
            try {
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val string = cursor.getString(cursor.getColumnIndex("title"))
                        if (!TextUtils.isEmpty(title) && title == string) {
                            val i = cursor.getInt(cursor.getColumnIndex("_id"))
                            // Deletes by the event's row id URI. A result of -1 ends the scan
                            // early and leaves later matches in place.
                            if (context.contentResolver.delete(ContentUris.withAppendedId(Uri.parse(eventsUri), i.toLong()), null as String?, null as Array<String>?) == -1) {
                                return
                            }
                        }
                        cursor.moveToNext()
                    }
                }
            } finally {
                cursor.close()
            }
        }

        /** 生成重复规则，count 不大于 0 或频率不支持时返回 null */
        private fun buildRecurrenceRule(freq: String?, interval: Long, count: Long): String? {
            // A null result makes addEvent store a single event with dtend. For example, WEEKLY
            // with interval 0 and count 3 gives FREQ=WEEKLY;INTERVAL=1;COUNT=3, because an
            // interval of 0 is replaced by 1.
            if (count <= 0) {
                return null
            }
            if (freq == null) {
                return null
            }
            return when (freq) {
                "DAILY", "WEEKLY", "MONTHLY", "YEARLY" -> "FREQ=$freq;INTERVAL=${if (interval == 0L) 1L else interval};COUNT=${if (count == 0L) 1L else count}"
                else -> null
            }
        }
    }
}
