/*
 * Jumps the speedometer's pager straight to page 1 without the scroll animation, then restyles the
 * tabs for that page.
 */
package base

import android.view.View
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerActivity

/** The speedometer's digital tab: shows page 1. */
class DigitalTabClickListener(private val activity: SpeedometerActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.smartViewPager.setCurrentItem(1, false)
        activity.updateNavSelection()
    }
}
