/*
 * Shows one trip handed in through the intent, read by ActivityIntentSupplier, and deletes it on
 * request. The trip is read once and lazily, stored in entityState and drawn by show. Delete runs
 * HistoryDetailInitCoroutine on an IO coroutine with this activity, whose public historyDao,
 * entityState and fromSpeedometer it can reach.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import app.chart.ActivityIntentSupplier
import app.chart.BaseActivity
import app.chart.ExtraFlagSupplier
import app.chart.HistoryDetailInitCoroutine
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.entity.SpeedometerEntity
import dao.HistoryDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import speedometer.SpeedUnits
import java.text.SimpleDateFormat
import java.util.Locale

/** One trip: its date, times, distance, speeds and addresses, and its delete button. */
class SpeedometerHistoryDetailActivity : BaseActivity() {
    /**
     * Kept as the Lazy itself rather than delegated, so the DAO is resolved only when value is
     * first read.
     */
    val historyDao: Lazy<HistoryDao> = inject()
    val entityState = MutableLiveData<SpeedometerEntity?>()
    private val trip: SpeedometerEntity? by lazy { ActivityIntentSupplier(this).invoke() as SpeedometerEntity? }
    val fromSpeedometer: Boolean by lazy { ExtraFlagSupplier(this).invoke() as Boolean }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_detail)
        // entityState holds null when the intent carried no trip; show is then skipped and the
        // views keep their layout text.
        entityState.value = trip
        trip?.let { show(it) }
        findViewById<View>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.btnDelete).setOnClickListener {
            // Runs off the main thread. The coroutine gets this launch's scope and the activity.
            CoroutineScope(Dispatchers.IO).launch { HistoryDetailInitCoroutine(this, this@SpeedometerHistoryDetailActivity).execute() }
        }
    }

    private fun show(trip: SpeedometerEntity) {
        // Any stored unit other than "mph" or "knot", the default included, shows kilometres.
        val unit = PreferenceManager.getDefaultSharedPreferences(this).getString("speed_unit_key", "km")
        val distanceUnit = getString(
            when (unit) {
                "mph" -> R.string.mi
                "knot" -> R.string.nm
                else -> R.string.km
            }
        )
        val speedUnit = getString(
            when (unit) {
                "mph" -> R.string.mph
                "knot" -> R.string.knot
                else -> R.string.kmph
            }
        )
        // "hh:mm a" is a 12-hour clock with an AM/PM marker in the device language.
        val time = SimpleDateFormat("hh:mm a", Locale.getDefault())
        // The date comes from endTime: two-digit day, short month name and four-digit year.
        text(R.id.tvDate, SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(trip.endTime))
        text(R.id.tvStartTime, time.format(trip.startTime))
        text(R.id.tvEndTime, time.format(trip.endTime))
        // SpeedUnits.fromKm converts each stored figure for the chosen unit before formatting:
        // distance to two decimals, speeds to one.
        text(R.id.tvDistance, "%.2f %s".format(SpeedUnits.fromKm(trip.distance, unit), distanceUnit))
        text(R.id.tvAvgSpeed, "%.1f %s".format(SpeedUnits.fromKm(trip.avgSpeed, unit), speedUnit))
        text(R.id.tvMaxSpeed, "%.1f %s".format(SpeedUnits.fromKm(trip.maxSpeed, unit), speedUnit))
        // An address stored as the text "null" shows as "---"; any other value, empty included,
        // shows as it is.
        text(R.id.tvStartAddress, if (trip.startAddress == "null") "---" else trip.startAddress)
        text(R.id.tvEndAddress, if (trip.endAddress == "null") "---" else trip.endAddress)
    }

    private fun text(id: Int, value: String) {
        findViewById<TextView>(id).text = value
    }
}
