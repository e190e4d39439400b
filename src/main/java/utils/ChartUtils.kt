/*
 * Formats dates and durations for the pedometer. Days are stored as "d-M-yyyy" text in the English
 * locale and shown again in the user's locale. Minute counts become "Xh Ym" text, where 125 gives
 * 2 and 5 each followed by R.string.H and R.string.M, or "h:mm" text, where formatTime(65) gives
 * "1:05".
 */
package utils

import android.content.Context
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/** Date and duration texts of the pedometer's charts and reports. */
object ChartUtils {
    /** The stored form of a day ("date_locale"): day-month-year without padding, e.g. 5-3-2026. */
    @JvmStatic
    fun formatDate(millis: Long, form: String): String =
        SimpleDateFormat("d-M-yyyy", Locale.ENGLISH).format(millis)

    /** A stored "d-M-yyyy" day shown in the user's locale. */
    @JvmStatic
    fun localizeDate(context: Context, date: String): String {
        // Parsed with the same pattern and locale that formatDate writes, so "5-3-2026" reads back
        // as 5 March 2026.
        val parsed = SimpleDateFormat("d-M-yyyy", Locale.ENGLISH).parse(date) ?: return date
        // Shown in the platform's medium date style for the locale of the context's configuration.
        return DateFormat.getDateInstance(DateFormat.MEDIUM, context.resources.configuration.locale).format(parsed)
    }

    /**
     * Truncates to whole minutes, so 119_999 ms gives 1.
     */
    @JvmStatic
    fun milliToMinute(millis: Long): Long = millis / 60_000

    /** Minutes as "Xh Ym". */
    @JvmStatic
    fun converToReadableTime(context: Context, minutes: Int): String =
        "${minutes / 60}${context.getString(R.string.H)} ${minutes % 60}${context.getString(R.string.M)}"

    /** Minutes as a chart value label, "h:mm". */
    @JvmStatic
    fun formatTime(minutes: Long): String = String.format(Locale.ENGLISH, "%d:%02d", minutes / 60, minutes % 60)
}
