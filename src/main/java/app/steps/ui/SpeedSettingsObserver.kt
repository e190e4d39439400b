/*
 * Writes a unit setting's vehicle type with its first letter upper-cased ("car" becomes "Car"),
 * and its unit text, into the map page's title bar; nothing happens once the view is gone.
 */
package app.steps.ui

import android.view.View
import androidx.lifecycle.Observer
import app.model.UnitModel

/** Titles the map page with the chosen vehicle type and speed unit. */
class SpeedSettingsObserver(private val fragment: SpeedometerFragment, private val pageView: View) : Observer<UnitModel> {
    override fun onChanged(value: UnitModel) {
        val binding = fragment.binding ?: return
        binding.titleText.text = value.type.replaceFirstChar { it.uppercase() }
        binding.subtitleText.text = value.currentUnit
    }
}
