/*
 * Drives the step counter screen. onCreate binds the layout and wires its buttons to app.chart
 * listeners. It then restores the counting state from "service_run", restarting StepCounterService
 * if that flag is set, shows zeroed figures for today, and checks the chart-mode chip saved under
 * "enum_key". onResume reloads the goal and redraws the chart from stepHistory through
 * StepChartUpdater. The view model comes from Koin and is exposed through getViewModel, and the
 * @JvmField members are plain fields to Java callers.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.preference.PreferenceManager
import app.chart.BaseActivity
import app.chart.ClickDispatcher
import app.chart.ClickDispatcher2
import app.chart.PedometerClickListener
import app.chart.PedometerClickListener2
import app.chart.ServiceActionListener
import app.chart.StepChartUpdater
import app.chart.UnitChipListener
import app.speedometer.data.DayRecord
import app.speedometer.utils.ChartMode
import binding.ActivityPedometerBinding
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.services.StepCounterService
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.nabinbhandari.android.permissions.Permissions
import org.koin.androidx.viewmodel.ext.android.viewModel
import pedometer.PedometerViewModel
import utils.ChartUtils
import java.text.DateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * The step counter: start/stop counting, today's figures, the week's chart in four modes and the
 * manual step entry.
 */
class PedometerActivity : BaseActivity() {
    private val pedometerViewModel: PedometerViewModel by viewModel()
    lateinit var binding: ActivityPedometerBinding
    lateinit var chipGroup: ViewGroup
    lateinit var ivStartStopService: ImageView
    lateinit var locale: Locale
    lateinit var dayFormat: DateFormat
    lateinit var monthFormat: DateFormat
    lateinit var yearFormat: DateFormat
    @JvmField var pendingState: String? = null
    @JvmField var selectedDay = 0
    @JvmField var selectedMonth = 0
    @JvmField var selectedYear = 0
    @JvmField var pedoState: String? = null
    @JvmField var chartModeId = 0
    @JvmField var chartMode: ChartMode? = null
    @JvmField var fontBold: Typeface? = null
    @JvmField var fontMedium: Typeface? = null
    /**
     * Nullable, so updateChart returns without drawing while no chart is bound.
     */
    var barChart: BarChart? = null
    /**
     * Starts empty, so a redraw before anything assigns it shows a week with no history.
     */
    var stepHistory: List<DayRecord> = emptyList()
    /** The chart's week runs Monday to Sunday, whatever the locale's first day of the week. */
    val calendar: Calendar = Calendar.getInstance().apply { firstDayOfWeek = Calendar.MONDAY }
    /**
     * Read by updateChart as the data set's colour list: colour ints applied to the bars in order.
     */
    var stepEntries: MutableList<Int> = ArrayList()
    val calorieLabels: MutableList<String> = ArrayList()
    val distanceLabels: MutableList<String> = ArrayList()
    val stepLabels: MutableList<String> = ArrayList()
    var selectedIndex = 0
    var selectedBar = 0
    /**
     * -1 means no goal. Settings also store -1 for a blank, zero or negative entry.
     */
    var stepGoal = -1

    /**
     * Gives access to the lazily created view model, since the delegated property itself is
     * private.
     */
    fun getViewModel(): PedometerViewModel = pedometerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPedometerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        chipGroup = binding.chipGroup
        ivStartStopService = binding.ivStartStopService
        barChart = binding.barChart
        fontBold = ResourcesCompat.getFont(this, R.font.bold)
        fontMedium = ResourcesCompat.getFont(this, R.font.regular)

        ivStartStopService.setOnClickListener(PedometerClickListener(this, 1))
        binding.ivBack.setOnClickListener(ClickDispatcher2(this, 0))
        binding.ivSetting.setOnClickListener(PedometerClickListener2(this, 0))
        binding.btnReport.setOnClickListener(ServiceActionListener(this, 1))
        binding.btnEditSteps.setOnClickListener(ClickDispatcher(this, 1))

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // The flag records whether counting was on. The icon shows stop while counting and start
        // otherwise.
        val counting = prefs.getBoolean("service_run", false)
        ivStartStopService.setImageResource(if (counting) R.drawable.ic_step_stop else R.drawable.ic_step_start)
        // Runs on every open while the flag is set; startService on a service that is already
        // running only delivers another start command to it.
        if (counting) toggleStepService(true)
        // With no record this shows 0 steps, 0.00 km, 0.0 kcal and the readable form of 0 minutes.
        showToday(0, null)

        // Checking the saved mode's chip draws the chart (UnitChipListener).
        binding.chipGroup.setOnCheckedChangeListener(UnitChipListener(this))
        val chips = listOf(binding.stepButton, binding.calorieButton, binding.timeButton, binding.distanceButton)
        // "enum_key" is 1-based over this list: 1 steps, 2 calories, 3 time, 4 distance.
        // Subtracting 1 and clamping to 0..3 means a missing key (default 1) picks steps, 0
        // becomes -1 and picks steps, and 7 becomes 6 and clamps to 3, distance.
        binding.chipGroup.check(chips[(prefs.getInt("enum_key", 1) - 1).coerceIn(0, 3)].id)
    }

    override fun onResume() {
        super.onResume()
        // Back from settings: the stored goal is shown, and the chart's axis is drawn with it.
        loadStepGoal()
        StepChartUpdater(this)(stepHistory)
    }

    override fun onBackPressed() {
        // The system back goes through the same listener as the arrow, so both leave the same way;
        // super.onBackPressed is not called.
        ClickDispatcher2(this, 0).onClick(binding.ivBack)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the Permissions library so it can answer its own request; map and
        // toTypedArray turn the Array<out String> into the Array<String> it takes.
        Permissions.onRequestPermissionsResult(requestCode, permissions.map { it }.toTypedArray(), grantResults)
    }

    fun toggleStepService(start: Boolean) {
        val intent = Intent(this, StepCounterService::class.java)
        // Stopping a service that is not running has no effect, so false is fine to pass at any
        // time.
        if (start) startService(intent) else stopService(intent)
    }

    fun loadStepGoal() {
        stepGoal = PreferenceManager.getDefaultSharedPreferences(this).getInt("step_goal_key", -1)
        // Any goal of 0 or less, the -1 default included, shows the no-goal text; 8000 fills
        // goal_steps with 8000.
        binding.tvGoal.text = if (stepGoal > 0) getString(R.string.goal_steps, stepGoal) else getString(R.string.no_goal)
    }

    /** Today's steps, distance, calories and walking time. */
    fun showToday(steps: Int, record: DayRecord?) {
        binding.tvSteps.text = steps.toString()
        // A null record shows zeros. Distance has two decimals and calories one, so 1.234 shows as
        // 1.23. String.format uses the default locale, so the decimal mark follows the device.
        binding.tvDistance.text = "%.2f %s".format(record?.distance ?: 0.0, getString(R.string.km))
        binding.tvCalories.text = "%.1f %s".format(record?.calories ?: 0.0, getString(R.string.kcals))
        // The record's duration goes through milliToMinute, and its whole-minute Int then goes to
        // converToReadableTime; a null record counts as 0.
        binding.tvTime.text = ChartUtils.converToReadableTime(this, ChartUtils.milliToMinute((record?.duration ?: 0).toLong()).toInt())
    }

    /** Shows the week's bars (StepChartUpdater), coloured by stepEntries, today's bar highlighted. */
    fun updateChart(entries: ArrayList<BarEntry>) {
        val chart = barChart ?: return
        val dataSet = BarDataSet(entries)
        dataSet.colors = stepEntries
        val data = BarData(listOf(dataSet))
        // Bar width is in x-axis units, so each bar fills half of its slot and leaves equal gaps
        // between neighbours.
        data.barWidth = 0.5f
        chart.data = data
        // The highlight is placed by x value, so selectedIndex is matched against the entries' x
        // and not their position in the list.
        chart.highlightValue(selectedIndex.toFloat())
        // Redraws the view with the new data and highlight.
        chart.invalidate()
    }

    companion object {
        /** The last month that can be picked in a year: this month in this year, else December. */
        @JvmStatic
        fun getMonthLabel(year: Int): String {
            val now = Calendar.getInstance()
            // Calendar.MONTH is 0-based, hence the +1: in March this gives "3". Years after the
            // current one also get the current month.
            return if (year >= now.get(Calendar.YEAR)) (now.get(Calendar.MONTH) + 1).toString() else "12"
        }
    }

    /**
     * month is 1-based here and is shifted for GregorianCalendar's 0-based months; month 2 gives
     * 29 in a leap year and 28 otherwise.
     */
    fun getDaysInMonth(year: Int, month: Int): Int =
        GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH)
}
