/*
 * Loads all trips once in onCreate. For each tab it filters them by end time and formats the count
 * and totals into one summary string. Two listeners are attached before the tabs exist:
 * ReportTabSelectionListener, built with empty Ref holders and the activity, and an inline one
 * that passes the tab's position to showTotals.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity

import android.graphics.Typeface
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.preference.PreferenceManager
import app.chart.BaseActivity
import app.chart.NavTabClickListener
import app.chart.ReportTabSelectionListener
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.entity.SpeedometerEntity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.services.SpeedometerService
import com.google.android.material.tabs.TabLayout
import common.DayKey
import dao.HistoryDao
import org.koin.android.ext.android.inject
import speedometer.SpeedUnits
import java.util.Calendar
import kotlin.jvm.internal.Ref

/** Totals of the recorded trips for today, this week and all time, one tab each. */
class SpeedometerReportActivity : BaseActivity() {
    private val historyDao: HistoryDao by inject()
    lateinit var tabLayout: TabLayout
    var selectedTypeface: Typeface? = null
    var unselectedTypeface: Typeface? = null
    private lateinit var tvSummary: TextView
    private var trips: List<SpeedometerEntity> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speedometer_report)
        tabLayout = findViewById(R.id.tabLayout)
        tvSummary = findViewById(R.id.tvSummary)
        selectedTypeface = ResourcesCompat.getFont(this, R.font.bold)
        unselectedTypeface = ResourcesCompat.getFont(this, R.font.regular)
        // Read once on the main thread, so trips deleted elsewhere still count until this screen
        // is opened again.
        trips = historyDao.getAll()
        // Both Ref.ObjectRef holders start with a null element.
        tabLayout.addOnTabSelectedListener(ReportTabSelectionListener(Ref.ObjectRef<LinearLayout>(), this, Ref.ObjectRef<TextView>()))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTotals(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Added after the listeners, so the first tab's selection styles it and shows its totals.
        for (title in intArrayOf(R.string.today, R.string.this_week, R.string.all_time)) {
            tabLayout.addTab(tabLayout.newTab().setText(title))
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(NavTabClickListener(this, 2))
    }

    override fun onBackPressed() {
        // Back goes through the same NavTabClickListener as the arrow, with tabLayout passed only
        // as the clicked view; super.onBackPressed is not called.
        NavTabClickListener(this, 2).onClick(tabLayout)
    }

    /** Tab 0 today, 1 this week (from Monday), 2 all trips. */
    private fun showTotals(tab: Int) {
        val from = when (tab) {
            // DayKey.current().start is the lower bound for tab 0.
            0 -> DayKey.current().start
            1 -> Calendar.getInstance().apply {
                timeInMillis = DayKey.current().start
                // Steps back one day at a time to Monday, at most six steps: from Thursday it
                // moves three days, and on a Monday it does not move.
                while (get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) add(Calendar.DATE, -1)
            }.timeInMillis
            else -> Long.MIN_VALUE
        }
        // A trip counts by its end time, so one started before midnight and ended after it counts
        // for today.
        val shown = trips.filter { it.endTime >= from }
        val unit = PreferenceManager.getDefaultSharedPreferences(this).getString("speed_unit_key", "km")
        // Elapsed time is the sum of each trip's end minus start; an empty period gives 0.
        val millis = shown.sumOf { it.endTime - it.startTime }
        // An empty period shows 0 trips, 0 distance and 0 elapsed time, and maxOfOrNull's null
        // becomes a max speed of 0.0. The arguments must match trip_report's placeholders in
        // order: count, distance, elapsed text, max speed, distance unit, speed unit.
        tvSummary.text = getString(
            R.string.trip_report,
            shown.size,
            SpeedUnits.fromKm(shown.sumOf { it.distance }, unit),
            SpeedometerService.formatElapsed(millis),
            SpeedUnits.fromKm(shown.maxOfOrNull { it.maxSpeed } ?: 0.0, unit),
            getString(if (unit == "mph") R.string.mi else if (unit == "knot") R.string.nm else R.string.km),
            getString(if (unit == "mph") R.string.mph else if (unit == "knot") R.string.knot else R.string.kmph)
        )
    }
}
