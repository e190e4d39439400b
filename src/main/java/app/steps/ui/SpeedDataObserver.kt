/*
 * Takes each trip update, converts its km/h figures into the fragment's chosen unit and writes
 * them to the map page's panels, big number, ring and map. A null update, or one arriving after
 * the view is gone, changes nothing.
 */
package app.steps.ui

import androidx.lifecycle.Observer
import app.model.SpeedModel
import speedometer.SpeedUnits

/**
 * Shows the running trip on the map page: current and average speed in their panels, the big
 * value for the chosen mode, the ring, the position and the map.
 */
class SpeedDataObserver(private val fragment: SpeedometerFragment) : Observer<SpeedModel?> {
    override fun onChanged(value: SpeedModel?) {
        val binding = fragment.binding ?: return
        value ?: return
        val speed = SpeedUnits.fromKm(value.speed, fragment.speedUnit)
        val average = SpeedUnits.fromKm(value.averageSpeed, fragment.speedUnit)
        fragment.primaryValueText.text = "%.1f".format(speed)
        fragment.secondaryValueText.text = "%.1f".format(average)
        // The big number shows the average when the mode is selected and the current speed
        // otherwise; toInt truncates, so 59.9 shows as 59.
        val shown = if (fragment.viewModel.modeSelected.value == true) average else speed
        binding.speedText.text = shown.toInt().toString()
        // The ring takes a percentage of the vehicle's gauge maximum: with a maximum of 120 in the
        // unit, a speed of 60 sets 50.
        fragment.speedBar.setProgress((speed / SpeedUnits.gaugeMax(fragment.vehicleType, fragment.speedUnit) * 100).toFloat())
        value.location?.let {
            fragment.lastLocation = it
            fragment.showCoordinates(it)
            fragment.mapFragment.controller.moveTo(it.latitude, it.longitude)
        }
    }
}
