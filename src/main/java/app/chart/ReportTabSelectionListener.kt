/*
 * Sets the typeface of each report tab's label: a tab that becomes selected gets the activity's
 * selected typeface, and one that loses selection gets the unselected typeface. Both callbacks
 * look up the tab's view as a LinearLayout at the tab's position under the tab layout's first
 * child. They take that view's second child as the label and store both in the shared refs, so
 * after either callback runs, the refs hold the last tab it handled.
 */
package app.chart

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerReportActivity
import kotlin.jvm.internal.Ref

internal class ReportTabSelectionListener(
    private val lastLayout: Ref.ObjectRef<LinearLayout>,
    private val activity: SpeedometerReportActivity,
    private val lastText: Ref.ObjectRef<TextView>
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val lastLayout = this.lastLayout
        val speedometerReportActivity: SpeedometerReportActivity = this.activity
        val firstChild = speedometerReportActivity.tabLayout
            .getChildAt(0) as ViewGroup
        val childAt = firstChild.getChildAt(tab.position) as LinearLayout
        lastLayout.element = childAt
        // Index 1 takes the tab view's second child as its label; if any other kind of view is
        // there, the cast throws.
        this.lastText.element = this.lastLayout.element.getChildAt(1) as TextView
        this.lastText.element.typeface =
            speedometerReportActivity.selectedTypeface
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val lastLayout = this.lastLayout
        val speedometerReportActivity: SpeedometerReportActivity = this.activity
        val firstChild = speedometerReportActivity.tabLayout
            .getChildAt(0) as ViewGroup
        val childAt = firstChild.getChildAt(tab.position) as LinearLayout
        lastLayout.element = childAt
        this.lastText.element = this.lastLayout.element.getChildAt(1) as TextView
        this.lastText.element.typeface =
            speedometerReportActivity.unselectedTypeface
    }

    // Reselecting a tab changes nothing
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
