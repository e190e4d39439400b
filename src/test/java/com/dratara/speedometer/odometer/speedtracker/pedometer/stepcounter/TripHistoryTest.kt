package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter

import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.model.LatLngLocation
import app.speedometer.history.SectionHeaderDecoration
import app.speedometer.history.SpeedometerHistoryAdapter
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.entity.SpeedometerEntity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.DashboardActivity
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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Trip history, trip detail and trip report, reached from the dashboard. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TripHistoryTest.StreetGeocoder::class])
class TripHistoryTest {
    /** Robolectric's ShadowGeocoder is fed per instance and GeocoderUtils makes a new one per look-up. */
    @Implements(Geocoder::class)
    class StreetGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.US).apply { setAddressLine(0, "Street $latitude") })
    }

    private val app: Context = RuntimeEnvironment.getApplication()
    private val dao: HistoryDao get() = GlobalContext.get().get()
    private val day = 86_400_000L
    /** Today at noon, so that trips a minute apart share their day. */
    private val now = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 0) }.timeInMillis

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun trip(id: Long?, end: Long, km: Double, address: String = "A") = SpeedometerEntity().apply {
        this.id = id; startTime = end - 1_800_000; endTime = end; distance = km; maxSpeed = 60.0
        startAddress = address; endAddress = address
        startLatLng = LatLngLocation(10.0, 20.0); endLatLng = LatLngLocation(11.0, 21.0)
    }

    private fun <T : Activity> follow(cls: Class<T>): T {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /** Dashboard → speedometer → the button [id] on page [page] → the screen it opens. */
    private fun <T : Activity> open(page: Int, id: Int, cls: Class<T>): T {
        Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
            .findViewById<View>(R.id.btnSpeedometer).performClick()
        val speedometer = follow(SpeedometerActivity::class.java)
        speedometer.smartViewPager.setCurrentItem(page, false)
        idle()
        speedometer.supportFragmentManager.findFragmentByTag("f$page")!!.requireView().findViewById<View>(id).performClick()
        return follow(cls)
    }

    private fun history(page: Int = 0) =
        if (page == 0) open(0, R.id.ivHistory, SpeedometerHistoryActivity::class.java)
        else open(2, R.id.history_btn, SpeedometerHistoryActivity::class.java)

    private fun SpeedometerHistoryActivity.list() = findViewById<RecyclerView>(R.id.rvHistory)
    private fun SpeedometerHistoryActivity.row(position: Int): View =
        list().findViewHolderForAdapterPosition(position)!!.itemView
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun historyListShowsTripsInTheStoredUnitWithSectionHeaders() {
        val empty = history(page = 2)
        assertEquals(0, empty.list().adapter!!.itemCount)
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.tvEmpty).visibility)

        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("speed_unit_key", "mph").commit()
        listOf(trip(7, now, 10.0), trip(8, now - 60_000, 1.0), trip(9, now - 3 * day, 2.0)).forEach { dao.insert(it) }
        val screen = history()
        val list = screen.list()
        assertEquals(3, list.adapter!!.itemCount)
        val first = screen.row(0)
        assertEquals(SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(Date(now)), first.text(R.id.tvDate))
        assertEquals("6.21 mi", first.text(R.id.tvDistance))
        val time = SimpleDateFormat("hh:mm a", Locale.getDefault())
        assertEquals(time.format(Date(now - 1_800_000)), first.text(R.id.tv_start_time))
        assertEquals(time.format(Date(now)), first.text(R.id.tv_end_time))

        // A gap above each section start, none above the second trip of the same day.
        val header = screen.resources.getDimensionPixelSize(R.dimen.section_header_height)
        assertEquals(listOf(header, 0, header), (0..2).map { list.layoutManager!!.getTopDecorationHeight(screen.row(it)) })
        // The header is drawn over the first trip of each day, with that day's texts.
        val decoration = list.getItemDecorationAt(0) as SectionHeaderDecoration
        list.draw(android.graphics.Canvas())
        val drawn = ArrayList<String>()
        decoration.headerView = object : View(app) {
            override fun draw(canvas: android.graphics.Canvas) {
                drawn += "${decoration.titleView.text} ${decoration.subtitleView.text}"
            }
        }
        list.draw(android.graphics.Canvas())
        val days = listOf(now, now - 3 * day).map {
            SimpleDateFormat("EEEE", Locale.getDefault()).format(it) + " " + SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(it)
        }
        assertEquals(days, drawn)
    }

    @Test
    fun rowsConvertKilometresToTheChosenUnit() {
        dao.insert(trip(1, now, 10.0))
        val screen = history()
        for ((unit, shown) in listOf("km" to "10.00 km", "knot" to "5.40 nm", "" to "10.00 km")) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("speed_unit_key", unit).commit()
            screen.list().adapter!!.notifyDataSetChanged()
            idle()
            assertEquals(unit, shown, screen.row(0).text(R.id.tvDistance))
        }
    }

    @Test
    fun addressesAreLookedUpOnlineAndSavedAndShownAsDashesOffline() {
        dao.insert(trip(1, now, 1.0, address = "null"))
        val online = history()
        waitFor("addresses looked up") {
            online.row(0).text(R.id.tv_start_address) == "Street 10.0" && online.row(0).text(R.id.tv_end_address) == "Street 11.0"
        }
        waitFor("addresses saved") { dao.getAll()[0].let { it.startAddress == "Street 10.0" && it.endAddress == "Street 11.0" } }

        dao.insert(trip(2, now + 1, 1.0, address = "null"))
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        )
        val offline = history()
        assertEquals("---", offline.row(0).text(R.id.tv_start_address))
        assertEquals("---", offline.row(0).text(R.id.tv_end_address))
        assertEquals("Street 10.0", offline.row(1).text(R.id.tv_start_address))
        assertEquals("null", dao.getAll()[0].startAddress)
    }

    @Test
    fun longPressSelectsTapsToggleSelectAllClearsAndDeleteRemovesTheSelectedTrips() {
        listOf(trip(10, now, 1.0), trip(20, now - 1, 2.0), trip(30, now - 2, 3.0)).forEach { dao.insert(it) }
        val screen = history()
        val adapter = screen.list().adapter as SpeedometerHistoryAdapter
        val count = screen.findViewById<TextView>(R.id.tvSelectedCount)
        fun bar() = screen.rlSelection.visibility == View.VISIBLE && screen.rlToolbar.visibility == View.GONE

        screen.row(0).performLongClick()
        idle()
        assertEquals(listOf(10), adapter.selectedIds)
        assertTrue(adapter.selectionMode && bar())
        screen.row(1).performClick()
        assertEquals(listOf(10, 20), adapter.selectedIds)
        assertEquals("2 selected", count.text.toString())
        screen.row(1).performClick()
        screen.row(0).performClick()
        idle()
        assertEquals(emptyList<Int>(), adapter.selectedIds)
        assertFalse(adapter.selectionMode || bar())

        screen.findViewById<View>(R.id.btnSelect).performClick()
        idle()
        assertTrue(adapter.selectionMode && bar())
        assertEquals(View.VISIBLE, screen.row(2).findViewById<View>(R.id.iv_select_item).visibility)
        screen.findViewById<View>(R.id.btnSelectAll).performClick()
        assertEquals(listOf(10, 20, 30), adapter.selectedIds)
        screen.findViewById<View>(R.id.btnCancelSelection).performClick()
        idle()
        assertEquals(emptyList<Int>(), adapter.selectedIds)
        assertFalse(adapter.selectionMode || bar())
        // Select again after Cancel, and after a delete below: the count is back at zero.
        screen.findViewById<View>(R.id.btnSelect).performClick()
        assertEquals("0 selected", count.text.toString())
        screen.findViewById<View>(R.id.btnCancelSelection).performClick()
        idle()

        screen.row(0).performLongClick()
        idle()
        screen.row(2).performClick()
        screen.findViewById<View>(R.id.btnDelete).performClick()
        idle()
        assertEquals(listOf(20L), dao.getAll().map { it.id })
        assertEquals(1, adapter.itemCount)
        assertEquals("2.00 km", screen.row(0).text(R.id.tvDistance))
        assertFalse(bar())
        screen.findViewById<View>(R.id.btnSelect).performClick()
        assertEquals("0 selected", count.text.toString())
    }

    @Test
    fun tapOpensTheDetailWhichShowsAndDeletesTheTrip() {
        dao.insert(trip(5, now, 3.0, address = "Main St"))
        history().row(0).performClick()
        val detail = follow(SpeedometerHistoryDetailActivity::class.java)
        assertFalse(detail.fromSpeedometer)
        assertEquals("3.00 km", detail.window.decorView.text(R.id.tvDistance))
        assertEquals("Main St", detail.window.decorView.text(R.id.tvStartAddress))
        detail.findViewById<View>(R.id.btnDelete).performClick()
        waitFor("detail closed") { detail.isFinishing }
        assertEquals(app.getString(R.string.history_deleted), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<SpeedometerEntity>(), dao.getAll())
    }

    @Test
    fun detailOfATripWithoutIdDeletesTheEntityAndClosesWithoutToast() {
        val intent = android.content.Intent(app, SpeedometerHistoryDetailActivity::class.java).putExtra("speedometer_", trip(null, now, 1.0))
        val detail = Robolectric.buildActivity(SpeedometerHistoryDetailActivity::class.java, intent).setup().get()
        detail.findViewById<View>(R.id.btnDelete).performClick()
        waitFor("detail closed") { detail.isFinishing }
        assertNull(ShadowToast.getLatestToast())

        val back = Robolectric.buildActivity(SpeedometerHistoryDetailActivity::class.java, intent).setup().get()
        back.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(back.isFinishing)
    }

    @Test
    fun reportTabsSwitchTypefacesAndTotalsAndBackFinishes() {
        listOf(trip(1, now, 12.5), trip(2, now - 40 * day, 7.5)).forEach { dao.insert(it) }
        val report = open(2, R.id.report_btn, SpeedometerReportActivity::class.java)
        val summary = report.findViewById<TextView>(R.id.tvSummary)
        assertTrue(summary.text.toString(), summary.text.startsWith("Trips: 1\nDistance: 12.50 km"))
        fun label(i: Int) = report.tabLayout.getTabAt(i)!!.view.getChildAt(1) as TextView
        assertEquals(report.selectedTypeface, label(0).typeface)

        report.tabLayout.getTabAt(2)!!.select()
        assertTrue(summary.text.toString(), summary.text.startsWith("Trips: 2\nDistance: 20.00 km"))
        assertNotEquals(report.selectedTypeface, report.unselectedTypeface)
        assertEquals(report.selectedTypeface, label(2).typeface)
        assertEquals(report.unselectedTypeface, label(0).typeface)

        report.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(report.isFinishing)
    }
}
