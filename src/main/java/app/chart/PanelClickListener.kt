/*
 * On a click, switches the map page back to current-speed mode. The title and indicators change on
 * screen, the view model records the mode, and the speed unit is redrawn.
 */
package app.chart

import android.view.View
import app.steps.ui.SpeedometerFragment
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R

/** The map page's first mode panel: back to showing the current speed (PedometerClickListener2 3 is the other). */
class PanelClickListener(private val fragment: SpeedometerFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // With no bound view nothing changes, including the view model.
        val binding = fragment.binding ?: return
        binding.tvMode.text = fragment.getString(R.string.current_speed)
        binding.modeIndicator.visibility = View.GONE
        binding.otherModeIndicator.visibility = View.VISIBLE
        fragment.viewModel.modeTitle.value = fragment.getString(R.string.current_speed)
        fragment.viewModel.modeSelected.value = false
        fragment.updateSpeedUnit()
    }
}
