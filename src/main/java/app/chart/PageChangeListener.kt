/*
 * Keeps the list under the report pager in step with the visible page. Each page selection, and
 * construction itself, hands the matching weekly list to weeklyAllTimeHistoryAdapter.
 */
package app.chart

import androidx.viewpager2.widget.ViewPager2
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerReportActivity

/** Hands the weekly list of the shown report page (Steps, Distance, Time, Calories) to the list below. */
class PageChangeListener(private val activity: PedometerReportActivity) : ViewPager2.OnPageChangeCallback() {
    init {
        // Filling the list at construction makes it correct before the first page change arrives.
        showWeeklyList(activity, activity.reportViewPager.currentItem)
    }

    override fun onPageSelected(position: Int) {
        showWeeklyList(activity, position)
    }

    companion object {
        fun showWeeklyList(activity: PedometerReportActivity, position: Int) {
            // Position 0 and any unexpected position fall back to the step list.
            val list = when (position) {
                1 -> activity.weeklyDistanceReportList
                2 -> activity.weeklyTimeReportList
                3 -> activity.weeklyCaloriesReportList
                else -> activity.weeklyStepsReportList
            }
            activity.weeklyAllTimeHistoryAdapter.replaceWeeklyData(list)
        }
    }
}
