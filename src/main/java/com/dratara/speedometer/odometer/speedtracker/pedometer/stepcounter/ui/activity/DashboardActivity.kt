/*
 * Inflates the dashboard layout and gives each of its five buttons a click listener from
 * app.chart. Each listener is built with this activity and the number 0, and what a tap does is
 * settled in that listener's code.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity

import android.os.Bundle
import android.view.View
import app.chart.BaseActivity
import app.chart.ClickDispatcher
import app.chart.NavClickListener
import app.chart.NavTabClickListener
import app.chart.PedometerClickListener
import app.chart.ServiceActionListener
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R

/** The home screen: speedometer, pedometer, pedometer report, settings and premium. */
class DashboardActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        // The same classes are built with other numbers on other screens: ClickDispatcher takes 1
        // for the pedometer's step edit and 2 for the settings' support row.
        findViewById<View>(R.id.btnSpeedometer).setOnClickListener(ClickDispatcher(this, 0))
        findViewById<View>(R.id.btnPedometer).setOnClickListener(ServiceActionListener(this, 0))
        findViewById<View>(R.id.btnPedometerReport).setOnClickListener(PedometerClickListener(this, 0))
        findViewById<View>(R.id.btnSettings).setOnClickListener(NavTabClickListener(this, 0))
        findViewById<View>(R.id.btnPremium).setOnClickListener(NavClickListener(this, 0))
    }
}
