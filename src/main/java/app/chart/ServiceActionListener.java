/*
 * Maps actionId to a click action on the matching screen. The actions are opening the pedometer,
 * its report or the language screen; opening settings from a GpsFragment's view; pausing speed
 * tracking on SpeedometerFragment2; or advancing the map type on SpeedometerFragment. The pause
 * path uses the same icon swap, view-model post and service action as PedometerClickListener's
 * pause branch. The map path keeps pageState on the fragment, so successive clicks cycle it.
 */
package app.chart;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.services.SpeedometerService;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.DashboardActivity;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.LanguageActivity;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerActivity;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerReportActivity;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SettingActivityNew;
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity;
import app.map.MapController;
import app.steps.ui.GpsFragment;
import app.steps.ui.SpeedometerFragment;
import app.steps.ui.SpeedometerFragment2;
import kotlin.jvm.internal.Intrinsics;
import util.SettingsLauncher;

public final class ServiceActionListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public ServiceActionListener(final Object target, final int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        final Object target = this.target;
        // Ids 0 to 5 are explicit, and any other value takes the default branch, which needs a
        // StartLikeProActivity target.
        switch (actionId) {
            case 0: {
                final DashboardActivity dashboardActivity = (DashboardActivity)target;
                dashboardActivity.startActivity(new Intent(dashboardActivity, PedometerActivity.class));
                return;
            }
            case 1: {
                final PedometerActivity pedometerActivity = (PedometerActivity)target;
                pedometerActivity.startActivity(new Intent(pedometerActivity, PedometerReportActivity.class));
                return;
            }
            case 2: {
                final SettingActivityNew settingActivity = (SettingActivityNew)target;
                // A null target throws here, before the language screen is started.
                Intrinsics.checkNotNullParameter(settingActivity, "<this>");
                settingActivity.startActivity(new Intent(settingActivity, LanguageActivity.class));
                return;
            }
            case 3: {
                final View rootView = ((GpsFragment)target).mView;
                // An unassigned mView throws UninitializedPropertyAccessException, and a view with
                // no context makes the click do nothing.
                if (rootView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                    throw null;
                }
                final Context context = rootView.getContext();
                if (context != null) {
                    SettingsLauncher.open(context);
                }
                return;
            }
            case 4: {
                final SpeedometerFragment2 speedometerFragment2 = (SpeedometerFragment2)target;
                ImageView pauseIcon = speedometerFragment2.ivPause;
                if (pauseIcon == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivPause");
                    throw null;
                }
                // Pause becomes hidden and resume visible, which leaves resume as the only visible
                // control of the pair.
                pauseIcon.setVisibility(View.GONE);
                pauseIcon = speedometerFragment2.ivResume;
                if (pauseIcon == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivResume");
                    throw null;
                }
                pauseIcon.setVisibility(View.VISIBLE);
                speedometerFragment2.getViewModel().getSpeedStatus().postValue("pause_speed");
                final View rootView3 = speedometerFragment2.mView;
                if (rootView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                    throw null;
                }
                final Context context2 = rootView3.getContext();
                final Intent setAction2 = new Intent(context2, SpeedometerService.class);
                setAction2.setAction("pause_speedometer_service");
                final View rootView4 = speedometerFragment2.mView;
                if (rootView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                    throw null;
                }
                // The service is reached through the view's context, so mView must still be set at
                // this point as well.
                rootView4.getContext().startService(setAction2);
                return;
            }
            case 5: {
                // Cycles pageState through 1..3 and hands it to the map.
                final SpeedometerFragment speedometerFragment3 = (SpeedometerFragment)target;
                // Example: pageState 2 becomes 3 and is kept, 3 becomes 4, which exceeds 3 and
                // resets to 1, and an initial 0 becomes 1.
                speedometerFragment3.pageState = speedometerFragment3.pageState + 1;
                if (speedometerFragment3.pageState > 3) {
                    speedometerFragment3.pageState = 1;
                }
                final MapController mapController = speedometerFragment3.mapController;
                // Without a map controller, pageState still advances, but no map type is applied.
                if (mapController != null) {
                    final int pageState = speedometerFragment3.pageState;
                    try {
                        mapController.setMapType(pageState);
                    } catch (RemoteException e) {
                        // RemoteException is checked and onClick cannot declare it, so it is
                        // wrapped in a RuntimeException and leaves the click handler.
                        throw new RuntimeException(e);
                    }
                }
                return;
            }
            default: {
                final StartLikeProActivity startLikeProActivity = (StartLikeProActivity)target;
                Intrinsics.checkNotNullParameter(startLikeProActivity, "this$0");
                startLikeProActivity.o();
                return;
            }
        }
    }
}
