/*
 * Moves the fragment's shared calendar forward seven days, rolling over year ends, then reloads
 * the chart using the page's context.
 */
package app.steps.ui

import android.view.View
import java.util.Calendar

/** The report's next-week arrow. */
class ForwardClickListener(private val fragment: StepsReportFragment, private val pageView: View) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.calendar.add(Calendar.WEEK_OF_YEAR, 1)
        fragment.loadChartForType(pageView.context)
    }
}
