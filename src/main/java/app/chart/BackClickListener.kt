/*
 * Sends a click on the report's back button to the activity's onBackPressed, so it acts like the
 * system back key.
 */
package app.chart

import android.view.View
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerReportActivity

/** The pedometer report's back button. */
class BackClickListener(private val activity: PedometerReportActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
