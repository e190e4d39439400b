/*
 * Opens the settings screen through SettingsLauncher on a click of whatever view it is attached
 * to, using the report activity as the context to start from.
 */
package listener

import android.view.View
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerReportActivity
import util.SettingsLauncher

/** The pedometer report's settings button. */
class ClickHandler(private val activity: PedometerReportActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        SettingsLauncher.open(activity)
    }
}
