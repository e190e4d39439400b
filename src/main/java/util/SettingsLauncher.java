/*
 * Starts SettingActivityNew with an explicit intent from the given context, so every settings
 * button opens the same screen the same way.
 */
package util;

import android.content.Context;
import android.content.Intent;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SettingActivityNew;

/** The settings buttons' action. */
public final class SettingsLauncher {
    private SettingsLauncher() {
    }

    /** Opens the settings screen. */
    public static void open(Context context) {
        context.startActivity(new Intent(context, SettingActivityNew.class));
    }
}
