/*
 * Reacts to each new locationState value: the coordinates are written first, then the map
 * controller centres on the same latitude and longitude.
 */
package app.steps.ui

import android.location.Location
import android.view.View
import androidx.lifecycle.Observer

/** Shows the last known position on the map page: its coordinates, and the map moved to it. */
class LocationStateObserver(private val fragment: SpeedometerFragment, private val pageView: View) : Observer<Location> {
    override fun onChanged(value: Location) {
        fragment.showCoordinates(value)
        fragment.mapFragment.controller.moveTo(value.latitude, value.longitude)
    }
}
