/*
 * A click listener that jumps the speedometer's pager straight to page 2 without animation and
 * then restyles the tabs.
 */
package base

import android.view.View
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerActivity

/** The speedometer's map tab: shows page 2. */
class ReportFragment(private val activity: SpeedometerActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.smartViewPager.setCurrentItem(2, false)
        activity.updateNavSelection()
    }
}
