/*
 * Binds each setting widget straight to the default shared preferences. Each radio group reads its
 * stored string to pick a button and writes that button's string back on change. The step goal is
 * written only when the save button is tapped. Other rows hand off to app.chart listeners.
 * "speed_unit_key" is also read by the trip detail and report screens, and "step_goal_key" by the
 * pedometer.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import androidx.preference.PreferenceManager
import app.chart.BaseActivity
import app.chart.ClickDispatcher
import app.chart.ClickDispatcher2
import app.chart.PedometerClickListener
import app.chart.ServiceActionListener
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R

/**
 * Settings: the speed unit and vehicle type the speedometer uses, the pedometer's step goal,
 * language, and the premium screens.
 */
class SettingActivityNew : BaseActivity() {
    /**
     * Button id to stored value. The trip screens compare against these same strings, "mph" and
     * "knot", and treat anything else as km.
     */
    private val units = mapOf(R.id.rbKm to "km", R.id.rbMph to "mph", R.id.rbKnot to "knot")
    private val vehicles = mapOf(R.id.rbCar to "car", R.id.rbCycle to "cycle", R.id.rbTrain to "train")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)

        val unitGroup = findViewById<RadioGroup>(R.id.rgUnit)
        // A stored value that matches no button checks km, as does a missing one.
        unitGroup.check(units.entries.firstOrNull { it.value == prefs.getString("speed_unit_key", "km") }?.key ?: R.id.rbKm)
        // The listener is attached after the first check, so restoring the stored value does not
        // write it back.
        unitGroup.setOnCheckedChangeListener { _, id -> prefs.edit().putString("speed_unit_key", units[id]).apply() }

        val vehicleGroup = findViewById<RadioGroup>(R.id.rgVehicle)
        // Same pattern as the unit group: an unknown stored value checks car.
        vehicleGroup.check(vehicles.entries.firstOrNull { it.value == prefs.getString("vehicle_type_key", "car") }?.key ?: R.id.rbCar)
        vehicleGroup.setOnCheckedChangeListener { _, id -> prefs.edit().putString("vehicle_type_key", vehicles[id]).apply() }

        val goal = findViewById<EditText>(R.id.etStepGoal)
        // Only a positive stored goal fills the field; -1 leaves it empty.
        prefs.getInt("step_goal_key", -1).takeIf { it > 0 }?.let { goal.setText(it.toString()) }
        findViewById<View>(R.id.btnSaveGoal).setOnClickListener {
            val steps = goal.text.toString().toIntOrNull()
            // Blank, non-numeric, zero, negative or out-of-range input all store -1, the no-goal
            // value. "abc" and "0" clear the goal, and "8000" stores 8000.
            prefs.edit().putInt("step_goal_key", if (steps != null && steps > 0) steps else -1).apply()
        }

        findViewById<View>(R.id.rowLanguage).setOnClickListener(ServiceActionListener(this, 2))
        findViewById<View>(R.id.rowSupport).setOnClickListener(ClickDispatcher(this, 2))
        findViewById<View>(R.id.rowPremium).setOnClickListener(ClickDispatcher2(this, 1))
        findViewById<View>(R.id.ivBack).setOnClickListener(PedometerClickListener(this, 2))
    }
}
