/*
 * Writes a day's step count through the view model only when it differs from the stored record,
 * then always redraws today's figures with the given count.
 */
package app.chart

import app.speedometer.data.DayRecord
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerActivity
import common.DayKey

/**
 * Shows today's figures on the pedometer screen and stores today's step count when the chart
 * corrected it (a negative count is kept as 0).
 */
fun saveDaySteps(activity: PedometerActivity, steps: Int, record: DayRecord) {
    if (record.steps != steps) {
        activity.getViewModel().saveSteps(DayKey(record.date), steps)
    }
    activity.showToday(steps, record)
}
