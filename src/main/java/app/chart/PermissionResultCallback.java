/*
 * Toggles step counting once the permission is granted. The toggle is driven by the pedo_states
 * entry in the "pedo" preferences, which holds the action the next toggle performs.
 */
package app.chart;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerActivity;
import com.nabinbhandari.android.permissions.PermissionHandler;

/**
 * Runs once ACTIVITY_RECOGNITION is granted: starts counting when pedo_states says "start", else
 * stops it, exactly as the tap does below API 29.
 */
public final class PermissionResultCallback extends PermissionHandler {
    public final PedometerActivity activity;

    public PermissionResultCallback(PedometerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        SharedPreferences pedo = activity.getSharedPreferences("pedo", Context.MODE_PRIVATE);
        // A missing entry counts as "start". On a first grant, for example, start is true,
        // service_run becomes true and pedo_states flips to "stop", so the next grant stops
        // counting.
        boolean start = "start".equals(pedo.getString("pedo_states", "start"));
        activity.pedoState = start ? "start" : "stop";
        // service_run lives in the default preferences, a file separate from "pedo".
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("service_run", start).apply();
        pedo.edit().putString("pedo_states", start ? "stop" : "start").apply();
        activity.toggleStepService(start);
        if (start) {
            activity.loadStepGoal();
        }
        activity.ivStartStopService.setImageResource(start ? 2131231247 : 2131231319);
    }
}
