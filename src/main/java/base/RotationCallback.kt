/*
 * Creating one marks the screen as out of HUD mode; each call flips the main layout vertically and
 * records the new state in preferences and in ClickActions.activeState.
 */
package base

import androidx.preference.PreferenceManager
import app.events.ClickActions
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerActivity

/**
 * Toggles HUD mode: the screen is mirrored upside down (for a windshield reflection) on a dark
 * background, and "hud" is stored; a configuration change undoes the mirror.
 */
class RotationCallback(private val activity: SpeedometerActivity) : () -> Unit {
    init {
        // A new screen starts out of HUD mode, as its stored "hud" was removed on destroy.
        ClickActions.activeState.value = true
    }

    override fun invoke() {
        // Mirrored means scaleY is -1: from 1, a call sets -1, stores hud true and sets
        // activeState false; the next call reverses each of these.
        val hud = activity.lyActivityMain.scaleY != -1f
        activity.lyActivityMain.scaleY = if (hud) -1f else 1f
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("hud", hud).apply()
        ClickActions.activeState.value = !hud
    }
}
