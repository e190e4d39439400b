/*
 * Robolectric checks that the app starts: the launcher intent resolves to the dashboard, and each
 * dashboard button starts its own screen. They also check that every screen, including the
 * speedometer's two later pages, can be created, started and resumed. Activities are built with
 * Robolectric.buildActivity(...).setup(), and shadows record the activities they would start
 * instead of launching them.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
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
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerHistoryDetailActivity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerReportActivity
import com.zipoapps.premiumhelper.ui.settings.PHSettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartsTest {
    /**
     * Each test gets a fresh application that starts its own Koin context; stopping Koin here lets
     * the next one start cleanly.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun launcherOpensDashboardWhoseButtonsOpenTheirScreens() {
        val app = RuntimeEnvironment.getApplication()
        // The intent a launcher would use, so this checks the manifest's launcher entry.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertEquals(DashboardActivity::class.java.name, launch!!.component!!.className)

        // setup() runs create, start, postCreate, resume and visible, so the buttons are laid out
        // and clickable.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, launch).setup().get()
        val expected = mapOf(
            R.id.btnSpeedometer to SpeedometerActivity::class.java,
            R.id.btnPedometer to PedometerActivity::class.java,
            R.id.btnPedometerReport to PedometerReportActivity::class.java,
            R.id.btnSettings to SettingActivityNew::class.java,
            R.id.btnPremium to ProActivity::class.java
        )
        // Each click is checked right after it is made, so the started intent that is read belongs
        // to that button.
        for ((button, screen) in expected) {
            dashboard.findViewById<View>(button).performClick()
            assertEquals(screen.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun everyScreenOpens() {
        // The detail screen needs a trip passed under "speedometer_": here one minute long (1_000
        // to 61_000 ms) with a distance of 1.5.
        val trip = SpeedometerEntity().apply { id = 1; startTime = 1_000; endTime = 61_000; distance = 1.5 }
        val screens: List<Pair<Class<out Activity>, Intent?>> = listOf(
            SpeedometerActivity::class.java to null,
            SpeedometerHistoryActivity::class.java to null,
            SpeedometerHistoryDetailActivity::class.java to Intent().putExtra("speedometer_", trip),
            SpeedometerReportActivity::class.java to null,
            PedometerActivity::class.java to null,
            PedometerReportActivity::class.java to null,
            SettingActivityNew::class.java to null,
            LanguageActivity::class.java to null,
            ProfileActivity::class.java to null,
            ProActivity::class.java to null,
            PictureInPictureActivity::class.java to null,
            PHSettingsActivity::class.java to null
        )
        for ((screen, extras) in screens) {
            val intent = Intent(RuntimeEnvironment.getApplication(), screen)
            // Copies the extras of the given intent onto the explicit one.
            extras?.let { intent.putExtras(it) }
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            // Runs work posted during setup, so a failure in deferred set-up shows up while this
            // screen is being checked.
            shadowOf(Looper.getMainLooper()).idle()
            if (activity is SpeedometerActivity) {
                // Pages 1 and 2 are not created while page 0 shows; jumping to each without
                // animation and idling creates it. FragmentStateAdapter tags its fragments "f"
                // plus the item id, which defaults to the position.
                for (page in 1..2) {
                    activity.smartViewPager.setCurrentItem(page, false)
                    shadowOf(Looper.getMainLooper()).idle()
                    assertNotNull(activity.supportFragmentManager.findFragmentByTag("f$page")!!.view)
                }
            }
            // The screen's class name is the failure message, so a failure names the screen that
            // broke.
            assertNotNull(screen.simpleName, activity.window.decorView)
        }
    }
}
