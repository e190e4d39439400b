/*
 * On a click, hides pause and shows resume at once. It then sets speedStatus to "pause_speed", the
 * value GpsFragment's observer also treats as paused, and sends ACTION_PAUSE to
 * SpeedometerService.
 */
package app.steps.ui

import android.content.Intent
import android.view.View
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.services.SpeedometerService

/** The map page's pause button: icons swap, the view model and the service pause. */
class PauseClickListener(private val fragment: SpeedometerFragment, private val pageView: View) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.ivPause.visibility = View.GONE
        fragment.ivResume.visibility = View.VISIBLE
        fragment.viewModel.speedStatus.value = "pause_speed"
        pageView.context.startService(Intent(pageView.context, SpeedometerService::class.java).setAction(SpeedometerService.ACTION_PAUSE))
    }
}
