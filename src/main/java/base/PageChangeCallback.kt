/*
 * Restyles the speedometer's tabs whenever the pager settles on a page, including pages reached by
 * swiping rather than by a tab tap.
 */
package base

import androidx.viewpager2.widget.ViewPager2
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerActivity

/** Keeps the speedometer's tab styling on the shown page. */
class PageChangeCallback(private val activity: SpeedometerActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.updateNavSelection()
    }
}
