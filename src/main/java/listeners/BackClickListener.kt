/*
 * Sends a click on any view to the speedometer activity's onBackPressed, so the button takes the
 * same path as the activity's own back handling.
 */
package listeners

import android.view.View
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerActivity

/** The speedometer's back button. */
class BackClickListener(private val activity: SpeedometerActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.onBackPressed()
    }
}
