/*
 * Groups a trip list into day sections for SectionHeaderDecoration. A position starts a section
 * when its end time's formatted date differs from that of the trip before it, and the header
 * carries that day's weekday and date.
 */
package app.chart

import app.speedometer.history.SectionHeaderDecoration
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.entity.SpeedometerEntity
import java.text.SimpleDateFormat
import java.util.Locale

/** The trip list's sections: one per day of the trips' end time, titled with the weekday and date. */
class HistorySectionProvider(private val trips: List<SpeedometerEntity>) : SectionHeaderDecoration.SectionSource {
    private val dayFormat = SimpleDateFormat("EEEE", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

    override fun getHeaderTexts(position: Int): Pair<String, String> {
        // An out-of-range position gets empty header texts.
        val trip = trips.getOrNull(position) ?: return Pair("", "")
        return Pair(dayFormat.format(trip.endTime), dateFormat.format(trip.endTime))
    }

    override fun isSectionStart(position: Int): Boolean {
        val trip = trips.getOrNull(position) ?: return false
        // Only neighbours are compared, so the list must be ordered by end time. For example, two
        // trips at 0 and 1 on the same day give a header above 0 only, and an out-of-range
        // position gets none.
        val previous = trips.getOrNull(position - 1) ?: return true
        return dateFormat.format(trip.endTime) != dateFormat.format(previous.endTime)
    }
}
