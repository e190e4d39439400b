/*
 * Runs as a foreground service driven by intent actions: start, pause, resume and stop arrive
 * through onStartCommand and set the tracking and paused flags, which onLocationChanged checks
 * before counting a fix. Time is kept as ended running legs plus the current leg on the monotonic
 * clock, and distance as the sum of fix-to-fix legs. Stop builds a SpeedometerEntity, inserts it
 * through the injected HistoryDao and broadcasts it.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.services

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import app.events.ClickActions
import app.model.LatLngLocation
import app.model.SpeedModel
import app.util.compat.PendingIntentFlags
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.entity.SpeedometerEntity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerActivity
import dao.HistoryDao
import org.koin.android.ext.android.inject
import speedometer.SpeedUnits

/**
 * Tracks a speedometer trip from the platform's GPS fixes: current, average and maximum speed,
 * distance and time, none of them counted while paused. Each fix is posted to
 * ClickActions.speedData; stop saves the trip and tells SpeedometerActivity ("Speedo receiver").
 */
class SpeedometerService : Service(), LocationListener {
    private val historyDao: HistoryDao by inject()
    /**
     * tracking makes repeated start commands do nothing; paused stops fixes and time from
     * counting.
     */
    private var tracking = false
    private var paused = false
    /**
     * Wall-clock start stored with the trip; the running time uses elapsedRealtime instead, which
     * clock changes do not move.
     */
    private var startTime = 0L
    private var runningSince = 0L
    /**
     * Milliseconds of the running legs that have ended at a pause.
     */
    private var countedMillis = 0L
    private var distanceKm = 0.0
    private var maxSpeed = 0.0
    /**
     * speedSum / fixes is the mean of the fix speeds shown live; the saved avgSpeed is instead
     * distance over counted time.
     */
    private var speedSum = 0.0
    private var fixes = 0
    private var firstFix: Location? = null
    private var lastFix: Location? = null
    /**
     * The fix a new fix's leg is measured from; null at the start of a trip and after a pause.
     */
    private var previousFix: Location? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or any unlisted action, ACTION_START included, starts tracking.
        when (intent?.action) {
            ACTION_PAUSE -> pause()
            ACTION_RESUME -> resume()
            ACTION_STOP -> stop()
            else -> start()
        }
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    private fun start() {
        if (tracking) return
        tracking = true
        paused = false
        startTime = System.currentTimeMillis()
        runningSince = SystemClock.elapsedRealtime()
        setPaused(false)
        // Goes to the foreground, with the trip notification, before asking for fixes.
        startForeground(NOTIFICATION_ID, notification())
        // Without the fine location permission tracking still runs but gets no fixes, so the saved
        // trip has no distance and both addresses become "---".
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Asks GPS for a fix every 1000 ms and sets no minimum distance between fixes.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, this)
        }
    }

    private fun pause() {
        if (!tracking || paused) return
        paused = true
        // Closes the running leg: resumed at 10,000 ms and paused at 25,000 ms adds 15,000 ms.
        countedMillis += SystemClock.elapsedRealtime() - runningSince
        // The way covered while paused is not counted: the next fix starts a new leg.
        previousFix = null
        setPaused(true)
    }

    private fun resume() {
        if (!tracking || !paused) return
        paused = false
        runningSince = SystemClock.elapsedRealtime()
        setPaused(false)
    }

    private fun stop() {
        // A stop without a running trip saves nothing and only ends the service.
        if (tracking) {
            tracking = false
            (getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(this)
            val trip = SpeedometerEntity()
            trip.startTime = startTime
            trip.endTime = System.currentTimeMillis()
            trip.distance = distanceKm
            trip.maxSpeed = maxSpeed
            // Example: 5 km over 1,800,000 counted ms gives 10 km/h.
            trip.avgSpeed = averageSpeed(distanceKm, elapsedMillis())
            trip.startLatLng = firstFix?.let { LatLngLocation(it.latitude, it.longitude) }
            trip.endLatLng = lastFix?.let { LatLngLocation(it.latitude, it.longitude) }
            // A trip without a fix has no place to look up.
            if (trip.startLatLng == null) trip.startAddress = "---"
            if (trip.endLatLng == null) trip.endAddress = "---"
            // insert returns the new row id, which is set on the trip before it is broadcast.
            trip.id = historyDao.insert(trip)
            setPaused(false)
            // The ended trip's figures are not shown again when the pages are next made.
            ClickActions.speedData.postValue(null)
            // The stop notice goes first, then the saved trip as a Parcelable extra under
            // "history".
            broadcast(Intent(ACTION_BROADCAST).putExtra("stop_alert", "stop"))
            broadcast(Intent(ACTION_BROADCAST).putExtra("history", trip))
            stopForeground(true)
        }
        stopSelf()
    }

    override fun onLocationChanged(location: Location) {
        // Fixes arriving while paused or after stop are dropped, so they add neither distance nor
        // speed.
        if (!tracking || paused) return
        if (firstFix == null) firstFix = location
        val previous = previousFix
        // Location.speed is in m/s; times 3.6 gives km/h, so 10 m/s becomes 36 km/h.
        var speed = if (location.hasSpeed()) location.speed * 3.6 else 0.0
        if (previous != null) {
            // The first fix of a trip or of a leg after a pause has no previous fix and adds no
            // distance.
            val metres = previous.distanceTo(location)
            distanceKm += metres / 1000.0
            val seconds = (location.time - previous.time) / 1000.0
            // Without a reported speed it is derived from the leg: 50 m in 5 s is 10 m/s, so 36
            // km/h; when the fix times give no positive gap the speed stays 0.
            if (!location.hasSpeed() && seconds > 0) speed = metres / seconds * 3.6
        }
        previousFix = location
        lastFix = location
        maxSpeed = maxOf(maxSpeed, speed)
        speedSum += speed
        fixes++
        ClickActions.speedData.postValue(SpeedModel(formatElapsed(elapsedMillis()), distanceKm, speed, location, speedSum / fixes, maxSpeed))
        val vehicle = PreferenceManager.getDefaultSharedPreferences(this).getString("vehicle_type_key", "car")
        // The gauge maximum is asked for in km, matching the speed in km/h; the alert is broadcast
        // on every fix above it, not once.
        if (speed > SpeedUnits.gaugeMax(vehicle, "km")) {
            broadcast(Intent(ACTION_BROADCAST).putExtra("alert", "alert"))
        }
    }

    /**
     * While paused only the ended legs count; while running the current leg is added.
     */
    private fun elapsedMillis(): Long =
        countedMillis + if (paused) 0 else SystemClock.elapsedRealtime() - runningSince

    private fun setPaused(value: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_pause_speedometer", value).apply()
    }

    private fun broadcast(intent: Intent) {
        // setPackage limits delivery to receivers in this app.
        sendBroadcast(intent.setPackage(packageName))
    }

    private fun notification(): android.app.Notification {
        // Channels exist from Android 8.0; creating one that already exists with the same values
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        // Tapping the notification opens SpeedometerActivity.
        val open = PendingIntent.getActivity(
            this, 0, Intent(this, SpeedometerActivity::class.java), PendingIntentFlags.flagMutable
        )
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_locate)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.tracking_trip))
            .setContentIntent(open)
            .setOngoing(true)
            .build()
    }

    companion object {
        const val ACTION_START = "start_speedometer_service"
        const val ACTION_PAUSE = "pause_speedometer_service"
        const val ACTION_RESUME = "resume_speedometer_service"
        const val ACTION_STOP = "stop_speedometer_service"
        const val ACTION_BROADCAST = "Speedo receiver"
        private const val CHANNEL_ID = "speedometer"
        private const val NOTIFICATION_ID = 7

        /** km/h over the counted time; 0 before any time has passed. */
        @JvmStatic
        fun averageSpeed(distanceKm: Double, millis: Long): Double =
            if (millis <= 0) 0.0 else distanceKm / (millis / 3_600_000.0)

        /** "HH:mm:ss". */
        @JvmStatic
        fun formatElapsed(millis: Long): String {
            // Whole seconds, truncated: 3,725,000 ms gives 01:02:05; hours do not wrap, so 100
            // hours shows as 100.
            val seconds = millis / 1000
            return "%02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
        }
    }
}
