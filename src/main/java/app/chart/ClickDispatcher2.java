/*
 * Runs one of several click actions, chosen by the kind fixed at construction, against a target
 * object whose runtime type must match that kind. Kinds 0 and 1 act on activities (leave the
 * pedometer screen, open settings). Kinds 2 and 3 check that GPS is on and location mode is high
 * accuracy, then show a confirm dialog or resume the speed service. Kind 4 asks for the last known
 * location, and any other kind dismisses a dialog. Every branch runs inside one try block whose
 * catch passes the throwable to sneakyThrow, so checked exceptions leave onClick without being
 * declared.
 */
package app.chart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.services.SpeedometerService;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerActivity;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SettingActivityNew;

import app.steps.ui.GpsFragment;
import app.steps.ui.LastLocationHelper;
import app.steps.ui.LastLocationSuccessListener;
import app.steps.ui.SpeedometerFragment;
import app.steps.ui.SpeedometerFragment2;
import callbacks.ActivityLifecycleHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import navigation.SettingsNavigator;
import prefs.ActivityCallbacks;
import prefs.AppPreferences;
import util.DialogHelper;

// Click listener shared by several screens; kind selects the action run for target.
public final class ClickDispatcher2 implements View.OnClickListener {

   /**
    * Object the action runs on; it is cast to the type the kind expects, so a mismatched pair
    * fails with ClassCastException only when clicked.
    */
   public final Object target;

   /**
    * Selects the branch in onClick; values 0 to 4 have their own branch and every other value
    * falls to the dialog-dismiss default.
    */
   public final int kind;

   public ClickDispatcher2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      try {
         Object obj = this.target;
         switch (this.kind) {
            case 0: {
               // Cast to PedometerActivity then held as a plain Activity; the null check throws if
               // target was null.
               Activity activity = (PedometerActivity) obj;
               Intrinsics.checkNotNullParameter(activity, "appCompatActivity");
               AppPreferences preferences = AppPreferences.Companion.getInstance();
               // Preferences are prepared and wrapped in ActivityCallbacks before the handler is
               // registered, so the handler receives them already set up.
               preferences.prepareForExit();
               ActivityCallbacks callbacks = new ActivityCallbacks(preferences);
               String activityName = Reflection.getOrCreateKotlinClass(PedometerActivity.class).getSimpleName();
               // The handler goes on the Application rather than the activity and is registered
               // before finish(), so it is listening when the finishing activity's lifecycle
               // events arrive; it is also given the activity's simple class name.
               activity.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(activity, activityName, callbacks));
               activity.finish();
               return;
            }
            case 1: {
               SettingActivityNew settingActivity = (SettingActivityNew) obj;
               Intrinsics.checkNotNullParameter(settingActivity, "activity");
               AppPreferences.Companion.getInstance();
               SettingsNavigator.Companion.open(settingActivity, "settings", -1);
               return;
            }
            case 2: {
               GpsFragment gpsFragment = (GpsFragment) obj;
               LocationManager locationManager = gpsFragment.locationManager;
               // Null when the fragment has no LocationManager; areEqual(null, TRUE) below is then
               // false, so the user gets the enable-location prompt instead of the dialog.
               Boolean gpsEnabled = locationManager != null ? Boolean.valueOf(locationManager.isProviderEnabled("gps")) : null;
               View mView = gpsFragment.mView;
               // mView must be set by now; if it is not, the Kotlin helper throws and the throw
               // null after it is never reached.
               if (mView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mView");
                  throw null;
               }
               Context context = mView.getContext();
               // location mode 3 is the high accuracy mode
               boolean highAccuracy = Settings.Secure.getInt(context != null ? context.getContentResolver() : null,
                       Settings.Secure.LOCATION_MODE) == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
               // Both tests must pass: GPS on while the device is in battery-saving mode still
               // takes the else branch and shows the prompt.
               if (Intrinsics.areEqual(gpsEnabled, Boolean.TRUE) && highAccuracy) {
                  View mView2 = gpsFragment.mView;
                  if (mView2 == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("mView");
                     throw null;
                  }
                  Context dialogContext = mView2.getContext();
                  if (dialogContext != null) {
                     // The listener carries the fragment and kind 1, so the dialog's actions apply
                     // to this fragment; a null context skips the dialog without any message.
                     DialogHelper.createConfirmDialog(dialogContext, new DialogActionListener(gpsFragment, 1)).show();
                  }
               } else {
                  View mView2 = gpsFragment.mView;
                  if (mView2 == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("mView");
                     throw null;
                  }
                  Context promptContext = mView2.getContext();
                  if (promptContext != null) {
                     DialogHelper.showEnableLocationPrompt(promptContext);
                  }
               }
               return;
            }
            case 3: {
               SpeedometerFragment2 speedometerFragment = (SpeedometerFragment2) obj;
               LocationManager locationManager = speedometerFragment.locationManager;
               Boolean gpsEnabled = locationManager != null ? Boolean.valueOf(locationManager.isProviderEnabled("gps")) : null;
               View mView = speedometerFragment.mView;
               if (mView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mView");
                  throw null;
               }
               Context context = mView.getContext();
               // location mode 3 is the high accuracy mode
               boolean highAccuracy = Settings.Secure.getInt(context != null ? context.getContentResolver() : null,
                       Settings.Secure.LOCATION_MODE) == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
               // Same two-part test as kind 2; only when it passes does the speedometer resume.
               if (Intrinsics.areEqual(gpsEnabled, Boolean.TRUE) && highAccuracy) {
                  ImageView ivPause = speedometerFragment.ivPause;
                  if (ivPause == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("ivPause");
                     throw null;
                  }
                  // Controls are swapped first: pause becomes visible and resume is hidden,
                  // matching the running state.
                  ivPause.setVisibility(View.VISIBLE);
                  ImageView ivResume = speedometerFragment.ivResume;
                  if (ivResume == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("ivResume");
                     throw null;
                  }
                  ivResume.setVisibility(View.GONE);
                  // The status is set on the view model before the service is asked to resume.
                  speedometerFragment.getViewModel().getSpeedStatus().setValue("resume_speed");
                  View mView2 = speedometerFragment.mView;
                  if (mView2 == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("mView");
                     throw null;
                  }
                  Context serviceContext = mView2.getContext();
                  Intent intent = new Intent(serviceContext, SpeedometerService.class);
                  // The action string is the only instruction the service gets; the intent carries
                  // no extras.
                  intent.setAction("resume_speedometer_service");
                  View mView3 = speedometerFragment.mView;
                  if (mView3 == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("mView");
                     throw null;
                  }
                  mView3.getContext().startService(intent);
               } else {
                  View mView2 = speedometerFragment.mView;
                  if (mView2 == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("mView");
                     throw null;
                  }
                  Context promptContext = mView2.getContext();
                  if (promptContext != null) {
                     DialogHelper.showEnableLocationPrompt(promptContext);
                  }
               }
               return;
            }
            case 4: {
               SpeedometerFragment speedometerFragment = (SpeedometerFragment) obj;
               Task task = null;
               Context context = speedometerFragment.getContext();
               // 0 is PackageManager.PERMISSION_GRANTED; either fine or coarse permission is
               // enough, and a detached fragment with a null context does nothing.
               if (context != null && (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
                       || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0)) {
                  FusedLocationProviderClient locationClient = speedometerFragment.locationClient;
                  if (locationClient != null) {
                     // last known location request
                     task = locationClient.getLastLocation();
                  }
                  // task stays null when there is no location client, so no listener is attached.
                  if (task != null) {
                     LastLocationHelper lastLocationHelper = new LastLocationHelper(speedometerFragment);
                     // The helper, wrapped in a success listener of kind 0, receives the result;
                     // getLastLocation can succeed with a null location, which the listener then
                     // gets as well.
                     task.addOnSuccessListener(new LastLocationSuccessListener(lastLocationHelper, 0));
                  }
               }
               return;
            }
            // Any other kind, including negative values, treats target as an AlertDialog and
            // closes it.
            default:
               ((AlertDialog) obj).dismiss();
               return;
         }
      } catch (Throwable throwable) {
         // sneakyThrow never returns normally; the throw keyword only tells the compiler that this
         // path ends here.
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows checked exceptions (such as a missing location setting) unchanged.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // This works because T is inferred as RuntimeException at the call site, while the erased
      // cast does nothing at runtime.
      throw (T) thrown;
   }
}
