/*
 * Opens the settings screen from the speedometer activity on any click, through SettingsLauncher,
 * the same path the pedometer report's settings button takes.
 */
package listeners

import android.view.View
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerActivity
import util.SettingsLauncher

/** The speedometer's settings button. */
class SettingClickListener(private val activity: SpeedometerActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        SettingsLauncher.open(activity)
    }
}
