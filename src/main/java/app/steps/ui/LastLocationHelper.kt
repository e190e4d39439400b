/*
 * Stores a non-null location on the fragment, then sets locationState, so observers of
 * locationState see a position that lastLocation already holds; null does nothing.
 */
package app.steps.ui

import android.location.Location

/** Points the map page at the last known position; no position leaves the page as it was. */
class LastLocationHelper(private val fragment: SpeedometerFragment) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if (location == null) return
        fragment.lastLocation = location
        fragment.viewModel.locationState.value = location
    }
}
