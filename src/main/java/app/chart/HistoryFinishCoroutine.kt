/*
 * Closes the history detail screen by running its back handling and then finishing the activity.
 */
package app.chart

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerHistoryDetailActivity

internal class HistoryFinishCoroutine(private val activity: SpeedometerHistoryDetailActivity) {
    fun execute() {
        activity.onBackPressed()
        activity.finish()
    }
}
