/*
 * Sends trip commands to SpeedometerService from the map page. Kind 0 sends stop and returns.
 * Every other kind checks location first, then either resumes the trip (updating icons and status)
 * or asks the user to turn location on.
 */
package app.steps.ui

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.services.SpeedometerService
import util.DialogHelper

/**
 * The map page's resume button (kind 1: with GPS on in high-accuracy mode the trip resumes, else
 * the enable-location prompt shows) and its stop button (kind 0: the service ends the trip).
 */
class FragmentViewClickListener(
    private val fragment: SpeedometerFragment,
    private val pageView: View,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = pageView.context
        if (kind == 0) {
            context.startService(Intent(context, SpeedometerService::class.java).setAction(SpeedometerService.ACTION_STOP))
            return
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Both checks must pass. A missing location_mode setting reads as 0, so it also leads to
        // the prompt.
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
            Settings.Secure.getInt(context.contentResolver, "location_mode", 0) == 3
        ) {
            // The icons swap at once rather than waiting for the status observer.
            fragment.ivPause.visibility = View.VISIBLE
            fragment.ivResume.visibility = View.GONE
            fragment.viewModel.speedStatus.value = "resume_speed"
            context.startService(Intent(context, SpeedometerService::class.java).setAction(SpeedometerService.ACTION_RESUME))
        } else {
            DialogHelper.showEnableLocationPrompt(context)
        }
    }
}
