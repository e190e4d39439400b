package E;

import android.content.Context;
import android.content.Intent;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SettingActivityNew;

/** The settings buttons' action. */
public final class f_2 {
    private f_2() {
    }

    /** Opens the settings screen. */
    public static void g(Context context) {
        context.startActivity(new Intent(context, SettingActivityNew.class));
    }
}
