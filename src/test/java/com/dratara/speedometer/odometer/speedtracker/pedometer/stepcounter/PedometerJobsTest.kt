/*
 * Drives the pedometer end to end under Robolectric. Each test opens the dashboard, follows its
 * pedometer button to PedometerActivity and works the screen's real handlers, while a shadow
 * SensorManager feeds step-counter readings. The tests then check the StatsRepository taken from
 * Koin, the shared preferences and the views. Main-thread work is run with idle(); results
 * produced on real background threads are awaited with waitFor.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter

import android.Manifest.permission.ACTIVITY_RECOGNITION
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.arch.core.internal.SafeIterableMap
import androidx.preference.PreferenceManager
import app.speedometer.data.DayRecord
import app.speedometer.data.StatsRepository
import app.speedometer.prefs.UserPrefs
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.services.StepCounterService
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.DashboardActivity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerActivity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerReportActivity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SettingActivityNew
import common.DayKey
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.util.ReflectionHelpers
import prefs.ActivityCallbacks
import prefs.AppPreferences
import utils.ChartUtils
import java.util.Calendar
import java.util.GregorianCalendar

/** The pedometer's jobs, each from the dashboard through the app's own handlers. */
@RunWith(RobolectricTestRunner::class)
class PedometerJobsTest {
    /**
     * Getters rather than stored values, so each access reads the current test's application and
     * Koin context.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * The same repository instance the app gets from Koin, so what the test saves here is what the
     * activity and service read.
     */
    private val repo get() = GlobalContext.get().get<StatsRepository>()
    private val sensorManager get() = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    @After
    fun tearDown() = stopKoin()

    /**
     * Runs every task queued on the main looper, including posted LiveData updates and view work.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until cond holds (coroutines on Dispatchers.IO run on real threads). */
    private fun waitFor(cond: () -> Boolean) {
        // At most 1000 rounds of idling plus a 10 ms sleep, roughly ten seconds, before the test
        // fails; a condition that is already true returns after the first idle.
        repeat(1000) {
            idle()
            if (cond()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * The activity is built from the intent the dashboard button recorded, then the looper is
     * idled so its first loads and observers settle before any check.
     */
    private fun openPedometer(): PedometerActivity {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.findViewById<View>(R.id.btnPedometer).performClick()
        val intent = shadowOf(dashboard).nextStartedActivity
        return Robolectric.buildActivity(PedometerActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * The drawable resource the start/stop icon was made from, which tells ic_step_start from
     * ic_step_stop.
     */
    private fun icon(activity: PedometerActivity) = shadowOf(activity.ivStartStopService.drawable).createdFromResId

    /**
     * Pairs of bar index and value from the chart's first data set, such as (0, 1000f) for Monday.
     */
    private fun bars(activity: PedometerActivity) = activity.barChart!!.data.getDataSetByIndex(0).values.map { it.x.toInt() to it.y }

    /**
     * A Calendar at the current time moved by whole days, so -1 gives the same time yesterday.
     */
    private fun calendarDay(offset: Int = 0) = Calendar.getInstance().apply { add(Calendar.DATE, offset) }

    /** Days since this week's Monday. */
    private fun todayIndex() = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7

    /**
     * One event whose single value is the counter's running total, delivered to every listener
     * registered for that sensor.
     */
    private fun reading(sensor: Sensor, count: Float) =
        shadowOf(sensorManager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(count)).setTimestamp(1).build()
        )

    /**
     * Adds a TYPE_STEP_COUNTER sensor to the shadow SensorManager so that listeners can register
     * for it.
     */
    private fun stepCounter() = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER).also { shadowOf(sensorManager).addSensor(it) }

    /** The platform's answer to the permission request the activity started. */
    private fun answer(activity: PedometerActivity, result: Int) {
        // The permission request went out as an activity-for-result; replying to that same intent
        // with RESULT_OK and the name and result extras is the answer the activity's permission
        // callback reads.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(ACTIVITY_RECOGNITION))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
    }

    /**
     * Opens the step edit dialog from its button.
     */
    private fun editDialog(activity: PedometerActivity): AlertDialog {
        activity.binding.btnEditSteps.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val input = dialog.findViewById<EditText>(R.id.tv_steps_input)!!
        val stored = repo.getStepsForDay(DayKey.current()).toString()
        // The input is filled after a background load, so the test waits until it shows today's
        // stored count.
        waitFor { input.text.toString() == stored }
        return dialog
    }

    private fun pick(picker: AlertDialog, year: Int, month: Int, day: Int) {
        // The year, month and day pickers, in that order.
        val np = listOf(R.id.np_year, R.id.np_month, R.id.np_day).map { picker.findViewById<NumberPicker>(it)!! }
        for ((i, value) in listOf(year, month, day).withIndex()) {
            val old = np[i].value
            // Setting a NumberPicker's value in code does not fire its change listener, so the
            // listener is called by hand with the old and new values, as a user's scroll would.
            np[i].value = value
            shadowOf(np[i]).onValueChangeListener?.onValueChange(np[i], old, value)
        }
    }

    // On API 29+ the tap asks ACTIVITY_RECOGNITION through the helper; a grant toggles counting.
    @Test
    fun startStopAsksForActivityRecognitionAndTogglesTheStepService() {
        // The goal is stored before the screen opens, so the goal text can be checked once
        // counting starts.
        prefs.edit().putInt("step_goal_key", 8000).commit()
        val activity = openPedometer()
        // Nothing is counting yet, so the icon offers to start.
        assertEquals(R.drawable.ic_step_start, icon(activity))
        val button = activity.ivStartStopService

        // First tap, with the permission not yet granted.
        button.performClick()
        // The tap asks for ACTIVITY_RECOGNITION alone.
        assertArrayEquals(arrayOf(ACTIVITY_RECOGNITION), shadowOf(activity).lastRequestedPermission.requestedPermissions)
        // A denial starts no service.
        answer(activity, PackageManager.PERMISSION_DENIED)
        assertNull(shadowOf(app).nextStartedService)

        button.performClick()
        // Granted in the shadow application before the answer arrives, so the app's later
        // permission checks also pass.
        shadowOf(app).grantPermissions(ACTIVITY_RECOGNITION)
        answer(activity, PackageManager.PERMISSION_GRANTED)
        // On a grant the service starts, service_run becomes true, the icon switches to stop and
        // the goal text shows 8000.
        assertEquals(StepCounterService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertTrue(prefs.getBoolean("service_run", false))
        assertEquals(R.drawable.ic_step_stop, icon(activity))
        assertEquals(activity.getString(R.string.goal_steps, 8000), activity.binding.tvGoal.text.toString())

        // Granted now: the next tap stops counting without asking.
        button.performClick()
        // The stop tap stops the service, clears service_run and puts the start icon back.
        assertEquals(StepCounterService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertFalse(prefs.getBoolean("service_run", true))
        assertEquals(R.drawable.ic_step_start, icon(activity))

        // service_run is kept: the screen opened while counting restarts the service.
        button.performClick()
        // The fourth tap starts counting again and leaves service_run true; clearing the recorded
        // starts means the start checked below is the one made by the reopened screen.
        shadowOf(app).clearStartedServices()
        val reopened = openPedometer()
        assertEquals(R.drawable.ic_step_stop, icon(reopened))
        assertEquals(StepCounterService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    // Below API 29: the "pedo"/"pedo_states" toggle. Robolectric runs SDK 35 only here, so
    // Build.VERSION.SDK_INT is set to 28 for the taps.
    @Test
    fun belowApi29TheTapTogglesPedoStates() {
        // Opened before SDK_INT changes, so the screen is created at the normal SDK level.
        val activity = openPedometer()
        val pedo = app.getSharedPreferences("pedo", Context.MODE_PRIVATE)
        // The static SDK_INT field is overwritten for the taps; the finally block puts 35 back so
        // later tests in the same run are unaffected.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try {
            activity.ivStartStopService.performClick()
            // After the start tap pedo_states reads "stop", and after the stop tap it reads
            // "start".
            assertEquals("stop", pedo.getString("pedo_states", null))
            assertTrue(prefs.getBoolean("service_run", false))
            assertEquals(StepCounterService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
            assertEquals(R.drawable.ic_step_stop, icon(activity))
            activity.ivStartStopService.performClick()
            assertEquals("start", pedo.getString("pedo_states", null))
            assertFalse(prefs.getBoolean("service_run", true))
            assertEquals(StepCounterService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
            assertEquals(R.drawable.ic_step_start, icon(activity))
            // No permission request at all on this path.
            assertNull(shadowOf(activity).lastRequestedPermission)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    // The started service turns counter readings into today's record, shown on the screen.
    @Test
    fun serviceCountsTodaysStepsAndTheScreenShowsThem() {
        // A height of 180 cm and weight of 70 kg feed the distance and calorie figures below.
        UserPrefs.getInstance(app).putDouble("final_height", 180.0)
        UserPrefs.getInstance(app).putDouble("final_weight", 70.0)
        // Granted beforehand, so the tap starts counting without any request.
        shadowOf(app).grantPermissions(ACTIVITY_RECOGNITION)
        val sensor = stepCounter()
        val activity = openPedometer()
        activity.ivStartStopService.performClick()
        // Robolectric records started services without running them, so the service is built from
        // the recorded intent and created, which registers its sensor listener.
        val service = Robolectric.buildService(StepCounterService::class.java, shadowOf(app).nextStartedService).create()

        // Only the difference between readings counts here: 53_200 - 52_000 gives the 1200 steps
        // expected, so the first reading adds nothing.
        reading(sensor, 52_000f)
        reading(sensor, 53_200f)
        val record = repo.getRecords().first { it.date == DayKey.current().start }
        // 1200 × 180 × 0.415 / 100_000 gives 0.8964 km; calories are 0.8964 × 70 × 0.75 ≈ 47.06;
        // the expected duration is 600_000 ms, ten minutes, for these 1200 steps.
        val km = 1200 * 180 * 0.415 / 100_000
        assertEquals(1200, record.steps)
        assertEquals(km, record.distance, 1e-9)
        assertEquals(km * 70 * 0.75, record.calories, 1e-9)
        assertEquals(600_000, record.duration)

        // The screen's update arrives through posted main-thread work.
        idle()
        assertEquals("1200", activity.binding.tvSteps.text.toString())
        assertEquals("%.2f %s".format(km, activity.getString(R.string.km)), activity.binding.tvDistance.text.toString())
        // km × 52.5 equals the calories (70 × 0.75), which "%.1f" shows as 47.1.
        assertEquals("%.1f %s".format(km * 52.5, activity.getString(R.string.kcals)), activity.binding.tvCalories.text.toString())
        // The 600_000 ms duration is ten minutes.
        assertEquals(ChartUtils.converToReadableTime(activity, 10), activity.binding.tvTime.text.toString())

        activity.ivStartStopService.performClick()
        assertEquals(StepCounterService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // Destroying the service must leave no sensor listener behind.
        service.destroy()
        assertFalse(shadowOf(sensorManager).hasListener(service.get()))
    }

    // Counting rule: readings add to the day's saved steps (a manual entry too); a day change or a
    // reboot adds none; without a stored height and weight 178 cm and 67 kg count.
    @Test
    fun countingGoesOnFromTheDaysSavedStepsAcrossADayChangeAndAReboot() {
        // Yesterday holds 4000 and today 250, and the pedo preferences record a last reading of
        // 100 made yesterday, so the first reading falls on a new day.
        val today = DayKey.current()
        val yesterday = DayKey.of(calendarDay(-1).timeInMillis)
        repo.saveSteps(yesterday, 4000)
        repo.saveSteps(today, 250)
        app.getSharedPreferences("pedo", Context.MODE_PRIVATE).edit()
            .putLong("step_last_day", yesterday.start).putInt("step_last_count", 100).commit()
        val sensor = stepCounter()
        // The service is created directly, with no activity involved.
        Robolectric.buildService(StepCounterService::class.java).create()

        // The first reading after the day change adds nothing, so today stays at 250.
        reading(sensor, 9000f)
        assertEquals(250, repo.getStepsForDay(today))
        // 9100 - 9000 adds 100, giving 350.
        reading(sensor, 9100f)
        assertEquals(350, repo.getStepsForDay(today))
        // The manual entry replaces today's count with 1000, and the next reading's +50 builds on
        // it: 1050.
        repo.saveSteps(today, 1000)
        reading(sensor, 9150f)
        assertEquals(1050, repo.getStepsForDay(today))
        // A total below the last one adds nothing; from 40 to 90 then adds 50, giving 1100.
        reading(sensor, 40f) // the counter restarted
        reading(sensor, 90f)
        assertEquals(1100, repo.getStepsForDay(today))
        // Yesterday keeps its 4000 through all of this.
        assertEquals(4000, repo.getStepsForDay(yesterday))
        // With the defaults of 178 cm and 67 kg: 1100 × 178 × 0.415 / 100_000 = 0.81257 km, and ×
        // 67 × 0.75 ≈ 40.83 kcal.
        assertEquals(1100 * 178 * 0.415 / 100_000 * 67 * 0.75, repo.getRecords().first { it.date == today.start }.calories, 1e-9)
    }

    // Seven bars Monday to Sunday in four modes, today's colour, axis maximum, labels, enum_key.
    @Test
    fun weeklyChartShowsTheStoredWeekInEachChipMode() {
        // This week's Monday: (DAY_OF_WEEK + 5) % 7 maps Calendar's Sunday = 1 … Saturday = 7 to
        // 6, 0 … 5, so a Wednesday (4) gives 2 and Monday is two days back.
        val monday = calendarDay(-todayIndex())
        for (i in 0..6) {
            val day = (monday.clone() as Calendar).apply { add(Calendar.DATE, i) }
            // Day i (0 = Monday) gets 1000(i+1) steps, (i+1) × 10 minutes, 0.5(i+1) km and 20(i+1)
            // kcal, so the bars rise from 1 to 7 units in every mode.
            repo.save(DayRecord(DayKey.of(day.timeInMillis).start, 1000 * (i + 1), 600_000 * (i + 1), 0.5 * (i + 1), 20.0 * (i + 1)))
        }
        // Last week's Sunday, with 99_999 steps, lies outside the week and must not appear in the
        // bars.
        repo.save(DayRecord(DayKey.of(calendarDay(-todayIndex() - 1).timeInMillis).start, 99_999, 0, 0.0, 0.0))
        val activity = openPedometer()
        val green = activity.getColor(R.color.green)
        val others = activity.getColor(R.color.text_color)
        val b = activity.binding
        // Each entry holds a chip, the bar value expected at index i and the expected left-axis
        // top; time bars are in minutes, since 600_000 ms × (i+1) is 10(i+1).
        val modes = listOf(
            Triple(b.stepButton, { i: Int -> 1000f * (i + 1) }, 7500f),
            Triple(b.calorieButton, { i: Int -> 20f * (i + 1) }, 500f),
            Triple(b.timeButton, { i: Int -> 10f * (i + 1) }, 90f),
            Triple(b.distanceButton, { i: Int -> 0.5f * (i + 1) }, 10f)
        )
        // The steps chip is selected the first time the screen opens.
        assertTrue(b.stepButton.isChecked)
        for ((k, mode) in modes.withIndex()) {
            val (chip, value, axisMax) = mode
            chip.performClick()
            idle()
            // The chosen mode is saved to enum_key as 1 to 4, in the order steps, calories, time,
            // distance.
            assertEquals(k + 1, prefs.getInt("enum_key", 0))
            assertEquals((0..6).map { it to value(it) }, bars(activity))
            // Tops expected: steps 7500 over a highest bar of 7000, calories 500 over 140, time 90
            // over 70, distance 10 over 3.5.
            assertEquals(axisMax, activity.barChart!!.axisLeft.axisMaximum)
            // Only the selected chip uses the bold typeface.
            for (other in modes) assertEquals(other === mode, other.first.typeface == activity.fontBold)
            val colours = activity.barChart!!.data.getDataSetByIndex(0)
            // Today's bar is green and every other bar uses text_color.
            assertEquals((0..6).map { if (it == todayIndex()) green else others }, (0..6).map { colours.getColor(it) })
            // The x axis labels the bars Monday to Sunday.
            assertEquals(listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"),
                (0..6).map { activity.barChart!!.xAxis.valueFormatter.getFormattedValue(it.toFloat()) })
        }
        // One chart observer, whatever the number of switches.
        val observers = ReflectionHelpers.getField<SafeIterableMap<*, *>>(activity.getViewModel().getStepsLiveData(), "mObservers")
        // LiveData's private observer map is read by reflection: after four switches only one
        // observer is left, so switching modes does not stack observers.
        assertEquals(1, observers.size())
        // Reopening restores distance, the last mode saved to enum_key, together with its bars.
        val reopened = openPedometer()
        assertTrue(reopened.binding.distanceButton.isChecked)
        assertEquals((0..6).map { it to 0.5f * (it + 1) }, bars(reopened))
    }

    // Weekly bars rule: the week of a Sunday runs from the Monday before; today's negative count is
    // stored as 0 (saveDaySteps).
    @Test
    fun weekOfASundayStartsOnTheMondayBeforeAndTodaysNegativeCountIsStoredAsZero() {
        // A full DayRecord holding -30 steps for today, written with save.
        repo.save(DayRecord(DayKey.current().start, -30, 0, 0.0, 0.0))
        val activity = openPedometer()
        // Just opening the screen leaves 0 in storage and on screen.
        assertEquals(0, repo.getStepsForDay(DayKey.current()))
        assertEquals("0", activity.binding.tvSteps.text.toString())

        // 3 to 9 June 2024 run from Monday to Sunday, with d × 100 steps each.
        for (d in 3..9) repo.saveSteps(DayKey.of(GregorianCalendar(2024, Calendar.JUNE, d).timeInMillis), d * 100)
        // The screen's calendar is moved to Sunday 9 June at noon; its week must begin on Monday 3
        // June.
        activity.calendar.timeInMillis = GregorianCalendar(2024, Calendar.JUNE, 9, 12, 0).timeInMillis
        // Switching chips redraws the chart for the moved calendar.
        activity.binding.calorieButton.performClick()
        activity.binding.stepButton.performClick()
        idle()
        // Bars of 300 to 900 at indexes 0 to 6, Monday first.
        assertEquals((0..6).map { it to (it + 3) * 100f }, bars(activity))
        // Distance labels "03 Jun" to "09 Jun", and seven step labels as well.
        assertEquals((3..9).map { "%02d Jun".format(it) }, activity.distanceLabels)
        assertEquals(7, activity.stepLabels.size)
    }

    // The dialog shows today and its stored count; a date picked in the picker gets the
    // typed count on save, the dialog closes and the chart shows the new bar.
    @Test
    fun manualEntrySavesTheCountForThePickedDayAndTheChartShowsIt() {
        val today = DayKey.current()
        // Today holds 4200 before the screen opens.
        repo.saveSteps(today, 4200)
        val activity = openPedometer()
        val dialog = editDialog(activity)
        val input = dialog.findViewById<EditText>(R.id.tv_steps_input)!!
        val label = dialog.findViewById<TextView>(R.id.tv_date)!!
        // The label shows today in the stored form rendered back in the user's locale.
        assertEquals(ChartUtils.localizeDate(activity, ChartUtils.formatDate(System.currentTimeMillis(), "date_locale")), label.text.toString())
        // 4200 lies between 1000 and 10000, so minus takes off 1000, leaving 3200.
        dialog.findViewById<View>(R.id.iv_minus)!!.performClick()
        assertEquals("3200", input.text.toString())
        // The leading zero is dropped from the typed text.
        input.setText("0950")
        assertEquals("950", input.text.toString())

        // This week's Monday (today when today is Monday), so the new bar falls inside the shown
        // week.
        val picked = calendarDay(if (todayIndex() == 0) 0 else -todayIndex())
        dialog.findViewById<View>(R.id.rl_date)!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Calendar months run from 0, while the picker shows 1 to 12, hence the +1.
        pick(picker, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH) + 1, picked.get(Calendar.DAY_OF_MONTH))
        // OK closes the picker and puts the picked date on the label.
        picker.findViewById<View>(R.id.tv_ok)!!.performClick()
        assertFalse(picker.isShowing)
        assertEquals(ChartUtils.localizeDate(activity, ChartUtils.formatDate(picked.timeInMillis, "")), label.text.toString())

        // The save finishes in the background, so the test waits for the dialog to close.
        dialog.findViewById<View>(R.id.tv_ok)!!.performClick()
        waitFor { !dialog.isShowing }
        val day = DayKey.of(picked.timeInMillis)
        assertEquals(950, repo.getStepsForDay(day))
        // Today keeps 4200 unless the picked day is today.
        if (day.start != today.start) assertEquals(4200, repo.getStepsForDay(today))
        idle()
        // The bar index of the picked day uses the same (DAY_OF_WEEK + 5) % 7 rule, with Monday at
        // 0.
        assertEquals(950f, bars(activity)[(picked.get(Calendar.DAY_OF_WEEK) + 5) % 7].second)

        // Cancel closes the dialog without saving.
        val second = editDialog(activity)
        // A value is typed and then cancelled.
        second.findViewById<EditText>(R.id.tv_steps_input)!!.setText("1")
        second.findViewById<View>(R.id.tv_cancel)!!.performClick()
        assertFalse(second.isShowing)
        // The picked day still holds 950.
        assertEquals(950, repo.getStepsForDay(day))
    }

    // Picker rules: years from two back to this one, months up to this one in this year, the days
    // of the month; OK keeps the pick for the next opening, cancel clears the pending date.
    @Test
    fun datePickerLimitsAndKeptPick() {
        val now = Calendar.getInstance()
        val year = now.get(Calendar.YEAR)
        val activity = openPedometer()
        val dialog = editDialog(activity)
        dialog.findViewById<View>(R.id.rl_date)!!.performClick()
        var picker = ShadowDialog.getLatestDialog() as AlertDialog
        val (npYear, npMonth, npDay) = listOf(R.id.np_year, R.id.np_month, R.id.np_day).map { picker.findViewById<NumberPicker>(it)!! }
        // Years run from two back to this one, starting on this one.
        assertEquals(listOf(year - 2, year, year), listOf(npYear.minValue, npYear.maxValue, npYear.value))
        // This year the months stop at the current month (1-based), which is also preselected.
        assertEquals(listOf(now.get(Calendar.MONTH) + 1, now.get(Calendar.MONTH) + 1), listOf(npMonth.maxValue, npMonth.value))
        // Days stop at the current month's length, with today preselected.
        assertEquals(listOf(now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH)), listOf(npDay.maxValue, npDay.value))

        // Last year lifts the month limit to 12.
        pick(picker, year - 1, 12, 31)
        assertEquals(12, npMonth.maxValue)
        // April has 30 days.
        pick(picker, year - 1, 4, 30)
        assertEquals(30, npDay.maxValue)
        pick(picker, year - 1, 2, 28)
        // February of last year has 28 or 29 days; GregorianCalendar's month 1 is February.
        assertEquals(GregorianCalendar(year - 1, 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH), npDay.maxValue)
        pick(picker, year, 1, 1)
        // Back in this year, the months are capped at the current one again.
        assertEquals(now.get(Calendar.MONTH) + 1, npMonth.maxValue)
        pick(picker, year - 1, 4, 30)
        picker.findViewById<View>(R.id.tv_ok)!!.performClick()
        // OK keeps the pick as pendingState in the same d-M-yyyy text that formatDate writes.
        assertEquals("30-4-${year - 1}", activity.pendingState)

        // The picker is reopened twice, cancelled the first time and confirmed the second.
        for (ok in listOf(false, true)) {
            dialog.findViewById<View>(R.id.rl_date)!!.performClick()
            picker = ShadowDialog.getLatestDialog() as AlertDialog
            val kept = listOf(R.id.np_year, R.id.np_month, R.id.np_day).map { picker.findViewById<NumberPicker>(it)!!.value }
            // Both times the picker opens on the kept pick, even after a cancel has cleared
            // pendingState.
            assertEquals(listOf(year - 1, 4, 30), kept)
            picker.findViewById<View>(if (ok) R.id.tv_ok else R.id.tv_cancel)!!.performClick()
            assertFalse(picker.isShowing)
            // Cancel leaves an empty pendingState, and OK restores the pick.
            assertEquals(if (ok) "30-4-${year - 1}" else "", activity.pendingState)
        }
        dialog.findViewById<EditText>(R.id.tv_steps_input)!!.setText("777")
        dialog.findViewById<View>(R.id.tv_ok)!!.performClick()
        waitFor { !dialog.isShowing }
        // The count goes to 30 April of last year, and today gets nothing.
        assertEquals(777, repo.getStepsForDay(DayKey.of(GregorianCalendar(year - 1, Calendar.APRIL, 30).timeInMillis)))
        assertEquals(0, repo.getStepsForDay(DayKey.current()))
    }

    // Minus button rule: below 1000 to 0, above 10000 minus 500, else minus 1000.
    @Test
    fun minusButtonSteps() {
        val dialog = editDialog(openPedometer())
        val input = dialog.findViewById<EditText>(R.id.tv_steps_input)!!
        val minus = dialog.findViewById<View>(R.id.iv_minus)!!
        // An empty input counts as 0; 1000 gives 0; 10000 is not above 10000, so it gives 9000;
        // 10001 gives 9501.
        val steps = mapOf("" to "0", "999" to "0", "1000" to "0", "5000" to "4000", "10000" to "9000", "10001" to "9501", "12000" to "11500")
        for ((before, after) in steps) {
            input.setText(before)
            minus.performClick()
            // The starting value is the failure message.
            assertEquals(before, after, input.text.toString())
        }
    }

    // Report, settings and back (the premium exit hook, then finish).
    @Test
    fun reportSettingsAndBack() {
        // The controller is kept so the dashboard can be paused and resumed at the end.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        dashboard.get().findViewById<View>(R.id.btnPedometer).performClick()
        // The pedometer's controller is kept to drive its lifecycle around the visit to settings.
        val pedometer = Robolectric.buildActivity(PedometerActivity::class.java, shadowOf(dashboard.get()).nextStartedActivity).setup()
        val activity = pedometer.get()
        activity.binding.btnReport.performClick()
        assertEquals(PedometerReportActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.binding.ivSetting.performClick()
        // A goal saved in the settings opened here is shown on return, and the chart's axis is drawn with it.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SettingActivityNew::class.java.name, intent.component!!.className)
        val settings = Robolectric.buildActivity(SettingActivityNew::class.java, intent).setup().get()
        // The pedometer is paused and stopped as though the settings screen covered it.
        pedometer.pause().stop()
        settings.findViewById<EditText>(R.id.etStepGoal).setText("9000")
        settings.findViewById<View>(R.id.btnSaveGoal).performClick()
        // Returning to the front runs restart, start and resume, and the new goal must show after
        // this.
        pedometer.restart().start().resume()
        idle()
        assertEquals(activity.getString(R.string.goal_steps, 9000), activity.binding.tvGoal.text.toString())
        // With the goal at 9000, the step mode's axis top is 14000.
        assertEquals(14000f, activity.barChart!!.axisLeft.axisMaximum)

        // The count is read before back is pressed, so exactly one increment is checked.
        val exits = AppPreferences.getInstance().exitsPrepared
        // shownOn is cleared so the value read later must come from this back press.
        ActivityCallbacks.shownOn = null
        activity.binding.ivBack.performClick()
        // Back finishes the pedometer.
        assertTrue(activity.isFinishing)
        assertEquals(exits + 1, AppPreferences.getInstance().exitsPrepared)
        // The dashboard returning to the front records its name in shownOn.
        dashboard.pause().resume()
        assertEquals("DashboardActivity", ActivityCallbacks.shownOn)
    }
}
