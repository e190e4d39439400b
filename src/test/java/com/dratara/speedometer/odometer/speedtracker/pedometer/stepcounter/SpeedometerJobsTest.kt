/*
 * Robolectric tests that drive the speedometer screen the way a user would and check what each
 * page, the view model, the preferences and the saved trips show. open() opens the screen from the
 * dashboard. Start on the analog page sends an intent to the service, and runService() hands that
 * intent to a SpeedometerService controller, because Robolectric records started services without
 * running them. fix() then feeds simulated GPS locations through the shadow LocationManager to the
 * listener the service registered. The helpers share state: `screen` is set by open(), `service`
 * is built by the first runService() and reused after that, and `fixTime` advances with every fix.
 * The order matters: call open() before any page lookup, visitPages() before reading a page that
 * has not been shown, and startTrip() before fix().
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter

import android.Manifest
import android.app.ActivityManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import app.chart.LocationSuccessCallback
import app.events.ClickActions
import app.steps.ui.GpsFragment
import app.steps.ui.LastLocationHelper
import app.steps.ui.SpeedometerFragment
import app.steps.ui.SpeedometerFragment2
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.entity.SpeedometerEntity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.services.SpeedometerService
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.DashboardActivity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SettingActivityNew
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerActivity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerHistoryActivity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerHistoryDetailActivity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerReportActivity
import dao.HistoryDao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import prefs.ActivityCallbacks
import prefs.AppPreferences
import java.time.Duration

/** A trip on the speedometer's analog, digital and map pages, from the dashboard on. */
@RunWith(RobolectricTestRunner::class)
class SpeedometerJobsTest {
    /**
     * The Robolectric application that the screen and the service run in, so system services and
     * preferences fetched from it are the ones the app code sees.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The default shared preferences. Tests seed keys such as speed_unit_key before open() and
     * read back the values the app writes.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    private val locations = app.getSystemService(LocationManager::class.java)
    /**
     * Set by every open(). Reading `activity` before the first open() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var screen: ActivityController<SpeedometerActivity>
    private val activity get() = screen.get()
    /**
     * Null until the first runService(). Tests that start a second trip set it back to null, so
     * the next ACTION_START builds a fresh service through create().
     */
    private var service: ServiceController<SpeedometerService>? = null
    /**
     * Epoch milliseconds of the last simulated fix. Each fix() adds its gap, so the first default
     * fix has time 1,010,000.
     */
    private var fixTime = 1_000_000L

    /**
     * Runs before every test, so each one starts with location permitted and GPS on unless it
     * changes them itself.
     */
    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        gps(true)
        // speedData is read through the ClickActions type rather than an instance, so a value
        // published in an earlier test would survive into this one without this reset.
        ClickActions.speedData.value = null
    }

    /**
     * Stops the global Koin context that HistoryDao is fetched from, so the next test's
     * application can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Runs every task that is due now on the main looper without moving the clock. Posted UI work
     * becomes visible only after this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Both the shadow provider flag and the secure location_mode setting are set, because the app
     * may check either of them.
     */
    private fun gps(on: Boolean) {
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, on)
        // 3 and 0 are the platform's high-accuracy and off location modes.
        Settings.Secure.putInt(app.contentResolver, "location_mode", if (on) 3 else 0)
    }

    /** The dashboard's speedometer button, then the screen it starts. */
    private fun open(): SpeedometerActivity {
        // A fresh dashboard on every call. Its button only records the start intent, which is then
        // used to build the screen so the screen receives the same extras and flags.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.findViewById<View>(R.id.btnSpeedometer).performClick()
        // setup() takes the screen through create, start, resume and visible, and the result
        // replaces `screen`.
        screen = Robolectric.buildActivity(SpeedometerActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup()
        idle()
        return activity
    }

    /**
     * Looks a page up by the tag "f" plus its index. It only finds a page the pager has already
     * created, which is why tests call visitPages() or click a tab first.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> page(index: Int): T =
        activity.supportFragmentManager.findFragmentByTag("f$index") as T

    /** Visits the pages through their tabs, so that all exist, and goes back to the analog one. */
    private fun visitPages() {
        // Each click is followed by idle() so the pager can settle and create the page before the
        // next tab. The last click leaves the analog page, index 0, on screen, where startTrip()
        // expects it.
        activity.lyNavDigital.performClick(); idle()
        activity.lyNavMap.performClick(); idle()
        activity.lyNavAnalog.performClick(); idle()
    }

    private fun analog() = page<GpsFragment>(0)
    private fun digital() = page<SpeedometerFragment2>(1)
    private fun map() = page<SpeedometerFragment>(2)
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** Runs the next intent the app sent to the service, as the platform would. */
    private fun runService(action: String) {
        // Takes the oldest service intent that is still queued and removes it from the queue.
        // Leftover intents from earlier clicks would therefore make the action check fail.
        val intent = shadowOf(app).nextStartedService
        assertEquals(action, intent.action)
        assertEquals(SpeedometerService::class.java.name, intent.component!!.className)
        val running = service
        // The first intent goes through create() and then onStartCommand with startId 1. Later
        // intents reach the same service instance with startId 2, as happens when a running
        // service receives another startService call.
        if (running == null) {
            service = Robolectric.buildService(SpeedometerService::class.java, intent).create().startCommand(0, 1)
        } else {
            running.withIntent(intent).startCommand(0, 2)
        }
        idle()
    }

    /** Analog page Start, then the service it starts. */
    private fun startTrip() {
        // Start goes through the permission and GPS checks first, so setUp's grants must still be
        // in place.
        analog().binding!!.layoutStart.performClick()
        idle()
        runService(SpeedometerService.ACTION_START)
    }

    /** A GPS fix [metresNorth] from the start point, [seconds] after the last one, with a reported speed or none. */
    private fun fix(metresNorth: Double, seconds: Long = 10, kmh: Double? = null) {
        // The looper clock advances before the fix arrives, so timers the trip runs (such as its
        // elapsed time) count these seconds first. For example, the default 10 s makes a trip's
        // time read 00:00:10 at its first fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        fixTime += seconds * 1000
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            // One degree of latitude is taken as 111,250 m. Moving 1000 m north gives 52.0 +
            // 0.008989 = 52.008989°, and with the longitude fixed every leg runs due north.
            latitude = 52.0 + metresNorth / 111_250.0
            longitude = 13.0
            time = fixTime
            // elapsedRealtimeNanos is derived from the same millisecond value, so both clocks on
            // the fix move by exactly `seconds`.
            elapsedRealtimeNanos = fixTime * 1_000_000
            accuracy = 3f
            // Reported speed is in m/s, so 72 km/h becomes 20 m/s. Without kmh the speed is never
            // set, and Location.hasSpeed() stays false.
            if (kmh != null) speed = (kmh / 3.6).toFloat()
        }
        // Delivers the fix to every listener registered with the shadow LocationManager, which
        // includes the running service.
        shadowOf(locations).simulateLocation(location)
        idle()
    }

    @Test
    fun opensWithDefaultsAndRestoredRunningState() {
        // Together with the running-service entry below, this makes the screen open as if a paused
        // trip were under way.
        prefs.edit().putBoolean("is_pause_speedometer", true).apply()
        // getRunningServices will list SpeedometerService, which is how the screen learns that a
        // trip is running.
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, SpeedometerService::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        open()
        // With no stored values, opening the screen writes the defaults car and km.
        assertEquals("car", prefs.getString("vehicle_type_key", null))
        assertEquals("km", prefs.getString("speed_unit_key", null))
        assertEquals("pause_speed", activity.viewModel.speedStatus.value)
        assertTrue(activity.ivNavAnalog.isSelected && activity.tvNavAnalog.isSelected)
        assertEquals(activity.selectedTypeface, activity.tvNavAnalog.typeface)
        assertEquals(app.getString(R.string.stop), activity.viewModel.buttonLabel.value)
        assertEquals(false, activity.viewModel.isStartVisible.value)
        assertEquals(View.GONE, analog().binding!!.layoutStart.visibility)
        assertEquals(View.VISIBLE, analog().binding!!.layoutStop.visibility)
        assertEquals(View.VISIBLE, analog().ivResume.visibility)
        // Opening over a running service sends ACTION_START to it again, which is the intent
        // checked here.
        assertEquals(SpeedometerService.ACTION_START, shadowOf(app).nextStartedService.action)
    }

    @Test
    fun tabsSwitchPagesWithTheirStyling() {
        open()
        val tabs = listOf(
            Triple(activity.lyNavDigital, activity.tvNavDigital, 1),
            Triple(activity.lyNavMap, activity.tvNavMap, 2),
            Triple(activity.lyNavAnalog, activity.tvNavAnalog, 0)
        )
        // For each tab, only its own label is selected and uses the selected typeface. Every other
        // label is unselected with the unselected typeface.
        for ((tab, label, index) in tabs) {
            tab.performClick(); idle()
            assertEquals(index, activity.smartViewPager.currentItem)
            for ((_, other, _) in tabs) {
                assertEquals(other === label, other.isSelected)
                assertEquals(if (other === label) activity.selectedTypeface else activity.unselectedTypeface, other.typeface)
            }
        }
        // Moving the pager directly, with no tab click, still moves the selection, so the tab
        // styling follows the pager's current item.
        activity.smartViewPager.setCurrentItem(2, false); idle()
        assertTrue(activity.tvNavMap.isSelected && activity.ivNavMap.isSelected && !activity.tvNavAnalog.isSelected)
        // The digital page's Start takes the user to the analog page, where a trip starts.
        activity.lyNavDigital.performClick(); idle()
        // Only the switch to item 0 is checked here. The trip itself starts from the analog page's
        // own Start.
        digital().mView.findViewById<View>(R.id.btnStart).performClick(); idle()
        assertEquals(0, activity.smartViewPager.currentItem)
    }

    @Test
    fun startOnAnalogPageStartsTheService() {
        open()
        // Puts a non-zero value in the average readout so the assertion below shows that Start
        // resets it to "0".
        analog().binding!!.tvSpeed.text = "12.0"
        analog().binding!!.layoutStart.performClick()
        idle()
        assertEquals("0", analog().binding!!.tvSpeed.text.toString())
        assertEquals(app.getString(R.string.stop), activity.viewModel.buttonLabel.value)
        assertEquals(false, activity.viewModel.isStartVisible.value)
        assertEquals(View.GONE, analog().binding!!.layoutStart.visibility)
        assertEquals(View.VISIBLE, analog().binding!!.layoutStop.visibility)
        runService(SpeedometerService.ACTION_START)
        // The service registers itself as the LocationListener, which is why fix() reaches it.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().contains(service!!.get()))
    }

    // The GPS/location_mode check: the enable-location prompt and its settings screen, shown again while GPS is off
    @Test
    fun startWithLocationOffPromptsForSettingsUntilItIsOn() {
        open()
        // Mode 2 is the platform's battery-saving mode. The GPS provider is still enabled, yet
        // Start shows a dialog, so the mode is checked as well as the provider.
        Settings.Secure.putInt(app.contentResolver, "location_mode", 2)
        analog().binding!!.layoutStart.performClick(); idle()
        ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }.dismiss()
        gps(false)
        analog().binding!!.layoutStart.performClick(); idle()
        // With GPS off, Start sends nothing to the service and leaves isStartVisible unset.
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(null, activity.viewModel.isStartVisible.value)
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(prompt.isShowing)
        // The positive button closes the prompt and opens the location-source settings for a
        // result with request code 101.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        assertFalse(prompt.isShowing)
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.action)
        assertEquals(101, settings.requestCode)
        // Both returns below carry result code 0 but end differently. The screen rechecks the GPS
        // state on return and ignores the code: while GPS is off it shows a new prompt.
        shadowOf(activity).receiveResult(settings.intent, 0, null); idle()
        val again = ShadowDialog.getLatestDialog()
        assertNotEquals(prompt, again)
        assertTrue(again.isShowing)
        again.dismiss()
        gps(true)
        shadowOf(activity).receiveResult(settings.intent, 0, null); idle()
        // With GPS on, returning shows no dialog, so the latest one is still the prompt dismissed
        // above.
        assertEquals(again, ShadowDialog.getLatestDialog())
    }

    // Permission denied: the info dialog, no trip
    @Test
    fun startWithPermissionDeniedShowsInfo() {
        // Both location permissions are denied, so Start has to ask for them.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        open()
        analog().binding!!.layoutStart.performClick(); idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        // The result is delivered by hand, with -1 (PERMISSION_DENIED) for every permission
        // requested.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        idle()
        val info = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(info.isShowing)
        assertEquals(app.getString(R.string.permit_all), info.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // No service intent is sent and Start stays visible, so the user can try again.
        assertNull(shadowOf(app).nextStartedService)
        assertEquals(View.VISIBLE, analog().binding!!.layoutStart.visibility)
        // The analog page's permissions button offers the app's settings screen.
        analog().mView.findViewById<View>(R.id.ivPermission).performClick(); idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        // The positive button of the permissions dialog opens the app's details settings for a
        // result.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun trackingShowsTheTripOnAllPagesInTheStoredUnit() {
        // Every page has to convert the km/h values the service publishes into mph.
        prefs.edit().putString("speed_unit_key", "mph").apply()
        open()
        // All three pages must exist before the trip so that each of them receives the published
        // data.
        visitPages()
        startTrip()
        val notification = shadowOf(service!!.get()).lastForegroundNotification
        // The notification's content intent is a mutable PendingIntent that reopens
        // SpeedometerActivity.
        assertTrue(shadowOf(notification.contentIntent).flags and PendingIntent.FLAG_MUTABLE != 0)
        assertEquals(SpeedometerActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        // Starting a trip clears the pause flag.
        assertFalse(prefs.getBoolean("is_pause_speedometer", true))
        fix(0.0, kmh = 36.0)
        fix(1000.0, seconds = 60, kmh = 72.0)
        val model = ClickActions.speedData.value!!
        // When a fix reports a speed, that speed is used: 72 km/h, not the speed implied by the 1
        // km leg.
        assertEquals(72.0, model.speed, 0.01)
        assertEquals(1.0, model.distance, 0.01)
        // 10 s before the first fix plus the 60 s leg gives 70 s.
        assertEquals("00:01:10", model.time)
        // 72 km/h = 44.7 mph, 1 km = 0.62 mi
        assertEquals("44", analog().tvCurrentSpeed.text.toString())
        // The digital readout rounds 44.74 to one decimal, while the analog text above drops the
        // fraction.
        assertEquals(44.7f, analog().gaugeView.progress, 0.1f)
        assertEquals("0.62", analog().binding!!.tvDistance.text.toString())
        // 33.6 mph is 54 km/h, the mean of the reported 36 and 72 km/h. One km over 70 s would
        // give about 32 mph.
        assertEquals("33.6", analog().binding!!.tvSpeed.text.toString())
        assertEquals("00:01:10", analog().binding!!.tvTime.text.toString())
        assertEquals("44.7", digital().tvCurrentSpeed.text.toString())
        assertEquals("44", digital().tvDigitSpeed.text.toString())
        assertEquals("44.7", digital().binding!!.tvMaxSpeed.text.toString())
        assertEquals("33.6", digital().binding!!.tvAvgSpeed.text.toString())
        assertEquals("0.62", digital().binding!!.tvDistance.text.toString())
        assertEquals("44.7", map().primaryValueText.text.toString())
        assertEquals("44", map().binding!!.speedText.text.toString())
        // The map's speed bar shows speed as a percentage of 160: 44.7 / 160 × 100 ≈ 27.9.
        assertEquals(44.7f / 160 * 100, map().speedBar.progress, 0.1f)
        // 52.008989° gives 0.008989 × 60 = 0.539', which is 0' and 0.539 × 60 = 32.4''.
        assertEquals("52° 0' 32.4'' N, 13° 0' 0.0'' E", map().tvLatitude.text.toString())
        assertEquals(View.VISIBLE, digital().binding!!.layoutIdle.visibility)
    }

    @Test
    fun pauseAndResumeFromEveryPage() {
        open()
        visitPages()
        startTrip()
        fix(0.0)
        fix(100.0)
        // Reads the resume icon on all three pages at once, so the check covers pages other than
        // the one that was clicked.
        val icons = { listOf(analog().ivResume, digital().ivResume, map().ivResume).map { it.visibility == View.VISIBLE } }
        val pages = listOf(
            analog().ivPause to analog().ivResume,
            digital().ivPause to digital().ivResume,
            map().ivPause to map().ivResume
        )
        // Position of the last fix taken while the trip was running.
        var metres = 100.0
        // Pause and resume are clicked on the same page each time, and the loop goes analog,
        // digital, map.
        for ((pause, resume) in pages) {
            pause.performClick(); idle()
            assertEquals("pause_speed", activity.viewModel.speedStatus.value)
            assertEquals(listOf(true, true, true), icons())
            // Each click sends its own intent to the service, and the service keeps the pause flag
            // in preferences.
            runService(SpeedometerService.ACTION_PAUSE)
            assertTrue(prefs.getBoolean("is_pause_speedometer", false))
            // A 5000 m jump over 600 s while paused. Neither the distance nor the time may count.
            fix(metres + 5000.0, seconds = 600)
            resume.performClick(); idle()
            assertEquals("resume_speed", activity.viewModel.speedStatus.value)
            assertEquals(listOf(false, false, false), icons())
            runService(SpeedometerService.ACTION_RESUME)
            assertFalse(prefs.getBoolean("is_pause_speedometer", true))
            metres += 5100.0
            // This first fix after resume lies 100 m past the paused fix. Its leg adds to neither
            // distance nor, per the totals below, anything but its 10 s.
            fix(metres)
            fix(metres + 100.0)
            metres += 100.0
        }
        // Only the time and legs driven while running count: 4 x 100 m, 8 x 10 s.
        val model = ClickActions.speedData.value!!
        // Counted legs: 0→100, then one leg per loop, from metres to metres + 100, which makes 4 ×
        // 100 m = 0.4 km. Counted time: 2 fixes before the loop plus 2 per loop, 8 × 10 s = 80 s.
        assertEquals(0.4, model.distance, 0.005)
        assertEquals("00:01:20", model.time)
    }

    @Test
    fun stopSavesTheTripAndOpensItsDetail() {
        open()
        startTrip()
        fix(0.0)
        fix(500.0, seconds = 30)
        // Stop sits on the analog page, which is still shown after open().
        analog().mView.findViewById<View>(R.id.btnStop).performClick(); idle()
        runService(SpeedometerService.ACTION_STOP)
        // The trip is read back through the HistoryDao that Koin holds.
        val trips = GlobalContext.get().get<HistoryDao>().getAll()
        assertEquals(1, trips.size)
        val trip = trips[0]
        assertEquals(0.5, trip.distance, 0.005)
        assertTrue(trip.endTime >= trip.startTime && trip.startTime > 0)
        assertEquals(52.0, trip.startLatLng!!.latitude, 1e-9)
        // The start and end points are the first and last fixes: latitude 52.0, and 52.0 + 500 /
        // 111,250 ≈ 52.004494.
        assertEquals(52.0 + 500.0 / 111_250.0, trip.endLatLng!!.latitude, 1e-9)
        // No address is resolved for the trip, so both are stored as the text "null".
        assertEquals("null", trip.startAddress)
        assertEquals("null", trip.endAddress)
        assertEquals(View.VISIBLE, analog().binding!!.layoutStart.visibility)
        assertEquals(true, activity.viewModel.isStartVisible.value)
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(SpeedometerHistoryDetailActivity::class.java.name, detail.component!!.className)
        // The detail screen receives the saved trip as a parcelable under "speedometer_", with the
        // same id.
        assertEquals(trip.id, detail.getParcelableExtra<SpeedometerEntity>("speedometer_")!!.id)
        // Stop opens exactly one screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    // The receiver across pauses: each broadcast is handled once after the screen was left and resumed
    @Test
    fun stopAfterTheScreenResumedOpensTheDetailOnce() {
        open()
        startTrip()
        fix(0.0)
        // A full leave-and-return cycle. The detail screen must still open only once, even though
        // the screen went through stop and restart.
        screen.pause().stop().restart().start().resume(); idle()
        analog().mView.findViewById<View>(R.id.btnStop).performClick(); idle()
        runService(SpeedometerService.ACTION_STOP)
        // Drains every started activity, so a duplicate start would show up in the list.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertEquals(listOf(SpeedometerHistoryDetailActivity::class.java.name), started.map { it.component!!.className })
    }

    @Test
    fun speedOverTheLimitShowsTheAlertOnce() {
        open()
        startTrip()
        fix(0.0, kmh = 230.0)
        // 230 km/h does not bring up the alert.
        assertFalse(activity.speedAlertDialog.isShowing)
        fix(700.0, kmh = 250.0)
        fix(1400.0, kmh = 260.0)
        // By the 260 km/h fix the alert is showing. The count below shows that two fixes over the
        // limit still display it only once.
        assertTrue(activity.speedAlertDialog.isShowing)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it === activity.speedAlertDialog })
        // The dialog's own button closes it.
        activity.speedAlertDialog.findViewById<View>(R.id._ok__)!!.performClick(); idle()
        assertFalse(activity.speedAlertDialog.isShowing)
    }

    @Test
    fun unitsAndVehiclesSetScalesLabelsAndIcons() {
        prefs.edit().putString("speed_unit_key", "mph").putString("vehicle_type_key", "train").apply()
        open()
        visitPages()
        // With mph and train stored, the analog gauge's scale is 220.
        assertEquals(220f, analog().gaugeView.maxValue)
        assertEquals("mph", analog().binding!!.tvUnit.text.toString())
        assertEquals("MPH", analog().binding!!.tvUnitLabel.text.toString())
        assertEquals(R.drawable.train_side, shadowOf(analog().binding!!.ivTypeSide.drawable).createdFromResId)
        assertEquals("mph", digital().binding!!.tvUnit.text.toString())
        assertEquals("Train", text(digital().mView, R.id.tvVehicle))
        val published = ClickActions.speedSettings.value!!
        // The vehicle and unit are also published through ClickActions.speedSettings for the map
        // page.
        assertEquals(listOf("train", "mph", "mph"), listOf(published.type, published.unit, published.currentUnit))
        assertEquals("Train", map().binding!!.titleText.text.toString())
        // Settings changed while the screen is away: the pages follow when it comes back.
        prefs.edit().putString("speed_unit_key", "knot").putString("vehicle_type_key", "cycle").apply()
        // Only a pause and resume: the pages read the stored unit and vehicle again when the
        // screen resumes.
        screen.pause().resume(); idle()
        // Cycle in knots gives a gauge scale of 24, and the top image changes with the vehicle.
        assertEquals(24f, analog().gaugeView.maxValue)
        assertEquals("knot", analog().tvCurrentSpeedUnit.text.toString())
        assertEquals(R.drawable.cycle_top, shadowOf(analog().binding!!.ivTypeTop.drawable).createdFromResId)
        activity.lyNavDigital.performClick(); idle()
        assertEquals("knot", digital().tvCurrentSpeedUnit.text.toString())
        activity.lyNavMap.performClick(); idle()
        assertEquals("knot", ClickActions.speedSettings.value!!.unit)
        assertEquals("knot", map().binding!!.subtitleText.text.toString())
        // The digital page's car button
        activity.lyNavDigital.performClick(); idle()
        // The digital page's car button stores car and updates its own label.
        digital().mView.findViewById<View>(R.id.btnCar).performClick(); idle()
        assertEquals("car", prefs.getString("vehicle_type_key", null))
        assertEquals("Car", text(digital().mView, R.id.tvVehicle))
        // The vehicle changed alone: the map page publishes it with the unit when it is next shown.
        activity.lyNavMap.performClick(); idle()
        // Selecting a map mode panel republishes the settings, this time with the new vehicle.
        map().binding!!.firstPanel.performClick(); idle()
        assertEquals("car", ClickActions.speedSettings.value!!.type)
        // The analog gauge's scale follows the vehicle too: the car in knots gives 128.
        assertEquals(128f, analog().gaugeView.maxValue)
    }

    @Test
    fun mapPageButtons() {
        open()
        activity.lyNavMap.performClick(); idle()
        val page = map()
        val root = page.requireView()
        val mapText = { (page.mapFragment.view as TextView).text.toString() }
        // Three clicks step the map type through 2 and 3 and back to 1, which the map view's text
        // names Normal.
        for (type in listOf(2, 3, 1)) {
            root.findViewById<View>(R.id.change_map_type_btn).performClick()
            assertEquals(type, page.mapFragment.controller.mapType)
        }
        assertTrue(mapText().startsWith("Map: Normal"))
        // Point to last location: the fused client is asked for it; its answer moves the page there.
        page.binding!!.actionButton.performClick()
        assertTrue(page.locationClient != null)
        root.findViewById<View>(R.id.point_to_last_location_btn).performClick()
        val before = page.tvLatitude.text.toString() to mapText()
        // A null location from the client leaves both the coordinates text and the map unchanged.
        LocationSuccessCallback(page, 1).onSuccess(null); idle()
        assertEquals(before, page.tvLatitude.text.toString() to mapText())
        LocationSuccessCallback(page, 1).onSuccess(Location("fused").apply { latitude = -33.5; longitude = 151.25 }); idle()
        // -33.5 gives 33° 30' S and 151.25 gives 151° 15' E. The sign becomes the hemisphere
        // letter.
        assertEquals("33° 30' 0.0'' S, 151° 15' 0.0'' E", page.tvLatitude.text.toString())
        assertTrue(mapText().endsWith("-33.50000, 151.25000"))
        // LastLocationHelper with null also leaves the map where it was.
        LastLocationHelper(page).invoke(null); idle()
        assertTrue(mapText().endsWith("-33.50000, 151.25000"))
        // Mode panels
        page.binding!!.secondPanel.performClick(); idle()
        assertEquals(app.getString(R.string.average_speed), page.binding!!.tvMode.text.toString())
        // The second panel switches to average speed and sets modeSelected to true. The first
        // panel sets it back to false.
        assertEquals(true, activity.viewModel.modeSelected.value)
        assertEquals(View.VISIBLE, page.binding!!.modeIndicator.visibility)
        page.binding!!.firstPanel.performClick(); idle()
        assertEquals(app.getString(R.string.current_speed), page.binding!!.tvMode.text.toString())
        assertEquals(false, activity.viewModel.modeSelected.value)
        // App-details settings
        page.binding!!.iconButton.performClick(); idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); idle()
        val details = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.intent.action)
        // The details screen is opened for this app's own package.
        assertEquals("package:${app.packageName}", details.intent.dataString)
        // Report, history, settings
        for ((button, target) in listOf(
            R.id.report_btn to SpeedometerReportActivity::class.java,
            R.id.history_btn to SpeedometerHistoryActivity::class.java,
            R.id.settings_btn to SettingActivityNew::class.java
        )) {
            // These buttons start their screens directly, with no result expected.
            root.findViewById<View>(button).performClick()
            assertEquals(target.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
        // Reset
        page.primaryValueText.text = "50.0"
        page.binding!!.speedText.text = "50"
        // Reset zeroes both the speed text and the primary value, each in its own format.
        root.findViewById<View>(R.id.reset_btn).performClick()
        assertEquals("0", page.binding!!.speedText.text.toString())
        assertEquals("0.0", page.primaryValueText.text.toString())
    }

    // No network: the snackbar and its Wi-Fi action
    @Test
    fun mapPageWithoutNetworkOffersWifiSettings() {
        // No active network, so showing the map page raises the snackbar.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        open()
        activity.lyNavMap.performClick(); idle()
        val action = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)
        assertEquals("Turn On Wifi", action.text.toString())
        action.performClick()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // The Wi-Fi action also sets ignoringNextAppStart in AppPreferences.
        assertTrue(AppPreferences.getInstance().ignoringNextAppStart)
    }

    @Test
    fun rotationAndHudMirror() {
        open()
        activity.lyNavMap.performClick(); idle()
        // The screen's rotation button mirrors the layout vertically (scaleY -1), stores hud as
        // true and publishes false through activeState.
        activity.ivScreenRotation.performClick(); idle()
        assertEquals(-1f, activity.lyActivityMain.scaleY)
        assertTrue(prefs.getBoolean("hud", false))
        assertEquals(false, ClickActions.activeState.value)
        // The map page's HUD button toggles the mirroring and activeState each time it is clicked.
        map().ivHUDMode.performClick(); idle()
        assertEquals(1f, activity.lyActivityMain.scaleY)
        assertEquals(true, ClickActions.activeState.value)
        map().ivHUDMode.performClick(); idle()
        assertEquals(-1f, activity.lyActivityMain.scaleY)
        map().ivScreenRotation.performClick()
        // 0 is the platform's SCREEN_ORIENTATION_LANDSCAPE.
        assertEquals(0, activity.requestedOrientation)
        screen.configurationChange(Configuration(app.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        idle()
        // After the configuration change the layout is no longer mirrored.
        assertEquals(1f, activity.lyActivityMain.scaleY)
        screen.pause().stop().destroy()
        // Destroying the screen removes the hud preference.
        assertFalse(prefs.contains("hud"))
        // HUD mode ends with the screen: opened again, it has its light background.
        open()
        assertEquals(R.drawable.b_whi_1, shadowOf(activity.lyActivityMain.background).createdFromResId)
    }

    @Test
    fun backGoesToTheDashboardThroughThePremiumHook() {
        open()
        for ((button, target) in listOf(
            activity.ivSetting to SettingActivityNew::class.java,
            analog().mView.findViewById<View>(R.id.ivSetting) to SettingActivityNew::class.java,
            analog().mView.findViewById<View>(R.id.ivHistory) to SpeedometerHistoryActivity::class.java
        )) {
            button.performClick()
            assertEquals(target.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
        // Read before the click, so the assertion below shows that one back press adds exactly
        // one.
        val exits = AppPreferences.getInstance().exitsPrepared
        activity.ivBack.performClick()
        assertEquals(exits + 1, AppPreferences.getInstance().exitsPrepared)
        assertTrue(activity.isFinishing)
        val back = shadowOf(activity).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, back.component!!.className)
        // Back starts the dashboard with CLEAR_TOP and SINGLE_TOP and finishes this screen.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, back.flags)
        // Cleared first, so the assertion below can only pass if the dashboard built from the back
        // intent sets shownOn.
        ActivityCallbacks.shownOn = null
        Robolectric.buildActivity(DashboardActivity::class.java, back).setup()
        assertEquals("DashboardActivity", ActivityCallbacks.shownOn)
    }

    // Rule: a trip's readouts start afresh when the screen is opened again after the last trip
    @Test
    fun newTripAfterReopeningCountsOnlyItsOwnFixes() {
        open()
        startTrip()
        fix(0.0, kmh = 100.0)
        analog().mView.findViewById<View>(R.id.btnStop).performClick(); idle()
        runService(SpeedometerService.ACTION_STOP)
        // The stopped service controller is dropped, so the next trip's start goes through
        // create() again.
        service = null
        // Back finishes this screen. open() then builds a new dashboard and a new screen.
        activity.ivBack.performClick()
        open()
        visitPages()
        startTrip()
        fix(0.0, kmh = 20.0)
        // The first trip's 100 km/h must not appear in the new trip's maximum or average.
        assertEquals("20.0", digital().binding!!.tvMaxSpeed.text.toString())
        assertEquals("20.0", digital().binding!!.tvAvgSpeed.text.toString())
        assertEquals("20.0", analog().binding!!.tvSpeed.text.toString())
    }

    // Rule: a page first shown during a trip, or on the screen opened again during it, shows the
    // trip in the stored unit, with the trip's one average and maximum
    @Test
    fun pagesShownDuringATripShowItInTheStoredUnitWithOneAverageAndMaximum() {
        prefs.edit().putString("speed_unit_key", "mph").apply()
        open()
        startTrip()
        fix(0.0, kmh = 36.0)
        fix(1000.0, seconds = 60, kmh = 72.0)
        // The digital page is created only now, during the trip, so its first values come from the
        // trip so far: 72 km/h = 44.7 mph, 1 km = 0.62 mi, average 54 km/h = 33.6 mph.
        activity.lyNavDigital.performClick(); idle()
        val page = digital().binding!!
        assertEquals(listOf("44.7", "0.62", "33.6", "44.7"),
            listOf(digital().tvCurrentSpeed, page.tvDistance, page.tvAvgSpeed, page.tvMaxSpeed).map { it.text.toString() })
        activity.lyNavMap.performClick(); idle()
        assertEquals("33.6", map().secondaryValueText.text.toString())
        // Makes the next screen open as if the trip were still running.
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, SpeedometerService::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        open()
        // The new screen's analog page shows the same trip values from its first layout.
        assertEquals("44", analog().tvCurrentSpeed.text.toString())
        assertEquals("33.6", analog().binding!!.tvSpeed.text.toString())
    }

    // Rule: the map page's average of a second trip on the same screen counts only that trip
    @Test
    fun secondTripOnTheSameScreenStartsTheMapPagesAverageAfresh() {
        open()
        visitPages()
        startTrip()
        fix(0.0, kmh = 100.0)
        analog().mView.findViewById<View>(R.id.btnStop).performClick(); idle()
        runService(SpeedometerService.ACTION_STOP)
        // The same screen stays open. Only the service controller is rebuilt for the second trip.
        service = null
        startTrip()
        fix(0.0, kmh = 20.0)
        // 20.0 shows that the map average kept nothing from the first trip's 100 km/h.
        assertEquals("20.0", map().secondaryValueText.text.toString())
    }

    // Rules: speed and distance from fixes that carry no speed; average over the counted time
    @Test
    fun speedAndDistanceFromFixesWithoutSpeed() {
        open()
        startTrip()
        fix(0.0)
        // With no reported speed, speed comes from the leg: 250 m in 10 s is 25 m/s, or 90 km/h.
        fix(250.0, seconds = 10)
        assertEquals(90.0, ClickActions.speedData.value!!.speed, 0.5)
        // 100 m in 20 s is 5 m/s, or 18 km/h.
        fix(350.0, seconds = 20)
        assertEquals(18.0, ClickActions.speedData.value!!.speed, 0.5)
        // Drops every service intent queued so far, so the next one runService() takes is the one
        // Stop sends.
        shadowOf(app).clearStartedServices()
        analog().mView.findViewById<View>(R.id.btnStop).performClick(); idle()
        runService(SpeedometerService.ACTION_STOP)
        val trip = GlobalContext.get().get<HistoryDao>().getAll()[0]
        assertEquals(0.35, trip.distance, 0.005)
        // The stored maximum is the highest speed derived from the legs, 90 km/h.
        assertEquals(90.0, trip.maxSpeed, 0.5)
        // The average is distance over the counted time: 0.35 km over 10 + 10 + 20 = 40 s is about
        // 31.5 km/h.
        assertEquals(0.35 / (40.0 / 3600), trip.avgSpeed, 0.5)
    }

}
