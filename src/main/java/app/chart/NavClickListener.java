/*
 * Routes a click by actionId to one of three navigation actions on a target whose type matches the
 * branch. Id 0 passes a DashboardActivity to B5.a_2.k. Id 1 opens the speed history screen from a
 * GpsFragment's view context. Any other value opens the system Wi-Fi settings from a
 * SpeedometerFragment.
 */
package app.chart;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.DashboardActivity;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerHistoryActivity;
import app.steps.ui.GpsFragment;
import app.steps.ui.SpeedometerFragment;
import kotlin.jvm.internal.Intrinsics;
import prefs.AppPreferences;

public final class NavClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public NavClickListener(final Object target, final int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        final Object target = this.target;
        // A target of the wrong type for the chosen branch fails with ClassCastException at click
        // time.
        switch (this.actionId) {
            case 0: {
                final DashboardActivity dashboardActivity = (DashboardActivity)target;
                B5.a_2.k(dashboardActivity);
                return;
            }
            case 1: {
                final GpsFragment gpsFragment = (GpsFragment)target;
                final View rootView = gpsFragment.mView;
                // An unassigned mView makes the click throw UninitializedPropertyAccessException
                // instead of navigating.
                if (rootView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                    throw null;
                }
                final Context context = rootView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                context.startActivity(new Intent(context, SpeedometerHistoryActivity.class));
                return;
            }
            default: {
                final Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                final SpeedometerFragment speedometerFragment = (SpeedometerFragment)target;
                speedometerFragment.startActivity(intent);
                // This call runs only after startActivity returns, so a launch that throws skips
                // it.
                AppPreferences.Companion.getInstance().ignoreNextAppStart();
                return;
            }
        }
    }
}
