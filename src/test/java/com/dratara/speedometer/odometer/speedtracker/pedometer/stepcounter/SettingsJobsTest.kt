/*
 * Walks the settings screen and the screens that read its choices, under Robolectric in one
 * process. Taps go to real views, started intents are read back from shadows and rebuilt into
 * activities, and stored values are read from the default shared preferences. Settings writes the
 * speed unit, vehicle type, step goal and language. The speedometer, trip history, pedometer, step
 * report and language list must then show them. The profile screen's gender toggle is checked on
 * its own. Within a test, preferences and the Koin container carry state from screen to screen;
 * Koin is stopped after each test so the next starts fresh.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.common.Gender
import app.model.LanguageModel
import app.speedometer.history.LanguageAdapter
import app.steps.ui.GpsFragment
import app.steps.ui.StepsReportFragment
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.entity.SpeedometerEntity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.DashboardActivity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.LanguageActivity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerActivity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerReportActivity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.ProActivity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.ProfileActivity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SettingActivityNew
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerActivity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerHistoryActivity
import com.github.mikephil.charting.charts.BarChart
import com.zipoapps.premiumhelper.ui.settings.PHSettingsActivity
import dao.HistoryDao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Settings writes speed_unit_key, vehicle_type_key, step_goal_key and language_key here, and
     * the tests read these keys back directly.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    @After
    fun tearDown() = stopKoin()

    /**
     * Runs every task queued on the main looper, so that work posted during setup or a click has
     * landed before anything is asserted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The screen [from] started last, checked to be [screen] and brought up. */
    private fun <T : Activity> opened(from: Activity, screen: Class<T>): ActivityController<T> {
        // Consumes the next started intent, so each call sees the screen started after the
        // previous call. The class is asserted before the screen is built with setup() and the
        // looper is idled.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().also { idle() }
    }

    private fun dashboard() = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()

    private fun settingsFromDashboard(): SettingActivityNew {
        val dashboard = dashboard()
        dashboard.findViewById<View>(R.id.btnSettings).performClick()
        return opened(dashboard, SettingActivityNew::class.java).get()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        // Polls done for up to ten seconds. Between tries it sleeps 20 ms and idles the main
        // looper, so results posted to the main thread from other threads get delivered. When the
        // deadline passes, the test fails and names what it was waiting for.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            idle()
        }
    }

    @Test
    fun unitAndVehicleChosenInSettingsAreReadByTheSpeedometerOnResumeAndByTheTripHistory() {
        // A trip of 10.0 km is inserted through the Koin-provided dao before any screen opens,
        // lasting from 1,000 to 61,000 ms. The history row therefore has a known distance to
        // convert.
        GlobalContext.get().get<HistoryDao>().insert(SpeedometerEntity().apply {
            startTime = 1_000; endTime = 61_000; distance = 10.0; startAddress = "A"; endAddress = "B"
        })
        val dashboard = dashboard()
        dashboard.findViewById<View>(R.id.btnSpeedometer).performClick()
        val speedometer = opened(dashboard, SpeedometerActivity::class.java)
        // The page tagged f0 shows km/h while nothing is stored.
        val analog = speedometer.get().supportFragmentManager.findFragmentByTag("f0") as GpsFragment
        assertEquals(app.getString(R.string.kmph), analog.tvCurrentSpeedUnit.text.toString())

        // The analog page's settings button, then mph and train; back on the speedometer.
        analog.mView.findViewById<View>(R.id.ivSetting).performClick()
        // The speedometer is paused by hand before settings opens and resumed after it closes.
        // Robolectric does not move other activities' lifecycles on its own, and the new unit and
        // vehicle are meant to be read on resume.
        speedometer.pause()
        val settings = opened(speedometer.get(), SettingActivityNew::class.java).get()
        settings.findViewById<View>(R.id.rbMph).performClick()
        settings.findViewById<View>(R.id.rbTrain).performClick()
        settings.findViewById<View>(R.id.ivBack).performClick()
        // Back only finishes settings; the radio clicks have already stored mph and train.
        assertTrue(settings.isFinishing)
        speedometer.resume()
        idle()
        assertEquals(app.getString(R.string.mph), analog.tvCurrentSpeedUnit.text.toString())
        assertEquals(app.getString(R.string.mph_unit_), analog.binding!!.tvUnitLabel.text.toString())
        // With mph and train, the gauge tops out at 220 and the train icon is shown.
        assertEquals(220f, analog.gaugeView.maxValue)
        assertEquals(R.drawable.train_top, shadowOf(analog.binding!!.ivTypeTop.drawable).createdFromResId)

        analog.mView.findViewById<View>(R.id.ivHistory).performClick()
        val history = opened(speedometer.get(), SpeedometerHistoryActivity::class.java).get()
        val row = history.findViewById<RecyclerView>(R.id.rvHistory).getChildAt(0)
        // The 10.0 km trip shown in miles is 10 × 0.621371 = 6.21371, which formats with two
        // decimals as 6.21 followed by the mile unit.
        assertEquals("%.02f %s".format(6.21371, app.getString(R.string.mi)), row.findViewById<TextView>(R.id.tvDistance).text.toString())
    }

    @Test
    fun eachChoiceStoresItsValueAndIsShownAgainWhileNothingStoredMeansKmAndCar() {
        // Nothing is stored yet, so km and car must be checked by default.
        var settings = settingsFromDashboard()
        assertTrue(settings.findViewById<RadioButton>(R.id.rbKm).isChecked)
        assertTrue(settings.findViewById<RadioButton>(R.id.rbCar).isChecked)
        // Each button maps to the key and value it must write. mapOf keeps insertion order, so km
        // and car are clicked last in their groups and end up stored.
        val choices = mapOf(
            R.id.rbMph to ("speed_unit_key" to "mph"), R.id.rbKnot to ("speed_unit_key" to "knot"),
            R.id.rbKm to ("speed_unit_key" to "km"), R.id.rbCycle to ("vehicle_type_key" to "cycle"),
            R.id.rbTrain to ("vehicle_type_key" to "train"), R.id.rbCar to ("vehicle_type_key" to "car")
        )
        for ((button, stored) in choices) {
            settings.findViewById<View>(button).performClick()
            assertEquals(stored.second, prefs.getString(stored.first, null))
            // A new settings screen is built each round, which proves the checked state comes from
            // storage and not from the previous screen's views.
            settings = Robolectric.buildActivity(SettingActivityNew::class.java).setup().get()
            assertTrue(stored.second, settings.findViewById<RadioButton>(button).isChecked)
        }
    }

    @Test
    fun stepGoalSavedInSettingsIsReadByThePedometerAndItsReportAndMinusOneWhenNone() {
        val settings = settingsFromDashboard()
        val goal = settings.findViewById<EditText>(R.id.etStepGoal)
        // 8000 is typed and saved. The pedometer must show it in its goal text, and the report
        // must draw it as the bar chart's only limit line.
        goal.setText("8000")
        settings.findViewById<View>(R.id.btnSaveGoal).performClick()
        assertEquals(8000, prefs.getInt("step_goal_key", 0))

        val dashboard = dashboard()
        dashboard.findViewById<View>(R.id.btnPedometer).performClick()
        val pedometer = opened(dashboard, PedometerActivity::class.java).get()
        assertEquals(app.getString(R.string.goal_steps, 8000), pedometer.binding.tvGoal.text.toString())

        dashboard.findViewById<View>(R.id.btnPedometerReport).performClick()
        val report = opened(dashboard, PedometerReportActivity::class.java).get()
        val steps = report.supportFragmentManager.findFragmentByTag("f0") as StepsReportFragment
        val charts = steps.requireView().findViewById<RecyclerView>(R.id.recyclerViewChartData)
        // The report's chart rows are not there right after setup, so the test polls until the
        // first row is attached.
        waitFor("the report's chart") { charts.getChildAt(0) != null }
        val chart = charts.getChildAt(0).findViewById<BarChart>(R.id.bar_chart)
        assertEquals(8000f, chart.axisLeft.getLimitLines().single().getLimit())

        // An empty entry and zero both store -1. The default of 0 in getInt means a skipped write
        // would show up as 0, not -1.
        for (text in listOf("", "0")) {
            goal.setText(text)
            settings.findViewById<View>(R.id.btnSaveGoal).performClick()
            assertEquals(-1, prefs.getInt("step_goal_key", 0))
        }
        // A fresh pedometer screen reads the stored -1 and shows the no-goal text.
        val again = Robolectric.buildActivity(PedometerActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.no_goal), again.binding.tvGoal.text.toString())
    }

    @Test
    fun settingsRowsOpenLanguageThePremiumSettingsAndTheOfferingAndBackCloses() {
        val settings = settingsFromDashboard()
        settings.findViewById<View>(R.id.rowLanguage).performClick()
        // Only the started intent is checked here; the language screen is tested below.
        assertEquals(LanguageActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        settings.findViewById<View>(R.id.rowSupport).performClick()
        val support = shadowOf(settings).nextStartedActivity
        assertEquals(PHSettingsActivity::class.java.name, support.component!!.className)
        // The support row passes both support addresses as extras, and the screen built from that
        // intent must mention the VIP one.
        assertEquals(app.getString(R.string.support_email), support.getStringExtra("support_email"))
        assertEquals(app.getString(R.string.support_email_vip), support.getStringExtra("support_vip_email"))
        val shown = Robolectric.buildActivity(PHSettingsActivity::class.java, support).setup().get()
        // The first child of the content root is cast to TextView, so this assertion fails if the
        // screen's layout differs.
        val text = (shown.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text
        assertTrue(text.contains(app.getString(R.string.support_email_vip)))

        settings.findViewById<View>(R.id.rowPremium).performClick()
        // opened asserts that the premium row started the pro screen and brings that screen up.
        opened(settings, ProActivity::class.java)

        settings.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(settings.isFinishing)
    }

    /**
     * Only the list's attached children count, which is why the language tests run on an
     * 800dp-tall screen so all six rows are laid out.
     */
    private fun LanguageActivity.rows() = findViewById<RecyclerView>(R.id.rvLanguages).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.checked() = findViewById<RadioButton>(R.id.rb_selectLanguage).isChecked

    @Test
    @Config(qualifiers = "h800dp")
    fun languageChosenFromSettingsIsStoredAndAppliedToTheScreens() {
        val settings = settingsFromDashboard()
        settings.findViewById<View>(R.id.rowLanguage).performClick()
        val controller = opened(settings, LanguageActivity::class.java)
        val rows = controller.get().rows()
        assertEquals(6, rows.size)
        // Row 2 is French, shown with FR as its code and the shared flag drawable.
        assertEquals("Français", rows[2].findViewById<TextView>(R.id.tv_languageName).text.toString())
        assertEquals("FR", rows[2].findViewById<TextView>(R.id.tv_languageISO).text.toString())
        assertEquals(R.drawable.ic_flag, shadowOf(rows[2].findViewById<ImageView>(R.id.iv_flag).drawable).createdFromResId)
        // With no language stored, the first row is selected.
        assertEquals(listOf(true, false, false, false, false, false), rows.map { it.checked() })

        // The tap stores fr and recreates the screen. The locale and selection checks on
        // controller.get() below run after the idle that lets the recreation happen.
        rows[2].performClick()
        assertEquals("fr", prefs.getString("language_key", null))
        idle() // the screen is recreated in the new language
        val recreated = controller.get()
        assertEquals("fr", recreated.resources.configuration.locales[0].language)
        assertEquals(listOf(false, false, true, false, false, false), recreated.rows().map { it.checked() })
        // A dashboard built afterwards also comes up in French, so the choice applies beyond the
        // language screen.
        assertEquals("fr", dashboard().resources.configuration.locales[0].language)
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun aTapMovesTheSingleSelection() {
        // de is stored before the screen opens, so row 3 starts selected.
        prefs.edit().putString("language_key", "de").apply()
        val screen = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        idle()
        assertEquals(listOf(false, false, false, true, false, false), screen.rows().map { it.checked() })
        val picked = ArrayList<Int>()
        // The listener is replaced so each tapped position is recorded; it must receive 1 and then
        // 5.
        screen.adapter.listener = LanguageAdapter.OnItemClickListener { position, _ -> picked += position }
        for (tap in listOf(1, 5)) {
            screen.rows()[tap].performClick()
            idle()
            // After each tap exactly one row is checked, in both the views and the adapter's
            // items. Tapping 1 and then 5 moves the selection instead of adding to it.
            assertEquals(List(6) { it == tap }, screen.rows().map { it.checked() })
            assertEquals(List(6) { it == tap }, screen.adapter.items.map(LanguageModel::isSelected))
        }
        assertEquals(listOf(1, 5), picked)
    }

    @Test
    fun profileFemaleChoiceAndItsMaleTwin() {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val selected = ContextCompat.getColor(app, R.color.gender_selected)
        val unselected = ContextCompat.getColor(app, R.color.gender_unselected)
        // The two sides must mirror each other: the chosen gender gets the selected colour, icon
        // and typeface, and the other gets the unselected ones.
        fun shows(gender: Gender) {
            val female = gender == Gender.FEMALE
            assertEquals(gender, profile.selectedGender)
            assertEquals(if (female) selected else unselected, profile.tvFemale.currentTextColor)
            assertEquals(if (female) unselected else selected, profile.tvMale.currentTextColor)
            assertEquals(if (female) R.drawable.ic_female_selected else R.drawable.ic_female_unselected,
                shadowOf(profile.ivFemale.drawable).createdFromResId)
            assertEquals(if (female) R.drawable.ic_male_unselected else R.drawable.ic_male_selected,
                shadowOf(profile.ivMale.drawable).createdFromResId)
            assertEquals(if (female) profile.selectedTypeface else profile.normalTypeface, profile.tvFemale.typeface)
            assertEquals(if (female) profile.normalTypeface else profile.selectedTypeface, profile.tvMale.typeface)
        }
        // The typefaces must differ, or the typeface checks would pass for either gender.
        assertNotEquals(profile.selectedTypeface, profile.normalTypeface)
        // Male is selected when the screen opens; tapping female and then male switches the
        // selection back and forth.
        shows(Gender.MALE)
        profile.findViewById<View>(R.id.layoutFemale).performClick()
        shows(Gender.FEMALE)
        profile.findViewById<View>(R.id.layoutMale).performClick()
        shows(Gender.MALE)
    }
}
