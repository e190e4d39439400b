/*
 * Opens the report screen when kind is 1 and the history screen for any other kind, starting the
 * activity from the page view's context rather than from the clicked view.
 */
package app.steps.ui

import android.content.Intent
import android.view.View
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerHistoryActivity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerReportActivity

/** The map page's report (kind 1) and history (kind 0) buttons. */
class ViewNavClickListener(private val pageView: View, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = pageView.context
        val target = if (kind == 1) SpeedometerReportActivity::class.java else SpeedometerHistoryActivity::class.java
        context.startActivity(Intent(context, target))
    }
}
