/*
 * Zeroes the map page's speed readout, both value texts and the speed bar on a click. Without a
 * binding, the speed text is skipped but the rest is still reset.
 */
package app.listeners

import android.view.View
import app.steps.ui.SpeedometerFragment

/** The map page's reset button: the shown readouts go back to zero. */
class ActionClickListener(private val fragment: SpeedometerFragment, private val kind: Int, private val pageView: View) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.binding?.speedText?.text = "0"
        fragment.primaryValueText.text = "0.0"
        fragment.secondaryValueText.text = "0.0"
        fragment.speedBar.setProgress(0f)
    }
}
