/*
 * Dispatches clicks by actionId across several screens, casting target to the type each id needs.
 * Ids 5 and 0 open settings or the pedometer report, 4 flips between portrait and landscape, and 2
 * closes settings. Id 3 pauses GPS speed tracking by swapping icons, posting "pause_speed" and
 * sending a pause action to SpeedometerService. Id 1 requests activity-recognition permission on
 * Android 10 and later. Before Android 10 it toggles step counting using the "pedo_states" value
 * in the "pedo" preferences, where "start" means the next click starts counting and "stop" means
 * it stops.
 */
package app.chart;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.services.SpeedometerService;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.DashboardActivity;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerActivity;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerReportActivity;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SettingActivityNew;
import com.nabinbhandari.android.permissions.Permissions;
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity;
import app.steps.ui.GpsFragment;
import app.steps.ui.SpeedometerFragment;
import kotlin.jvm.internal.Intrinsics;
import util.SettingsLauncher;

/**
 * Ids 0 to 5 are handled explicitly, and any other value reaches the default branch.
 */
public final class PedometerClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public PedometerClickListener(final Object target, final int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.actionId) {
            case 5: {
                // For id 5 the target is a View, and settings open from its context; a view
                // without a context makes the click a no-op.
                final View view2 = (View)this.target;
                final Context context = view2.getContext();
                if (context != null) {
                    SettingsLauncher.open(context);
                }
                return;
            }
            case 4: {
                final SpeedometerFragment speedometerFragment = (SpeedometerFragment)this.target;
                final Display defaultDisplay = speedometerFragment.requireActivity().getWindowManager().getDefaultDisplay();
                Intrinsics.checkNotNullExpressionValue(defaultDisplay, "getDefaultDisplay(...)");
                // Example: ROTATION_0 switches to landscape and ROTATION_90 switches to portrait,
                // while ROTATION_180 and ROTATION_270 leave the requested orientation unchanged.
                final int rotation = defaultDisplay.getOrientation();
                if (rotation != Surface.ROTATION_0) {
                    if (rotation == Surface.ROTATION_90) {
                        speedometerFragment.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
                else {
                    speedometerFragment.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                return;
            }
            case 3: {
                final GpsFragment gpsFragment = (GpsFragment)this.target;
                ImageView pauseIcon = gpsFragment.ivPause;
                if (pauseIcon == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivPause");
                    throw null;
                }
                // Hiding pause and showing resume is the reverse of the resume path in
                // ClickDispatcher, so the two handlers alternate which control is visible.
                pauseIcon.setVisibility(View.GONE);
                pauseIcon = gpsFragment.ivResume;
                if (pauseIcon == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivResume");
                    throw null;
                }
                pauseIcon.setVisibility(View.VISIBLE);
                // postValue can be called from any thread, and observers receive "pause_speed"
                // later on the main thread.
                gpsFragment.getViewModel().getSpeedStatus().postValue("pause_speed");
                final View rootView = gpsFragment.mView;
                if (rootView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                    throw null;
                }
                final Context context2 = rootView.getContext();
                final Intent setAction = new Intent(context2, SpeedometerService.class);
                // The intent action separates this request from the resume request that
                // ClickDispatcher sends to the same service.
                setAction.setAction("pause_speedometer_service");
                final View rootView2 = gpsFragment.mView;
                if (rootView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                    throw null;
                }
                rootView2.getContext().startService(setAction);
                return;
            }
            case 2: {
                final SettingActivityNew settingActivityNew = (SettingActivityNew)this.target;
                // onBackPressed runs the activity's back handling first, and finish() then closes
                // the activity whatever that handling did.
                settingActivityNew.onBackPressed();
                settingActivityNew.finish();
                return;
            }
            case 1: {
                final PedometerActivity pedometerActivity = (PedometerActivity)this.target;
                // From Android 10 (API 29), activity recognition is a runtime permission, so this
                // branch only requests it and leaves the outcome to PermissionResultCallback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    final String[] array = { "android.permission.ACTIVITY_RECOGNITION" };
                    final String string2 = pedometerActivity.getString(2131886733);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    final Permissions.Options options = new Permissions.Options();
                    // The options carry a fixed rationale title and a resource string for the
                    // library's settings dialog.
                    options.rationaleDialogTitle = "Info";
                    options.settingsDialogMessage = pedometerActivity.getString(2131886758);
                    Permissions.check(pedometerActivity, array, string2, options, new PermissionResultCallback(pedometerActivity));
                    final String permission = array[0];
                    Intrinsics.checkNotNullParameter(permission, "permission");
                    ContextCompat.checkSelfPermission(pedometerActivity, permission);
                }
                else {
                    final SharedPreferences sharedPreferences = pedometerActivity.getSharedPreferences("pedo", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                    // With nothing stored, the state defaults to "start", so the first click
                    // starts counting.
                    final String pedoState = sharedPreferences.getString("pedo_states", "start");
                    pedometerActivity.pedoState = pedoState;
                    // Trace: the first click reads "start", writes service_run true and "stop",
                    // and starts the service. The next click reads "stop", writes service_run
                    // false and "start", and stops the service.
                    if (pedoState != null && Intrinsics.areEqual(pedoState, "start")) {
                        final SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(pedometerActivity);
                        Intrinsics.checkNotNullExpressionValue(defaultPreferences, "getDefaultSharedPreferences(...)");
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the next click's read already sees the new state.
                        defaultPreferences.edit().putBoolean("service_run", true).apply();
                        final SharedPreferences sharedPreferences3 = pedometerActivity.getSharedPreferences("pedo", Context.MODE_PRIVATE);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences3, "getSharedPreferences(...)");
                        sharedPreferences3.edit().putString("pedo_states", "stop").apply();
                        // The service is started before loadStepGoal and the icon change, and only
                        // the start path reloads the goal.
                        pedometerActivity.toggleStepService(true);
                        pedometerActivity.loadStepGoal();
                        final ImageView ivStartStopService2 = pedometerActivity.ivStartStopService;
                        if (ivStartStopService2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ivStartStopService");
                            throw null;
                        }
                        ivStartStopService2.setImageResource(2131231247);
                    }
                    else {
                        // pedoState was just assigned from preferences, so this re-read sees the
                        // same value; a stored value other than "start" or "stop" changes nothing.
                        final String pedoState2 = pedometerActivity.pedoState;
                        if (pedoState2 != null && Intrinsics.areEqual(pedoState2, "stop")) {
                            final SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(pedometerActivity);
                            Intrinsics.checkNotNullExpressionValue(defaultPreferences, "getDefaultSharedPreferences(...)");
                            defaultPreferences.edit().putBoolean("service_run", false).apply();
                            final SharedPreferences sharedPreferences2 = pedometerActivity.getSharedPreferences("pedo", Context.MODE_PRIVATE);
                            Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "getSharedPreferences(...)");
                            sharedPreferences2.edit().putString("pedo_states", "start").apply();
                            pedometerActivity.toggleStepService(false);
                            final ImageView ivStartStopService = pedometerActivity.ivStartStopService;
                            if (ivStartStopService == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ivStartStopService");
                                throw null;
                            }
                            ivStartStopService.setImageResource(2131231319);
                        }
                    }
                }
                return;
            }
            case 0: {
                final DashboardActivity dashboardActivity = (DashboardActivity)this.target;
                dashboardActivity.startActivity(new Intent(dashboardActivity, PedometerReportActivity.class));
                return;
            }
            default: {
                // Any id outside 0 to 5, including negatives, ends here, and the target must then
                // be a StartLikeProActivity.
                final StartLikeProActivity startLikeProActivity = (StartLikeProActivity)this.target;
                Intrinsics.checkNotNullParameter(startLikeProActivity, "this$0");
                startLikeProActivity.o();
            }
        }
    }
}
