/*
 * Runs the shared rotation callback on click; when ClickActions.rotationCallback is null, the
 * click does nothing.
 */
package base

import android.view.View
import app.events.ClickActions
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerActivity

/** The speedometer's screen-rotation button: toggles the HUD mirror. */
class ScreenRotationClickListener(private val activity: SpeedometerActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        ClickActions.rotationCallback?.invoke()
    }
}
