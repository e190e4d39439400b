/*
 * Turns any instant into the start of its calendar day in the default time zone, so all times on
 * one day give the same start. For example, 15:42 maps to 00:00:00.000 of that day; current() does
 * the same for the clock's present moment.
 */
package common

import java.util.Calendar

/** A calendar day, kept as the epoch milliseconds of its local midnight. */
class DayKey(val start: Long) {
    companion object {
        @JvmStatic
        fun current(): DayKey = of(System.currentTimeMillis())

        @JvmStatic
        fun of(millis: Long): DayKey {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = millis
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return DayKey(calendar.timeInMillis)
        }
    }
}
