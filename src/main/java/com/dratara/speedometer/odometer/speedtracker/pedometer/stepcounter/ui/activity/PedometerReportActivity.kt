/*
 * Builds a report screen with four swipeable pages, one per measure in the order steps, distance,
 * time and calories, plus a tab strip bound to them and a list view that draws a header above each
 * row. On creation it loads every day record from the stats repository and counts the weeks from
 * the first record's week up to the current one. It then walks backward one week at a time from
 * the current Monday. For each week it produces a title, a total and seven Monday-to-Sunday day
 * entries in four parallel lists, matching records to days by comparing dates formatted as day,
 * month and year. The page shown when the user leaves with back is stored under "enum_key" and
 * reopened on the next creation.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity

import app.speedometer.history.SectionHeaderDecoration
import app.speedometer.history.WeeklyHistoryAdapter
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.chart.BaseActivity
import app.chart.BackClickListener
import app.chart.PageChangeListener
import app.chart.TabConfigurator
import app.chart.TabSelectedListener
import app.model.WeekDaysHistoryModel
import app.model.WeeklyStepsHistoryModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R
import androidx.core.content.res.ResourcesCompat
import app.speedometer.data.DayRecord
import app.steps.ui.StepsReportFragment
import common.DayKey
import prefs.ActivityCallbacks
import prefs.AppPreferences
import callbacks.ActivityLifecycleHandler
import listener.ClickHandler
import speedometer.SpeedometerPagerAdapter
import app.speedometer.data.StatsRepository
import org.koin.android.ext.android.getKoin
import utils.ChartUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Most fields are public and assigned in onCreate; reading a lateinit field before onCreate has
 * set it throws UninitializedPropertyAccessException.
 */
class PedometerReportActivity : BaseActivity() {
    lateinit var reportViewPager: ViewPager2
    lateinit var reportTabLayout: TabLayout
    var typefaceNormal: Typeface? = null
    var typefaceSelected: Typeface? = null
    /**
     * Holds one fragment per entry of fragName at the same index, so page i shows the measure
     * named by fragName[i].
     */
    private lateinit var fragList: ArrayList<Fragment>
    lateinit var fragName: ArrayList<String>
    private lateinit var ivBack: ImageView
    private lateinit var ivSetting: ImageView
    lateinit var rvReport: RecyclerView
    lateinit var weeklyAllTimeHistoryAdapter: WeeklyHistoryAdapter
    var sectionHeaderDecoration: SectionHeaderDecoration? = null
    /**
     * Weekly rows per measure, newest week first; entry k of each of the four lists describes the
     * same week, so the lists stay parallel.
     */
    lateinit var weeklyStepsReportList: ArrayList<WeeklyStepsHistoryModel>
    lateinit var weeklyTimeReportList: ArrayList<WeeklyStepsHistoryModel>
    lateinit var weeklyDistanceReportList: ArrayList<WeeklyStepsHistoryModel>
    lateinit var weeklyCaloriesReportList: ArrayList<WeeklyStepsHistoryModel>
    /**
     * Day entries of the week being built; the record branch replaces all four with new lists for
     * each week, so every weekly model keeps its own seven entries.
     */
    lateinit var weekDaysStepsHistoryModel: ArrayList<WeekDaysHistoryModel>

    lateinit var weekDaysTimeHistoryModel: ArrayList<WeekDaysHistoryModel>
    lateinit var weekDaysDistanceHistoryModel: ArrayList<WeekDaysHistoryModel>
    lateinit var weekDaysCaloriesHistoryModel: ArrayList<WeekDaysHistoryModel>

    lateinit var listCurrentWeekInterval: List<DayRecord>
    /**
     * Number of week steps from the first record's week to the current week; the record branch
     * builds at most weekCount + 1 weeks.
     */
    var weekCount = 0
    /**
     * Per-day values, written into the day entries and then reset to zero after each day; the
     * no-record branch reads daySteps before anything sets it, so it shows 0.
     */
    var daySteps = 0
    var dayTime = 0
    var dayDistance = 0f
    var dayCalories = 0.0
    /**
     * Week-based year times 100 plus week number of the week being built, e.g. week 7 of week-year
     * Y gives Y*100+7; it is compared with the same figure for today to choose the week title.
     */
    var currentWeek = 0
    /**
     * startOfWeek is moved back one week per pass while the weeks are built; weekCalendar is used
     * only to read week numbers.
     */
    val startOfWeek: Calendar = Calendar.getInstance()
    val weekCalendar: Calendar = Calendar.getInstance()

    // resolved lazily from the dependency scope
    val statsRepository: StatsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<StatsRepository>()
    }

    /**
     * The page index is saved before super finishes the activity so the next onCreate can restore
     * it; it is stored one-based, so the steps page (index 0) is saved as 1.
     */
    override fun onBackPressed() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().apply {
            putInt("enum_key", reportViewPager.currentItem + 1)
            apply()
        }
        // Before the activity goes away, the shared AppPreferences instance is prepared for exit
        // and a lifecycle handler tagged with this screen's simple class name is registered on the
        // application.
        val appPreferences = AppPreferences.getInstance()
        appPreferences.prepareForExit()
        val activityCallbacks = ActivityCallbacks(appPreferences)
        val screenName = PedometerReportActivity::class.simpleName
        application.registerActivityLifecycleCallbacks(
            ActivityLifecycleHandler(this, screenName, activityCallbacks)
        )
        super.onBackPressed()
    }

    @SuppressLint("WrongViewCast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the navigation bar; the sticky immersive flag lets it show briefly after an edge
        // swipe and then hide again.
        window.decorView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        )
        setContentView(R.layout.activity_report)
        fragList = ArrayList()
        fragName = ArrayList()
        reportTabLayout = findViewById(R.id.tblayoutPedometer)
        reportViewPager = findViewById(R.id.viewPagerStepCount)
        ivBack = findViewById(R.id.ivBack)
        ivSetting = findViewById(R.id.ivSetting)
        rvReport = findViewById(R.id.rv_all_time_history_weekly)

        // The list view's adapter gets its own empty list here; the four weekly report lists built
        // below are separate fields.
        val weeklyStepsHistoryList = ArrayList<WeeklyStepsHistoryModel>()
        weeklyAllTimeHistoryAdapter = WeeklyHistoryAdapter()
        weeklyAllTimeHistoryAdapter.context = this
        weeklyAllTimeHistoryAdapter.weeklyModels = weeklyStepsHistoryList
        rvReport.layoutManager = LinearLayoutManager(this)
        rvReport.adapter = weeklyAllTimeHistoryAdapter
        // Every row starts a section headed by its week's title and total, from the list shown.
        sectionHeaderDecoration = SectionHeaderDecoration(this, resources.getDimensionPixelSize(R.dimen.section_header_height), object : SectionHeaderDecoration.SectionSource {
            // An out-of-range position yields a blank title and total instead of an exception.
            override fun getHeaderTexts(position: Int) = weeklyAllTimeHistoryAdapter.weeklyModels.getOrNull(position)
                .let { Pair(it?.weekDateInMillis ?: "", it?.weekTotalSteps ?: "") }
            override fun isSectionStart(position: Int) = position >= 0
        })
        rvReport.addItemDecoration(sectionHeaderDecoration!!)
        // typefaceSelected is applied to the opened tab's label at the end of onCreate.
        typefaceSelected = ResourcesCompat.getFont(this, R.font.montserrat_semi_bold)
        typefaceNormal = ResourcesCompat.getFont(this, R.font.montserrat_regular)
        fragName.add(resources.getString(R.string.Steps))
        fragName.add(resources.getString(R.string.Distance))
        fragName.add(resources.getString(R.string.Time))
        fragName.add(resources.getString(R.string.Calories))
        val heightPreference = PreferenceManager.getDefaultSharedPreferences(this)
        val tempHeight = heightPreference.getString("final_height", "")
        try {
            tempHeight!!.toDouble()
        } catch (e: NumberFormatException) {
        }
        val weightPreference = PreferenceManager.getDefaultSharedPreferences(this)
        val tempWeight = weightPreference.getString("final_weight", "")
        try {
            tempWeight!!.toDouble()
        } catch (e: NumberFormatException) {
        }
        // Creates one StepsReportFragment per tab name and passes the localized name under
        // "param1", so each fragment is told its measure.
        for (i in fragName.indices) {
            val fragNames=fragName.get(i);
            val fguemntRport: Fragment = StepsReportFragment()
            val bundle = Bundle()
            bundle.putString("param1", fragNames)
            fguemntRport.arguments = bundle
            fragList.add(i, fguemntRport)
        }
        // The adapter must be set first: TabLayoutMediator.attach throws if the ViewPager2 has no
        // adapter yet.
        reportViewPager.setAdapter(SpeedometerPagerAdapter(this, fragList))
        val tabLayoutMediator = TabConfigurator(this )
        TabLayoutMediator(reportTabLayout, reportViewPager,tabLayoutMediator     ).attach()
        reportTabLayout.addOnTabSelectedListener(TabSelectedListener(this))
        ivBack.setOnClickListener(BackClickListener(this))
        ivSetting.setOnClickListener(ClickHandler(this, 1))
        weeklyStepsReportList = ArrayList()
        weeklyTimeReportList = ArrayList()
        weeklyDistanceReportList = ArrayList()
        weeklyCaloriesReportList = ArrayList()
        listCurrentWeekInterval = ArrayList()
        // All records are loaded once; every day of every week built below scans this whole list.
        listCurrentWeekInterval = statsRepository.getRecords()
        // Weeks run Monday to Sunday, and are numbered so, whatever the locale's first weekday.
        startOfWeek.firstDayOfWeek = Calendar.MONDAY
        weekCalendar.firstDayOfWeek = Calendar.MONDAY
        // This local shadows the field: it holds the week-based year and week number at creation,
        // while the field holds the week being built, and the two are compared to pick the "this week" label.
        val currentWeek = weekCalendar.weekYear * 100 + weekCalendar[Calendar.WEEK_OF_YEAR]
        // Formatted once so each day can be labelled with the today string by comparing its own
        // formatted date with this one.
        val todayDate = ChartUtils.formatDate(System.currentTimeMillis(), "date_locale")
        weekDaysStepsHistoryModel = ArrayList<WeekDaysHistoryModel>()
        weekDaysTimeHistoryModel = ArrayList<WeekDaysHistoryModel>()
        weekDaysDistanceHistoryModel = ArrayList<WeekDaysHistoryModel>()
        weekDaysCaloriesHistoryModel = ArrayList<WeekDaysHistoryModel>()
        // Moves startOfWeek to the Monday of the current week.
        startOfWeek[Calendar.DAY_OF_WEEK] = startOfWeek.firstDayOfWeek
        // current keeps the Monday of this week, with the present time of day, for the week count,
        // while startOfWeek itself is changed later.
        val current =
            (startOfWeek.clone() as Calendar).clone() as Calendar // independent copy of startOfWeek
        val dateStart = Calendar.getInstance().time
        dateStart.time = statsRepository.getFirstRecordTime()
        // calStart and calEnd are new instances, so setting DAY_OF_WEEK to their own
        // firstDayOfWeek moves them to the first weekday of the default locale, not to the Monday
        // set on the two fields above.
        val calStart = Calendar.getInstance()
        calStart.timeInMillis = dateStart.time
        val calEnd = Calendar.getInstance()
        calEnd.timeInMillis = current.timeInMillis
        calStart[Calendar.DAY_OF_WEEK] = calStart.firstDayOfWeek
        calEnd[Calendar.DAY_OF_WEEK] = calEnd.firstDayOfWeek
        if (calEnd.before(calStart)) {
            calEnd.add(Calendar.WEEK_OF_YEAR, 1)
        }
        // number of weeks between the first record and the current week
        var count: Long =0
        // Example: if the first record lies in the week two weeks before the current one, calStart
        // starts two weeks before calEnd, the loop steps twice, weekCount becomes 2, and up to
        // three weeks are built.
        while (calStart.before(calEnd)) {
            calStart.add(Calendar.WEEK_OF_YEAR, 1)
            count++
        }
        weekCount = count.toInt()
        // The weeks below start at Monday's midnight, so a first record on a Monday ends the list
        // at its own week.
        startOfWeek.timeInMillis = DayKey.of(startOfWeek.timeInMillis).start
        // With no records, one zero-filled week is built for the current week; its title is
        // normally the this-week label, because weekCalendar is set to this week's Monday.
        if (listCurrentWeekInterval.size == 0) {
            val currentLocale = resources.configuration.locale
            startOfWeek[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
            val calendarData =
                startOfWeek.clone() as Calendar //creating new instance of startOfWeek object
            val calendarNxtData =
                startOfWeek.clone() as Calendar //creating new instance of startOfWeek object
            val startData =
                calendarData.clone() as Calendar //creating another instance of calendarData object
            val dateFormat = SimpleDateFormat("EEEE", currentLocale)
            val datesFormatCurrent = SimpleDateFormat("ddMMyyyy", currentLocale)
            val weekFormat =
                SimpleDateFormat("MMM dd", currentLocale)
            // Six days after the Monday is the Sunday that ends the "MMM dd - MMM dd" title range.
            calendarNxtData.add(Calendar.DATE, 6)
            weekCalendar.timeInMillis = calendarData.timeInMillis
            this.currentWeek = weekCalendar.weekYear * 100 + weekCalendar[Calendar.WEEK_OF_YEAR]
            val fixingWeakName: String = if (currentWeek == this.currentWeek) {
                resources.getString(R.string.this_week)
            } else {
                weekFormat.format(startData.time) + " - " + weekFormat.format(calendarNxtData.time)
            }
            // Seven entries run from Monday to Sunday; the date moves on one day after each of the
            // first six, so it stops on Sunday.
            for (i in 0..6) {
                //run loop for day of week
                val currentDateMil = calendarData.timeInMillis
                val dateCurrent = ChartUtils.formatDate(currentDateMil, "date_locale")
                val fixingDayName: String = if (dateCurrent == todayDate) {
                    resources.getString(R.string.today)
                } else {
                    dateFormat.format(calendarData.time)
                }
                weekDaysStepsHistoryModel.add(
                    WeekDaysHistoryModel(
                        fixingDayName,
                        daySteps.toString() + " " + getString(R.string.Steps)
                    )
                )
                weekDaysCaloriesHistoryModel.add(
                    WeekDaysHistoryModel(
                        fixingDayName,
                        "0.0" + " " + getString(R.string.kcals)
                    )
                )
                weekDaysDistanceHistoryModel.add(
                    WeekDaysHistoryModel(
                        fixingDayName,
                        "0.0" + " " + getString(R.string.km)
                    )
                )
                weekDaysTimeHistoryModel.add(
                    WeekDaysHistoryModel(
                        fixingDayName,
                        "0" + getString(R.string.H) + " " + 0 + getString(R.string.M)
                    )
                )
                if (i != 6) calendarData.add(Calendar.DATE, 1)
            }
            weeklyStepsReportList.add(
                WeeklyStepsHistoryModel(
                    fixingWeakName,
                    "0" + " " + getString(R.string.steps),
                    weekDaysStepsHistoryModel
                )
            )
            weeklyCaloriesReportList.add(
                WeeklyStepsHistoryModel(
                    fixingWeakName,
                    "0" + " " + getString(R.string.kcals),
                    weekDaysCaloriesHistoryModel
                )
            )
            weeklyDistanceReportList.add(
                WeeklyStepsHistoryModel(
                    fixingWeakName,
                    "0" + " " + getString(R.string.km),
                    weekDaysDistanceHistoryModel
                )
            )
            weeklyTimeReportList.add(
                WeeklyStepsHistoryModel(
                    fixingWeakName,
                    "0" + getString(R.string.H) + " " + 0 + getString(R.string.M),
                    weekDaysTimeHistoryModel
                )
            )
        } else {
            // Weeks are built newest first: pass 0 is the current week and each later pass covers
            // the week before it; the end of the loop body may stop the walk early.
            for (i in 0..weekCount) {
                weekDaysStepsHistoryModel = ArrayList<WeekDaysHistoryModel>()
                weekDaysDistanceHistoryModel = ArrayList<WeekDaysHistoryModel>()
                weekDaysTimeHistoryModel = ArrayList<WeekDaysHistoryModel>()
                weekDaysCaloriesHistoryModel = ArrayList<WeekDaysHistoryModel>()
                val currentLocale = resources.configuration.locale
                // startOfWeek is pinned to Monday again each pass, after the end of the previous
                // pass stepped it back one week.
                startOfWeek[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
                val calendarData = startOfWeek.clone() as Calendar
                val calendarNxtData = startOfWeek.clone() as Calendar
                val startData = calendarData.clone() as Calendar
                val dateFormat = SimpleDateFormat("EEEE", currentLocale)
                val datesFormatCurrent =
                    SimpleDateFormat("ddMMyyyy", currentLocale)
                val weekFormat =
                    SimpleDateFormat("MMM dd", currentLocale)
                calendarNxtData.add(Calendar.DATE, 6)
                weekCalendar.timeInMillis = calendarData.timeInMillis
                this.currentWeek = weekCalendar.weekYear * 100 + weekCalendar[Calendar.WEEK_OF_YEAR]
                val formatYear = SimpleDateFormat("yyyy", currentLocale)
                val formatWeekNewYear =
                    SimpleDateFormat("MMM dd,yyyy", currentLocale)
                // The title is the this-week label for the current week. Otherwise it is a
                // Monday-to-Sunday range, with years added when the Monday's calendar year differs
                // from today's, so weeks from past years can be told apart.
                val fixingWeakName: String = when {
                    currentWeek == this.currentWeek -> {
                        resources.getString(R.string.this_week)
                    }
                    formatYear.format(calendarData.timeInMillis) != formatYear.format(System.currentTimeMillis()) -> {
                        formatWeekNewYear.format(startData.time) + " - " + formatWeekNewYear.format(calendarNxtData.time)
                    }
                    else -> {
                        weekFormat.format(startData.time) + " - " + weekFormat.format(calendarNxtData.time)
                    }
                }
                // Weekly totals: steps as an int, and calories, distance and minutes as doubles.
                var weekSteps = 0
                var stCalories = 0.0
                var stDistance = 0.0
                var stTime = 0.0
                // Every record whose day-month-year string equals the day being built counts
                // toward it, so several records on one date all add to the week totals.
                for (j in 0..6) {
                    //run loop for day of week
                    for (record: DayRecord in listCurrentWeekInterval) {
                        if (datesFormatCurrent.format(calendarData.time) == datesFormatCurrent.format(
                                record.date
                            )
                        ) {
                            // Both branches do the same work: negative steps count as zero,
                            // duration in milliseconds is turned into minutes, distance is added
                            // to the day, and calories are set from this record.
                            if (datesFormatCurrent.format(record.date) == datesFormatCurrent.format(System.currentTimeMillis())) {
                                daySteps = record.steps
                                if (daySteps < 0) daySteps = 0
                                weekSteps += daySteps
                                val todayTimeInMilliSeconds = record.duration?.toLong() ?: 0L
                                dayTime += ChartUtils.milliToMinute(todayTimeInMilliSeconds).toInt()
                                dayDistance += record.distance?.toFloat() ?: 0.0f
                                dayCalories = record.calories ?: 0.0
                            } else {
                                daySteps = record.steps
                                if (daySteps < 0) daySteps = 0
                                weekSteps += daySteps
                                val currentDayTimeInMilliSeconds =
                                    record.duration?.toLong() ?: 0L
                                dayTime += ChartUtils.milliToMinute(currentDayTimeInMilliSeconds).toInt()
                                dayDistance += record.distance?.toFloat() ?: 0.0f
                                dayCalories = record.calories ?: 0.0
                            }
                            // Week totals grow once per matching record; distance is taken from
                            // record.distance as a double rather than from the float day sum.
                            stCalories += dayCalories
                            stDistance += record.distance ?: 0.0
                            stTime += ChartUtils.milliToMinute(record.duration?.toLong() ?: 0L).toDouble()
                        }
                    }
                    val currentDateMil = calendarData.timeInMillis
                    val dateCurrent = ChartUtils.formatDate(currentDateMil, "date_locale")
                    val fixingDayName: String = if (dateCurrent == todayDate) {
                        getString(R.string.today)
                    } else {
                        dateFormat.format(calendarData.time)
                    }
                    // "%.02f" prints two decimals in the default locale, e.g. 3.456 becomes 3.46.
                    weekDaysStepsHistoryModel.add(
                        WeekDaysHistoryModel(
                            fixingDayName,
                            "$daySteps ${getString(R.string.Steps)}"
                        )
                    )
                    weekDaysCaloriesHistoryModel.add(
                        WeekDaysHistoryModel(
                            fixingDayName,
                            String.format("%.02f", dayCalories) + " " + getString(R.string.kcals)
                        )
                    )
                    weekDaysDistanceHistoryModel.add(
                        WeekDaysHistoryModel(
                            fixingDayName,
                            String.format("%.02f", dayDistance) + " " + getString(R.string.km)
                        )
                    )
                    weekDaysTimeHistoryModel.add(
                        WeekDaysHistoryModel(
                            fixingDayName,
                            ChartUtils.converToReadableTime(this, dayTime)
                        )
                    )
                    // These are fields, not locals, so without this reset a day's time and
                    // distance would carry into the next day's entries.
                    daySteps = 0
                    dayTime = 0
                    dayDistance = 0f
                    dayCalories = 0.0
                    // Not advanced after Sunday; the next week takes a fresh clone of startOfWeek
                    // anyway.
                    if (j != 6) calendarData.add(Calendar.DATE, 1)
                }
                weeklyStepsReportList.add(
                    WeeklyStepsHistoryModel(
                        fixingWeakName,
                        "$weekSteps ${getString(R.string.steps)}",
                        weekDaysStepsHistoryModel
                    )
                )

                weeklyCaloriesReportList.add(
                    WeeklyStepsHistoryModel(
                        fixingWeakName,
                        String.format("%.02f", stCalories) + " " + getString(R.string.kcals),
                        weekDaysCaloriesHistoryModel
                    )
                )
                weeklyDistanceReportList.add(
                    WeeklyStepsHistoryModel(
                        fixingWeakName,
                        String.format("%.02f", stDistance) + " " + getString(R.string.km),
                        weekDaysDistanceHistoryModel
                    )
                )
                // total minutes of the week shown as hours and minutes
                val totalMinutes = stTime.toLong()
                // Example: stTime 135.0 gives 135 minutes, so hours is 2 and minutes is 135 - 120
                // = 15, shown as 2 and 15 with the hour and minute labels.
                val hours = TimeUnit.MINUTES.toHours(totalMinutes)
                val minutes = totalMinutes - TimeUnit.HOURS.toMinutes(hours)
                val weekTime = StringBuilder().append(hours).append(getString(R.string.H)).append(" ")
                    .append(minutes).append(getString(R.string.M)).toString()
                weeklyTimeReportList.add(
                    WeeklyStepsHistoryModel(
                        fixingWeakName,
                        weekTime,
                        weekDaysTimeHistoryModel
                    )
                )
                // Reads the first record time again. If it lies before this week's Monday,
                // startOfWeek moves back one week (adding -1 to WEEK_OF_MONTH shifts by seven
                // days). Otherwise the week holding the first record has just been built and the
                // loop stops. An exception here is swallowed and the loop goes on without stepping
                // back.
                try {
                    val dateStart = Calendar.getInstance().time
                    dateStart.time = statsRepository.getFirstRecordTime()
                    if (dateStart.before(startData.time)) {
                        startOfWeek.add(Calendar.WEEK_OF_MONTH, -1)
                    } else break
                } catch (e: Exception) {
                }
                // Ends the loop after pass weekCount, the same point the range bound gives.
                if (i != weekCount) continue
                break
            }
        }

        reportViewPager.registerOnPageChangeCallback(PageChangeListener(this))
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Maps the stored one-based index to a page: 1 is steps, 2 distance, 3 time, 4 calories. A
        // missing key reads as DEFAULT_INDEX + 1, the first page, and any other value leaves the
        // pager where it is.
        when (prefs.getInt("enum_key", DEFAULT_INDEX + 1)) {
            1 -> {
                reportViewPager.currentItem = 0
            }
            2 -> {
                reportViewPager.currentItem = 1
            }
            3 -> {
                reportViewPager.currentItem = 2
            }
            4 -> {
                reportViewPager.currentItem = 3
            }
        }
        // Reaches into the TabLayout's own views: its first child holds one view per tab, and the
        // label is taken as the second child of the tab at the current page, so a differently
        // built tab view would make these casts throw.
        val appbarLayout = reportTabLayout.getChildAt(0) as ViewGroup
        val tab = appbarLayout.getChildAt(reportViewPager.currentItem) as LinearLayout
        val txttab = tab.getChildAt(1) as TextView
        // Applies the selected typeface to the text of the page opened on entry.
        txttab.setTypeface(typefaceSelected)
    }

    /**
     * DEFAULT_INDEX is the zero-based page used when nothing is stored; pages are saved and read
     * one-based.
     */
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
