/*
 * Takes the fused client's last fix, stores it on the fragment and publishes it through
 * locationState so the page's observers redraw; a null fix changes nothing.
 */
package app.chart

import android.location.Location
import app.steps.ui.SpeedometerFragment
import com.google.android.gms.tasks.OnSuccessListener

/** Hands the fused client's last fix to the map page; no fix (null) leaves the page as it was. */
class LocationSuccessCallback(private val fragment: SpeedometerFragment, private val kind: Int) :
    OnSuccessListener<Location?> {
    override fun onSuccess(location: Location?) {
        if (location == null) return
        fragment.lastLocation = location
        fragment.viewModel.locationState.value = location
    }
}
