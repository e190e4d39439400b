/*
 * Shows a short "history deleted" toast, then runs the back handling and finishes the history
 * detail screen.
 */
package app.chart

import android.widget.Toast
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerHistoryDetailActivity

internal class HistoryToastFinishCoroutine(
    private val activity: SpeedometerHistoryDetailActivity
) {
    fun execute() {
        // The toast is shown before the screen starts closing.
        Toast.makeText(activity, activity.getString(R.string.history_deleted), Toast.LENGTH_SHORT).show()
        activity.onBackPressed()
        activity.finish()
    }
}
