/*
 * Handles three clicks on an activity chosen by actionId. One passes the owner to
 * SettingsLauncher.open. One jumps a speedometer screen to its first page and highlights only the
 * matching tab. One exits a report screen by registering an application-wide lifecycle handler and
 * then finishing the activity. The exit handler holds the activity, the report activity's simple
 * class name and a callback built over the shared preferences instance, so any follow-up work
 * happens through lifecycle events after this listener returns.
 */
package app.chart;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerActivity;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerReportActivity;
import callbacks.ActivityLifecycleHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import prefs.ActivityCallbacks;
import prefs.AppPreferences;
import util.SettingsLauncher;

/**
 * owner is used according to actionId. 0 expects DashboardActivity, 1 expects SpeedometerActivity,
 * and any other value expects SpeedometerReportActivity.
 */
public final class NavTabClickListener implements View.OnClickListener {
    /**
     * 0 and 1 pick explicit branches, and every other value takes the exit branch.
     */
    public final int actionId;
    /**
     * Its runtime class must match the branch, or the cast in case 1 throws ClassCastException.
     */
    public final BaseActivity owner;

    public NavTabClickListener(final BaseActivity o, final int actionId) {
        this.actionId = actionId;
        this.owner = o;
    }

    @Override
    public final void onClick(final View view) {
        switch (actionId) {
            case 0: {
                SettingsLauncher.open(owner);
                return;
            }
            case 1: {
                final SpeedometerActivity speedometerActivity = (SpeedometerActivity)owner;
                final ViewPager2 smartViewPager = speedometerActivity.smartViewPager;
                if (smartViewPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("smartViewPager");
                    throw null;
                }
                // Passing false jumps straight to page 0 without the smooth-scroll animation.
                smartViewPager.setCurrentItem(0, false);
                final ImageView ivNavAnalog = speedometerActivity.ivNavAnalog;
                if (ivNavAnalog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivNavAnalog");
                    throw null;
                }
                // From here, the analog tab is marked selected with the selected typeface, while
                // the digital and map tabs are unselected with the unselected typeface. The analog
                // tab is left as the only highlighted one of the three.
                ivNavAnalog.setSelected(true);
                final TextView tvNavAnalog = speedometerActivity.tvNavAnalog;
                // Each view field is re-read and checked on every access. One that was never
                // assigned throws UninitializedPropertyAccessException at that point, after the
                // page and any earlier views have already changed.
                if (tvNavAnalog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvNavAnalog");
                    throw null;
                }
                tvNavAnalog.setSelected(true);
                final TextView tvNavAnalog2 = speedometerActivity.tvNavAnalog;
                if (tvNavAnalog2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvNavAnalog");
                    throw null;
                }
                tvNavAnalog2.setTypeface(speedometerActivity.selectedTypeface);
                final TextView tvNavDigital = speedometerActivity.tvNavDigital;
                if (tvNavDigital == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvNavDigital");
                    throw null;
                }
                tvNavDigital.setTypeface(speedometerActivity.unselectedTypeface);
                final TextView tvNavMap = speedometerActivity.tvNavMap;
                if (tvNavMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvNavMap");
                    throw null;
                }
                tvNavMap.setTypeface(speedometerActivity.unselectedTypeface);
                final ImageView ivNavDigital = speedometerActivity.ivNavDigital;
                if (ivNavDigital == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivNavDigital");
                    throw null;
                }
                ivNavDigital.setSelected(false);
                final ImageView ivNavMap = speedometerActivity.ivNavMap;
                if (ivNavMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivNavMap");
                    throw null;
                }
                ivNavMap.setSelected(false);
                final TextView tvNavDigital2 = speedometerActivity.tvNavDigital;
                if (tvNavDigital2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvNavDigital");
                    throw null;
                }
                tvNavDigital2.setSelected(false);
                final TextView tvNavMap2 = speedometerActivity.tvNavMap;
                if (tvNavMap2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvNavMap");
                    throw null;
                }
                tvNavMap2.setSelected(false);
                return;
            }
            default: {
                final Activity activity = owner;
                // A null owner throws here, before any preference or lifecycle work starts.
                Intrinsics.checkNotNullParameter(activity, "appCompatActivity");
                final AppPreferences instance = AppPreferences.Companion.getInstance();
                // prepareForExit() runs on the shared instance before the callback is built from it.
                instance.prepareForExit();
                final ActivityCallbacks callback = new ActivityCallbacks(instance);
                // The handler receives the simple name of SpeedometerReportActivity, not of
                // owner's runtime class.
                final String activityName = Reflection.getOrCreateKotlinClass(SpeedometerReportActivity.class).getSimpleName();
                // Registering on the Application lets the handler outlive this activity. Doing it
                // before finish() means it is in place when finishing drives the activity through
                // its pause, stop and destroy callbacks.
                activity.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(activity, activityName, callback));
                // finish() only requests the close; the activity goes away after onClick returns.
                activity.finish();
                return;
            }
        }
    }
}
