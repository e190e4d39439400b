/*
 * Shows one week of activity records as a seven-bar chart with a total and a daily average for one
 * metric: steps, calories, time or distance. The metric arrives as a localized name in the
 * fragment arguments set by newInstance. onViewCreated binds the views, registers a preference
 * listener and attaches arrow click listeners, then loadChartForType maps the name to a ChartMode
 * and calls loadWeekData. loadWeekData moves the shared calendar to the Monday of its week and
 * reads that week's records on the IO dispatcher. Back on Main it fills per-day maps, labels and
 * dates, sets the arrow states and hands everything to a fresh StepGraphAdapter.
 */
package app.steps.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.speedometer.data.DayRecord
import app.speedometer.data.StatsRepository
import app.speedometer.history.StepGraphAdapter
import app.speedometer.prefs.UserPrefs
import app.speedometer.utils.ChartMode
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R
import utils.ChartUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToLong
import org.koin.android.ext.android.getKoin

/**
 * The arrow listeners receive this fragment, and calendar and loadChartForType are internal, so
 * the listeners can reach the week state and the reload entry point.
 */
class StepsReportFragment : Fragment() {
    private lateinit var tvTotalSteps: TextView
    private lateinit var tvAverageSteps: TextView
    private lateinit var tvWeekDates: TextView
    private lateinit var rvChartData: RecyclerView
    private lateinit var ivBackward: ImageView
    private lateinit var ivForward: ImageView
    private lateinit var fragName: ArrayList<String>
    /**
     * A localized metric name compared against string resources in loadChartForType; null or an
     * unmatched name falls back to the step chart.
     */
    private var selectedMetric: String? = null
    /**
     * The records of the week on screen, replaced on every load before the per-day pass reads
     * them.
     */
    private lateinit var listCurrentWeekInterval: List<DayRecord>
    /**
     * The 0..6 bar index of today's date, set only when the loaded week contains today; otherwise
     * the value from an earlier load is passed to the adapter.
     */
    private var todayIndex = 0f


    /**
     * The week shown is the week containing this calendar's date. Because Monday is the first day,
     * setting DAY_OF_WEEK to MONDAY stays in the same week, so a Sunday moves back six days rather
     * than forward one.
     */
    internal val calendar = Calendar.getInstance().apply { firstDayOfWeek = Calendar.MONDAY }
    private val todayCal = Calendar.getInstance()
    /**
     * Bar captions, one per day, cleared and refilled on the main thread at each load.
     */
    private val dayLabels = ArrayList<String>()
    /**
     * Readable duration text per day; it is passed to the adapter only in TIME mode and null is
     * passed otherwise.
     */
    private val valueLabels = ArrayList<String>()

    /**
     * Resolved from Koin on first access, which happens inside the IO coroutine of the first load.
     */
    private val repository: StatsRepository by lazy { getKoin().get() }
    /**
     * One color per day of the week, rebuilt on each load, with today's bar in a separate color.
     */
    private var barColors = ArrayList<Int>()
    /**
     * Keeps only the metric name from the arguments; a missing argument leaves selectedMetric
     * null, which later selects steps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            selectedMetric = it.getString(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_steps_report, container, false)
    }

    /**
     * Removes the listener added in onViewCreated so each view lifetime has one registration; any
     * error during removal is ignored.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            val sharedPreferences: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(requireContext())
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
        } catch (e: Exception) {
        }
    }

    /**
     * Each view creation registers the preference listener once and starts one load for the
     * current calendar week.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val options = ArrayList<String>()

        fragName = ArrayList<String>()
        fragName.add(requireContext().getString(R.string.steps))
        fragName.add(requireContext().getString(R.string.calories))
        fragName.add(requireContext().getString(R.string.time))
        fragName.add(requireContext().getString(R.string.distance))

        // A stored height and weight stay; 178 and 67 are stored only where none is.
        UserPrefs.getInstance(view.context).let { it.putDouble("final_height", it.getDouble("final_height", 178.0)) }
        UserPrefs.getInstance(view.context).let { it.putDouble("final_weight", it.getDouble("final_weight", 67.0)) }
        // The views must be bound before loadChartForType, because the load later writes to them
        // on the main thread.
        tvAverageSteps = view.findViewById(R.id.textViewAverageStepCount)
        tvWeekDates = view.findViewById(R.id.textViewWeekDate)
        tvTotalSteps = view.findViewById(R.id.textViewTotalStepCount)
        ivBackward = view.findViewById(R.id.imageViewBackward)
        ivForward = view.findViewById(R.id.imageViewForward)
        rvChartData = view.findViewById(R.id.recyclerViewChartData)

        // Uses the same listener instance that onDestroyView unregisters.
        var preferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(view.context)
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)

        // Each arrow listener gets the fragment and the root view rather than a lambda.
        ivBackward.setOnClickListener(BackwardClickListener(this, view))

        ivForward.setOnClickListener(ForwardClickListener(this, view))

        val context = view.context
        loadChartForType(context)
    }

    /**
     * Chooses a ChartMode by comparing selectedMetric with the four localized names, so the
     * argument must match the current locale's strings exactly. Any other value, including null,
     * loads the step chart.
     */
    internal fun loadChartForType(context: Context) {
        if (selectedMetric == requireContext().getString(R.string.steps)) {
            loadWeekData(ChartMode.STEP, context)
        } else if (selectedMetric == requireContext().getString(R.string.calories)) {
            loadWeekData(ChartMode.CALORIE, context)
        } else if (selectedMetric == requireContext().getString(R.string.time)) {
            loadWeekData(ChartMode.TIME, context)
        } else if (selectedMetric == requireContext().getString(R.string.distance)) {
            loadWeekData(ChartMode.DISTANCE, context)

        } else {
            loadWeekData(ChartMode.STEP, context)
        }
    }


    @SuppressLint("SetTextI18n")
    private fun loadWeekData(mode: ChartMode, context: Context) {
        // Reset to an empty list until the query result replaces it on the main thread.
        listCurrentWeekInterval = mutableListOf()
        val currentLocale = context.resources.configuration.locale

        // Moves the shared calendar to Monday, which the arrow checks below and the next load
        // read.
        calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY

        // weekStartCal advances one day per loop pass and ends on Sunday; weekEndCal bounds the
        // query; monday is the same day truncated to midnight and is the query start and the first
        // date of the header.
        val weekStartCal = calendar.clone() as Calendar
        val weekEndCal = calendar.clone() as Calendar
        val monday = weekStartCal.clone() as Calendar
        monday.set(Calendar.MILLISECOND, 0)
        monday.set(Calendar.SECOND, 0)
        monday.set(Calendar.MINUTE, 0)
        monday.set(Calendar.HOUR_OF_DAY, 0)

        // "E" yields short weekday names used as map keys, while "ddMMyyyy" turns a time into a
        // day string so records and days are matched by calendar date regardless of time of day.
        val dayLabelFormat = SimpleDateFormat("E", currentLocale)
        val fullDateFormat = SimpleDateFormat("ddMMyyyy", currentLocale)

        // The query runs from Monday 00:00 to the end of Sunday, six days later.
        weekEndCal.add(Calendar.DAY_OF_MONTH, 6)
        weekEndCal.set(Calendar.HOUR_OF_DAY, 23)
        weekEndCal.set(Calendar.MINUTE, 59)
        weekEndCal.set(Calendar.SECOND, 59)
        weekEndCal.set(Calendar.MILLISECOND, 999)
        // The repository is read on the IO dispatcher. Views and the label lists are only touched
        // after switching back to Main. The load ends with the view, and a newer load replaces it.
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val weekRecords = repository.getRecordsBetween(
                monday.timeInMillis, weekEndCal.timeInMillis
            )


            withContext(Dispatchers.Main) {
                // Stores the result and builds all labels on Main, so the lists are never filled
                // from the IO thread.
                listCurrentWeekInterval = weekRecords
                dayLabels.clear()
                valueLabels.clear()
                dateValues = ArrayList<Long>()
                var mapData: MutableMap<String, Double> = mutableMapOf()
                var timeMap: MutableMap<String, Double> = mutableMapOf()
                var distanceMap: MutableMap<String, Double> = mutableMapOf()
                var calorieMap: MutableMap<String, Double> = mutableMapOf()


                // d adds every matched record's raw steps across the week and feeds the step total
                // and average; steps holds only the current day's value.
                var d = 0
                var steps = 0
                var averageStep: String
                val totalCount = listCurrentWeekInterval.size
                // The Date object is reused to hold the repository's first record time. Backward
                // is enabled only when that time is before this week's Monday midnight, so the
                // week holding the earliest record has no way back.
                val today: Date = Calendar.getInstance().time
                today.time = repository.getFirstRecordTime()
                if (today.before(monday.time)) {
                    setArrowEnabled(ivBackward, true)
                } else {
                    setArrowEnabled(ivBackward, false)
                }
                // The current time, compared with the start of the following week below.
                val selectedWeekEnd = Date()
                // This is midnight on the first day of calendar's week, per its Monday-first
                // firstDayOfWeek, moved one week ahead. Going forward is allowed only once the
                // current time is past that point.
                val sunday = calendar.clone() as Calendar
                sunday.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
                sunday.set(Calendar.MILLISECOND, 0)
                sunday.set(Calendar.SECOND, 0)
                sunday.set(Calendar.MINUTE, 0)
                sunday.set(Calendar.HOUR_OF_DAY, 0)
                sunday.add(Calendar.WEEK_OF_YEAR, 1)
                val tempTodayEnd = sunday.time
                if (selectedWeekEnd.after(tempTodayEnd)) {
                    setArrowEnabled(ivForward, true)
                } else {
                    setArrowEnabled(ivForward, false)
                }
                // Short day and month captions shown under the bars.
                var dateFormat: SimpleDateFormat = SimpleDateFormat("dd MMM", currentLocale)
                barColors = ArrayList()
                var count = 0
                var totalMinutes = 0.0
                var distance = 0.0
                var calories = 0.0
                var roundedDistance = 0.0

                // Seven passes, Monday through Sunday, each adding one label, color, date and map
                // entry.
                for (i in 0..6) {
                    dayLabels.add(dateFormat.format(weekStartCal.time))
                    count += 1
                    var dayTime = 0
                    steps = 0
                    var dayCalories = 0.0
                    var dayDistance = 0.0

                    // Scans the whole week list for each day and keeps records whose date string
                    // equals the current day's.
                    for (m in listCurrentWeekInterval) {
                        if (fullDateFormat.format(weekStartCal.time) == fullDateFormat.format(m.date)) {
                            // On today's date the steps of several records add up and are clamped
                            // at zero; on other days each match overwrites, so the last matching
                            // record's steps count for the bar.
                            if (fullDateFormat.format(m.date) == fullDateFormat.format(System.currentTimeMillis())) {

                                steps += m.steps
                                if (steps < 0) {
                                    steps = 0
                                }
                            } else {
                                steps = m.steps
                            }
                            dayTime += (m.duration ?: 0)
                            dayDistance += (m.distance ?: 0.0)
                            // The bar uses the last matching record's calories, while the weekly
                            // total on the next lines adds every record's calories.
                            dayCalories = (m.calories ?: 0.0)
                            // Added without the clamp, so the weekly step figure can differ from
                            // the sum of the bars.
                            d += m.steps
                            distance += (m.distance ?: 0.0)
                            calories += dayCalories
                            // The record's duration is in milliseconds; this converts it to whole
                            // seconds and then to whole minutes. For example, 3,725,000 ms gives
                            // 3725 s, which is 1 h, 2 min and 5 s, so totalTime is 62. The leftover
                            // seconds add a minute only when exactly 60 remain. totalMinutes collects these
                            // minutes across the week.
                            var l: Long = (m.duration ?: 0) / 1000.toLong()
                            var hours: Long = 0
                            var minutes: Long = 0
                            var seconds: Long = 0
                            // The comparisons are strict: exactly 3600 s skips this branch and
                            // becomes 60 minutes in the next one, giving the same 60 minutes.
                            if (l > 3600) {
                                hours = l / 3600
                                l = l - 3600 * hours
                            }
                            if (l > 60) {
                                minutes = l / 60
                                l = l - 60 * minutes
                            }
                            seconds = l
                            var totalTime =
                                hours * 60 + minutes + seconds / 60
                            // Converts the whole-minute Long to Double before adding it to the
                            // weekly total.
                            totalMinutes = totalTime.toString().toDouble() + totalMinutes
                        }
                    }

                    // Only the bar whose date equals the current date gets the today color and
                    // sets todayIndex.
                    if (fullDateFormat.format(weekStartCal.time) == fullDateFormat.format(System.currentTimeMillis())) {
                        barColors.add(context.getResources().getColor(R.color.teel_blue))
                        todayIndex = i.toFloat()
                    } else {
                        barColors.add(context.getResources().getColor(R.color.apply_Green))
                    }
                    // The text comes from the day's summed duration through ChartUtils, converted
                    // to minutes first.
                    valueLabels.add(
                        ChartUtils.converToReadableTime(
                            context,
                            ChartUtils.milliToMinute(dayTime.toLong()).toInt()
                        )
                    )

                    // Keys are short weekday names, which are distinct within one week, so each
                    // day keeps its own entry.
                    timeMap[dayLabelFormat.format(weekStartCal.time)] =
                        ChartUtils.milliToMinute(dayTime.toLong()).toDouble()
                    mapData[dayLabelFormat.format(weekStartCal.time)] = steps.toDouble()

                    distanceMap[dayLabelFormat.format(weekStartCal.time)] = dayDistance.toDouble()
                    calorieMap[dayLabelFormat.format(weekStartCal.time)] = dayCalories.toDouble()
                    steps =0
                    // The stored time keeps the calendar's time of day rather than midnight, since
                    // weekStartCal is never truncated.
                    val longTime = weekStartCal.timeInMillis
                    dateValues.add(longTime)
                    // Skipping the last step leaves weekStartCal on Sunday, which the header below
                    // uses as the week's end date.
                    if (i != 6) {
                        weekStartCal.add(Calendar.DATE, 1)
                    }
                }
                // A new adapter is created on every load with an empty map and STEP; the real data
                // and mode reach it through updateData in the branch for the chosen mode.
                chartAdapter = StepGraphAdapter(barColors, mutableMapOf(), ChartMode.STEP, context)
                rvChartData.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                rvChartData.adapter = chartAdapter

                val startDateFormat: SimpleDateFormat = SimpleDateFormat("MMM dd", currentLocale)
                val endDateFormat: SimpleDateFormat = SimpleDateFormat("MMM dd,yyyy", currentLocale)
                val yearDate: DateFormat = SimpleDateFormat("yyyy", currentLocale)
                // The header shows years when Sunday's year differs from the current year, for
                // example "Dec 28,2020 - Jan 03,2021" for a past week, and "Mar 02 - Mar 08" for a
                // week ending in the current year.
                var weekEndDate: String = yearDate.format(weekStartCal.timeInMillis)
                val todayDate: String = yearDate.format(System.currentTimeMillis())
                var dataDate = ""
                if (weekEndDate != todayDate) {
                    dataDate =
                        "${endDateFormat.format(monday.time)} - ${endDateFormat.format(weekStartCal.time)}"
                } else {
                    dataDate =
                        "${startDateFormat.format(monday.time)} - ${startDateFormat.format(weekStartCal.time)}"

                }
                try {
                    tvWeekDates.text = dataDate
                } catch (e: Exception) {
                }

                // count is incremented once per loop pass, so it is 7 here and averages are the
                // week total over seven days. For example, 125 total minutes gives 17 after
                // truncation, shown as "0hr 17min".
                when (mode) { ChartMode.TIME -> {
                        if (count == 0) {
                            // totalMinutes holds whole minutes and is split into hours and the remainder.
                            // For example, 125 becomes "2hr 5min".
                            var elapsed = totalMinutes.toLong()
                            val hours =
                                TimeUnit.MINUTES.toHours(elapsed)
                            elapsed -= TimeUnit.HOURS.toMinutes(hours)
                            val minutes = elapsed
                            averageStep = hours.toString() + context.getString(R.string.hr) + " " +
                                    minutes + context.getString(R.string.min)
                            tvAverageSteps.text = averageStep

                        } else {
                            var elapsed = (totalMinutes / count).toLong()
                            val hours =
                                TimeUnit.MINUTES.toHours(elapsed)
                            elapsed -= TimeUnit.HOURS.toMinutes(hours)
                            val minutes = elapsed
                            averageStep = hours.toString() + context.getString(R.string.hr) + " " +
                                    minutes + context.getString(R.string.min)
                            tvAverageSteps.text = averageStep

                        }
                        // The total uses the undivided weekly minutes, so 125 shows as "2hr 5min".
                        var elapsed = totalMinutes.toLong()
                        val hours = TimeUnit.MINUTES.toHours(elapsed)
                        elapsed -= TimeUnit.HOURS.toMinutes(hours)
                        val minutes = elapsed
                        val totalTime =
                            hours.toString() + context.getString(R.string.hr) + " " + minutes + context.getString(R.string.min)
                        tvTotalSteps.text = totalTime
                        chartAdapter?.updateData(timeMap, mode, dayLabels, dateValues, todayIndex, valueLabels)

                    }

                    ChartMode.DISTANCE -> {
                        // Rounds to two decimals: 3.14159 becomes 314.159, rounds to 314 and
                        // divides to 3.14. roundToLong throws on NaN, in which case
                        // roundedDistance stays 0.0.
                        try {
                            roundedDistance = (distance * 100.0).roundToLong() / 100.0
                        } catch (e: Exception) {

                        }

                        if (count == 0) {
                            tvAverageSteps.text =
                                roundedDistance.toString() + " " + requireContext().getString(R.string.km)
                        } else {

                            // The average is taken from the already rounded total, for example
                            // 3.14 / 7 shown as "0.45".
                            averageStep = "%.02f".format(roundedDistance / count)

                            tvAverageSteps.text =
                                averageStep + " " + requireContext().getString(R.string.km)
                        }
                        tvTotalSteps.text =
                            "%.02f".format(roundedDistance) + " " + requireContext().getString(R.string.km)
                        chartAdapter?.updateData(distanceMap, mode, dayLabels, dateValues, todayIndex, null)

                    }

                    ChartMode.STEP -> {
                        // Integer division truncates: 10000 steps over 7 days shows 1428.
                        if (count == 0) {
                            tvAverageSteps.text = d.toString()
                        } else {
                            averageStep = (d / count).toString()
                            tvAverageSteps.text = averageStep
                        }
                        val steps = d.toString()
                        tvTotalSteps.text = steps + " " + requireContext().getString(R.string.steps)
                        chartAdapter?.updateData(mapData, mode, dayLabels, dateValues, todayIndex, null)

                    }

                    ChartMode.CALORIE -> {
                        // Calories are summed from every matched record and averaged over the
                        // seven days, for example 700.0 shown as "100.00" per day.
                        if (count == 0) {
                            tvAverageSteps.text = calories.toString()
                        } else {
                            averageStep = "%.02f".format(calories / count)
                            tvAverageSteps.text = averageStep
                        }
                        val totalCal = "%.02f".format(calories)
                        tvTotalSteps.text =
                            totalCal + " " + requireContext().getString(R.string.cal)
                        chartAdapter?.updateData(calorieMap, mode, dayLabels, dateValues, todayIndex, null)

                    }

                    else -> {
                        if (count == 0) {
                            averageStep = "%.02f".format(d / count)
                            tvAverageSteps.text = averageStep
                        } else {
                            averageStep = "%.02f".format(d / count)
                            tvAverageSteps.text = averageStep
                        }
                        // Any other ChartMode shows the step total and charts the step map.
                        val steps = d.toString()
                        tvTotalSteps.text = steps + " " + requireContext().getString(R.string.steps)
                        chartAdapter?.updateData(mapData, mode, dayLabels, dateValues, todayIndex, null)
                    }
                }
            }


        }

    }

    /**
     * Created fresh on each load, before the loop adds one time per day.
     */
    private lateinit var dateValues: ArrayList<Long>
    /**
     * The running load, cancelled when a newer load starts and tied to the view lifecycle scope.
     */
    private var loadJob: Job? = null
    /**
     * Replaced on each load and assigned to the RecyclerView before updateData is called.
     */
    private var chartAdapter: StepGraphAdapter? = null
    /**
     * Kept in a field so the same instance is used for register and unregister, and because
     * SharedPreferences keeps registered listeners only weakly.
     */
    private val preferenceListener = SharedPreferencesListener(this)

    /**
     * A disabled arrow is both non-clickable and disabled, and is dimmed to half opacity.
     */
    private fun setArrowEnabled(view: ImageView, enabled: Boolean) {
        if (enabled) {
            view.isClickable = true
            view.isEnabled = true
            view.alpha = 1.0f
        } else {
            view.isClickable = false
            view.isEnabled = false
            view.alpha = 0.5f
        }
    }

    companion object {
        private const val ARG_PARAM1 = "param1"

        @JvmStatic
        fun newInstance(param1: String): StepsReportFragment {
            val fragment = StepsReportFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            fragment.arguments = args
            return fragment
        }
    }
}
