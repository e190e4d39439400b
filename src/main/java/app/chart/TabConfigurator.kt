/*
 * Gives each report tab the title at the same index of fragName, so fragName needs at least as
 * many entries as the pager has pages.
 */
package app.chart

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerReportActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Names the pedometer report's tabs after their pages. */
class TabConfigurator(private val activity: PedometerReportActivity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = activity.fragName[position]
    }
}
