/*
 * Listens to the step counter while the service exists and, on each reading, adds the steps since
 * the previous reading to today's saved count, then saves the day's recomputed figures through
 * StatsRepository. The last reading and its day are kept in the "pedo" preferences between
 * readings.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.IBinder
import app.speedometer.data.DayRecord
import app.speedometer.data.StatsRepository
import app.speedometer.prefs.UserPrefs
import common.DayKey
import org.koin.android.ext.android.inject

/**
 * Counts steps from Sensor.TYPE_STEP_COUNTER (steps since boot): today's steps count from the
 * day's first reading on top of the day's saved steps, and today's distance, calories and time
 * follow from the stored height and weight. The figures are saved in today's DayRecord.
 */
class StepCounterService : Service(), SensorEventListener {
    private val repository: StatsRepository by inject()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val manager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // With no step counter sensor nothing is registered and no steps are counted.
        manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)?.let {
            manager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onDestroy() {
        (getSystemService(Context.SENSOR_SERVICE) as SensorManager).unregisterListener(this)
        super.onDestroy()
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type != Sensor.TYPE_STEP_COUNTER) return
        val counter = event.values[0].toInt()
        val today = DayKey.current()
        val pedo = getSharedPreferences("pedo", MODE_PRIVATE)
        // The first reading ever defaults last to itself, so it adds 0 and only sets the baseline.
        val last = pedo.getInt(LAST_COUNT, counter)
        // The steps since the day's last reading add to its saved steps (which a manual entry may
        // have set); a new day, or a counter that went back (a reboot), adds none.
        val added = if (pedo.getLong(LAST_DAY, -1) == today.start && counter >= last) counter - last else 0
        pedo.edit().putLong(LAST_DAY, today.start).putInt(LAST_COUNT, counter).apply()
        // Height and weight fall back to 178 cm and 67 kg when not stored.
        val prefs = UserPrefs.getInstance(this)
        repository.save(
            dayFigures(today.start, repository.getStepsForDay(today) + added, prefs.getDouble("final_height", 178.0), prefs.getDouble("final_weight", 67.0))
        )
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        private const val LAST_DAY = "step_last_day"
        private const val LAST_COUNT = "step_last_count"

        /**
         * A day's figures from its steps: a stride of 0.415 × height, 0.75 kcal per kg and km, and
         * 0.5 s per step.
         */
        @JvmStatic
        fun dayFigures(day: Long, steps: Int, heightCm: Double, weightKg: Double): DayRecord {
            // Example: 10,000 steps at 178 cm give 7.387 km, at 67 kg about 371 kcal, and a time
            // of 5,000,000 ms.
            val distanceKm = steps * heightCm * 0.415 / 100 / 1000
            return DayRecord(day, steps, steps * 500, distanceKm, distanceKm * weightKg * 0.75)
        }
    }
}
