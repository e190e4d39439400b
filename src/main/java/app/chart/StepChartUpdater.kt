/*
 * Rebuilds a seven-day bar chart, Monday through Sunday of the activity calendar's week, from a
 * list of day records. invoke stores the records on the activity, sums each day's matching records
 * into per-mode maps keyed by short day name, and fills the activity's label and bar-colour lists
 * as it goes. It then turns only the map for the current chart mode into bar entries, raising the
 * left axis maximum to fit, and hands them to updateChart. For today's record it also launches
 * saveDaySteps on the main dispatcher.
 */
package app.chart

import com.github.mikephil.charting.data.BarEntry
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerActivity
import app.speedometer.data.DayRecord
import app.speedometer.utils.ChartMode
import utils.ChartUtils
import axis.ChartAxisFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar

// Callback invoked with the latest step history records
class StepChartUpdater(
    private val activity: PedometerActivity
) : (List<DayRecord>) -> Unit {

    override fun invoke(records: List<DayRecord>) {
        // Store the latest step history data
        activity.stepHistory = records

        val currentLocale = activity.resources.configuration.locale
        // Moves the activity's shared calendar, not a copy, to the Monday of its week; only the
        // clone below is advanced day by day, so the shared calendar stays on Monday.
        activity.calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val calendar = activity.calendar.clone() as Calendar
        val dayNameFormat = SimpleDateFormat("E")
        val dateLabelFormat = SimpleDateFormat("dd MMM", currentLocale)
        // Records match a day when their day-month-year strings are equal, so the time of day is
        // ignored.
        val dateKeyFormat = SimpleDateFormat("ddMMyyyy", currentLocale)

        // mutableMapOf keeps insertion order, so each map iterates Monday to Sunday and the bar
        // index assigned later matches the day index.
        val timeValues = mutableMapOf<String, Double?>()
        val distanceValues = mutableMapOf<String, Double?>()
        val stepCounts = mutableMapOf<String, Double>()
        val calorieValues = mutableMapOf<String, Double?>()
        // Adjust chart max value based on mode
        when (activity.chartMode) {
            // Starting maximum per mode; the mode loops below only raise it, and only when a value
            // reaches it.
            ChartMode.TIME -> activity.barChart!!.axisLeft.axisMaximum = 40f
            ChartMode.DISTANCE -> activity.barChart!!.axisLeft.axisMaximum = 10f
            ChartMode.STEP -> activity.barChart!!.axisLeft.axisMaximum = 5000f
            ChartMode.CALORIE -> activity.barChart!!.axisLeft.axisMaximum = 500f
            else -> {}
        }

        val timeEntries = ArrayList<BarEntry>()
        val distanceEntries = ArrayList<BarEntry>()
        val stepEntriesList = ArrayList<BarEntry>()
        val calorieEntries = ArrayList<BarEntry>()

        activity.barChart!!.resetZoom()
        val historySize = activity.stepHistory.size

        // Reset step colors list
        activity.stepEntries = ArrayList()
        // Cleared because each day appends one entry; stepLabels must also be empty before the
        // insert-at-index calls further down.
        activity.calorieLabels.clear()
        activity.distanceLabels.clear()
        activity.stepLabels.clear()

        // Process each day of the week
        for (day in 0..6) {
            activity.distanceLabels.add(dateLabelFormat.format(calendar.time))
            var steps = 0
            var calories = 0.0
            var time = 0.0
            var distance = 0.0

            // Match history records with current calendar day
            for (record in activity.stepHistory) {
                // Every record for this day is applied: duration and distance add up, while steps
                // and calories are overwritten, so the last matching record in list order wins for
                // those two.
                if (dateKeyFormat.format(calendar.time) == dateKeyFormat.format(record.date)) {
                    // If it's today, ensure step count isn't negative
                    steps = if (dateKeyFormat.format(record.date) == dateKeyFormat.format(System.currentTimeMillis()))
                        // For today only, a negative count is shown as 0; other days keep the
                        // stored value unchanged.
                        if (record.steps < 0) 0 else record.steps
                    else record.steps

                    if (dateKeyFormat.format(record.date) == dateKeyFormat.format(System.currentTimeMillis())) {
                        val todaySteps = steps
                        // Copied into a val so the coroutine captures today's clamped count; the
                        // save runs asynchronously on the main dispatcher, once for each matching
                        // record of today.
                        CoroutineScope(Dispatchers.Main)
                            .launch {
                                saveDaySteps(activity, todaySteps, record)
                            }
                    }

                    time += record.duration ?: 0
                    distance += record.distance ?: 0.0
                    calories = record.calories ?: 0.0
                }
            }

            // Format and track chart values
            val seconds = time.toLong()
            // One readable label per day from the summed duration, converted to minutes first.
            activity.calorieLabels.add(ChartUtils.converToReadableTime(activity, ChartUtils.milliToMinute(seconds).toInt()))

            // Keyed by short day name; seven consecutive days give seven distinct names, so no day
            // overwrites another.
            timeValues[dayNameFormat.format(calendar.time)] = ChartUtils.milliToMinute(seconds).toDouble()
            distanceValues[dayNameFormat.format(calendar.time)] = distance
            stepCounts[dayNameFormat.format(calendar.time)] = steps.toDouble()
            calorieValues[dayNameFormat.format(calendar.time)] = calories

            // Color code today's bar differently
            if (dateKeyFormat.format(calendar.time) == dateKeyFormat.format(System.currentTimeMillis())) {
                // One colour per day in day order; today's bar is green and its day index is kept
                // in selectedIndex.
                activity.stepEntries.add(activity.resources.getColor(R.color.green))
                activity.selectedIndex = day
            } else {
                activity.stepEntries.add(activity.resources.getColor(R.color.text_color))
            }

            // Move to next day
            if (day != 6) {
                // Skipped after the seventh day, so the clone ends on the last charted day.
                calendar.add(Calendar.DATE, 1)
            }

            activity.barChart?.setExtraBottomOffset(15f)
        }
        val stepLabels = activity.stepLabels
        // Prepare chart based on selected mode
        when (activity.chartMode) {
            ChartMode.TIME -> {
                for (entryItem in timeValues) {
                    val key = entryItem.key
                    val value = entryItem.value
                    // Inserts at index selectedBar, which runs 0 to 6 here; this needs selectedBar
                    // to be 0 on entry, since List.add with an index past the list size throws,
                    // and each mode resets it to 0 after its loop.
                    stepLabels.add(activity.selectedBar, key)
                    if (value != null) {
                        if (activity.barChart!!.axisLeft.axisMaximum <= value.toFloat()) {
                            // Grows the axis to 1.5 times a value that reaches it: 60 minutes
                            // against a max of 40 gives 90.
                            activity.barChart!!.axisLeft.axisMaximum = value.toFloat() / 2 + value.toFloat()
                        }
                        timeEntries.add(BarEntry(activity.selectedBar.toFloat(), value.toFloat()))
                    }
                    activity.selectedBar++
                }
                activity.selectedBar = 0
                activity.barChart!!.xAxis.valueFormatter = ChartAxisFormatter(activity, stepLabels)
                // updateChart receives only entries for non-null values, at x positions 0 to 6.
                activity.updateChart(timeEntries)
            }

            ChartMode.STEP -> {
                for (entryItem in stepCounts) {
                    val key = entryItem.key
                    val value = entryItem.value
                    stepLabels.add(activity.selectedBar, key)
                    if (value != null) {
                        if (activity.barChart!!.axisLeft.axisMaximum <= value.toFloat()) {
                            // From the 5000 start, a day of 8000 steps sets the max to 12000;
                            // otherwise, if the step goal is at or above the max, for example a
                            // goal of 6000, the max becomes the goal plus 5000, here 11000.
                            activity.barChart!!.axisLeft.axisMaximum = value.toFloat() / 2 + value.toFloat()
                        } else if (activity.stepGoal.toFloat() >= activity.barChart!!.axisLeft.axisMaximum) {
                            activity.barChart!!.axisLeft.axisMaximum = activity.stepGoal.toFloat() + 5000
                        }
                        stepEntriesList.add(BarEntry(activity.selectedBar.toFloat(), value.toFloat()))
                    }
                    activity.selectedBar++
                }
                activity.barChart!!.xAxis.valueFormatter = ChartAxisFormatter(activity, stepLabels)
                activity.selectedBar = 0
                activity.updateChart(stepEntriesList)
            }

            ChartMode.DISTANCE -> {
                for (entryItem in distanceValues) {
                    val key = entryItem.key
                    val value = entryItem.value
                    stepLabels.add(activity.selectedBar, key)
                    if (value != null) {
                        if (activity.barChart!!.axisLeft.axisMaximum <= value.toFloat()) {
                            // Same 1.5 rule: 12 against the starting 10 gives 18.
                            activity.barChart!!.axisLeft.axisMaximum = value.toFloat() / 2 + value.toFloat()
                        }
                        distanceEntries.add(BarEntry(activity.selectedBar.toFloat(), value.toFloat()))
                    }
                    activity.selectedBar++
                }
                activity.barChart!!.xAxis.valueFormatter = ChartAxisFormatter(activity, stepLabels)
                activity.selectedBar = 0
                activity.updateChart(distanceEntries)
            }

            ChartMode.CALORIE -> {
                for (entryItem in calorieValues) {
                    val key = entryItem.key
                    val value = entryItem.value
                    stepLabels.add(activity.selectedBar, key)
                    if (value != null) {
                        if (activity.barChart!!.axisLeft.axisMaximum <= value.toFloat()) {
                            // Calories double instead: 600 against a max of 500 gives 1200.
                            activity.barChart!!.axisLeft.axisMaximum = value.toFloat() + value.toFloat()
                        }
                        calorieEntries.add(BarEntry(activity.selectedBar.toFloat(), value.toFloat()))
                    }
                    activity.selectedBar++
                }
                activity.barChart!!.xAxis.valueFormatter = ChartAxisFormatter(activity, stepLabels)
                activity.selectedBar = 0
                activity.updateChart(calorieEntries)
            }

            else -> {}
        }
    }
}
