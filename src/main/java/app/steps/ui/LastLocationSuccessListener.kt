/*
 * Adapts a Task success callback to LastLocationHelper, passing the location (possibly null)
 * straight through; the helper does the filtering.
 */
package app.steps.ui

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener

/** Hands the fused client's last-location answer to the map page. */
class LastLocationSuccessListener(private val helper: LastLocationHelper, private val kind: Int) : OnSuccessListener<Location?> {
    override fun onSuccess(location: Location?) {
        helper(location)
    }
}
