/*
 * Styles report tab labels by selection state and, when a tab is selected, fills the weekly list
 * through the same helper the pager callback uses.
 */
package app.chart

import android.widget.TextView
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerReportActivity
import com.google.android.material.tabs.TabLayout

/** The pedometer report's tabs: the selected label in the selected typeface, and its weekly list below. */
class TabSelectedListener(private val activity: PedometerReportActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        label(tab)?.typeface = activity.typefaceSelected
        PageChangeListener.showWeeklyList(activity, tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        label(tab)?.typeface = activity.typefaceNormal
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}

    /**
     * Takes the second child of the tab's view as its label; if that child is not a TextView, the
     * typeface calls are skipped.
     */
    private fun label(tab: TabLayout.Tab): TextView? = tab.view.getChildAt(1) as? TextView
}
