/*
 * Forwards a click on the bound view to the fragment's requestLocationUpdates and does no other
 * work.
 */
package app.steps.ui

import android.view.View

/** The map page's locate button: asks the fused location client for the last fix. */
class ButtonClickListener(private val fragment: SpeedometerFragment, private val pageView: View) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.requestLocationUpdates()
    }
}
