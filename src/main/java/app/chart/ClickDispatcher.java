/*
 * Turns a click into one of four actions chosen by actionId, casting target to the screen that
 * action needs. Id 0 brings the speedometer screen forward from the dashboard. Id 1 builds a
 * non-cancelable step-editing dialog whose date, minus, cancel and confirm controls share one
 * Ref.IntRef with a background coroutine. Id 2 opens the settings screen with an extras bundle.
 * Any other id resumes GPS speed tracking on a GpsFragment if GPS is on in high-accuracy mode, and
 * otherwise asks the user to enable location. Throwables leave onClick unchanged.
 */
package app.chart;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.services.SpeedometerService;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.DashboardActivity;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerActivity;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SettingActivityNew;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerActivity;
import com.zipoapps.premiumhelper.ui.settings.PHSettingsActivity;
import app.dialog.DialogActionListener;
import app.steps.ui.GpsFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import prefs.AppPreferences;
import util.DialogHelper;
import utils.ChartUtils;

/**
 * Each instance is bound to one target and one actionId when it is built, so a listener such as
 * new ClickDispatcher(dashboardActivity, 0) takes the dashboard branch on every click.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 are handled explicitly, and every other value,
     * including negatives, falls through to the GPS resume branch.
     */
    public final int actionId;
    /**
     * Must be the type that the chosen branch casts to, otherwise the click fails with
     * ClassCastException.
     */
    public final Object target;

    public ClickDispatcher(final Object target, final int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        try {
            // i starts as 1 and does double duty: it is the constant compared against actionId
            // here, later the high-accuracy flag in the GPS branch, and the second argument of the
            // dialog's cancel listener in the pedometer branch.
            int i = 1;
            if (actionId != 0) {
                if (actionId != i) {
                    if (actionId != 2) {
                        final GpsFragment gpsFragment = (GpsFragment)target;
                        final LocationManager locationManager = gpsFragment.locationManager;
                        Boolean value;
                        if (locationManager != null) {
                            value = locationManager.isProviderEnabled("gps");
                        }
                        else {
                            // With no LocationManager, value stays null, which compares unequal to
                            // Boolean.TRUE and so routes to the enable-location prompt.
                            value = null;
                        }
                        final View rootView = gpsFragment.mView;
                        // An unassigned mView makes the click throw
                        // UninitializedPropertyAccessException, and the throw null after it is
                        // never reached.
                        if (rootView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mView");
                            throw null;
                        }
                        final Context context = rootView.getContext();
                        ContentResolver contentResolver;
                        if (context != null) {
                            contentResolver = context.getContentResolver();
                        }
                        else {
                            contentResolver = null;
                        }
                        // Reading LOCATION_MODE can throw the checked
                        // Settings.SettingNotFoundException, which is why onClick catches
                        // Throwable and passes it to rethrow.
                        if (Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE)
                                != Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
                            // Example: with the GPS provider on but the mode set to battery
                            // saving, i becomes 0, the check below fails, and the prompt is shown
                            // instead of resuming.
                            i = 0;
                        }
                        // Both conditions must hold. With the provider on and the mode at high
                        // accuracy, i stays 1 and tracking resumes.
                        if (Intrinsics.areEqual(value, Boolean.TRUE) && i != 0) {
                            ImageView pauseIcon = gpsFragment.ivPause;
                            if (pauseIcon == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ivPause");
                                throw null;
                            }
                            // Makes pause visible and hides resume, the reverse of the pause
                            // handlers in PedometerClickListener and ServiceActionListener.
                            pauseIcon.setVisibility(View.VISIBLE);
                            pauseIcon = gpsFragment.ivResume;
                            if (pauseIcon == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("ivResume");
                                throw null;
                            }
                            pauseIcon.setVisibility(View.GONE);
                            // postValue can be called from any thread, and observers receive
                            // "resume_speed" later on the main thread.
                            gpsFragment.getViewModel().getSpeedStatus().postValue("resume_speed");
                            final View rootView2 = gpsFragment.mView;
                            if (rootView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mView");
                                throw null;
                            }
                            final Context context2 = rootView2.getContext();
                            final Intent setAction = new Intent(context2, SpeedometerService.class);
                            // The action string tells SpeedometerService which command this start
                            // request carries, and it pairs with the "pause_speedometer_service"
                            // action sent by the pause handlers.
                            setAction.setAction("resume_speedometer_service");
                            final View rootView3 = gpsFragment.mView;
                            if (rootView3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mView");
                                throw null;
                            }
                            rootView3.getContext().startService(setAction);
                        }
                        else {
                            final View rootView4 = gpsFragment.mView;
                            if (rootView4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mView");
                                throw null;
                            }
                            final Context context3 = rootView4.getContext();
                            // Without a context there is nothing to show the prompt on, so the
                            // click does nothing.
                            if (context3 != null) {
                                DialogHelper.showEnableLocationPrompt(context3);
                            }
                        }
                    }
                    else {
                        final SettingActivityNew obj2 = (SettingActivityNew)target;
                        // Both strings come from resources and become the first two constructor
                        // arguments below; the null checks only enforce the Kotlin non-null
                        // contract.
                        final String string = obj2.getString(2131886587);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        final String string2 = obj2.getString(2131886588);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        AppPreferences.Companion.getInstance();
                        final g7.a_2 config = new g7.a_2(string, string2, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, true, null);
                        final Intent setClass = new Intent(obj2, PHSettingsActivity.class);
                        // The bundle from config.a() becomes the intent's extras before the
                        // settings screen starts.
                        setClass.putExtras(config.a());
                        obj2.startActivity(setClass);
                    }
                }
                else {
                    final PedometerActivity pedometerActivity = (PedometerActivity)target;
                    // The second builder argument is a theme resource. Because
                    // setCancelable(false) is set below, the dialog closes only through its own
                    // controls, not through back or an outside tap.
                    final AlertDialog.Builder builder = new AlertDialog.Builder(pedometerActivity, 2131951935);
                    final View inflate = pedometerActivity.getLayoutInflater().inflate(2131558487, null);
                    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                    builder.setView(inflate);
                    builder.setCancelable(false);
                    // stepsRef is shared by the coroutine and the confirm listener, so both see the
                    // same instance.
                    final Ref.IntRef stepsRef = new Ref.IntRef();
                    // Each lookup is checked non-null, so a layout missing an expected id fails at
                    // once, before any listener is attached.
                    final View layoutView = inflate.findViewById(2131362477);
                    Intrinsics.checkNotNullExpressionValue(layoutView, "findViewById(...)");
                    final RelativeLayout dateLayout = (RelativeLayout)layoutView;
                    final View findViewById = inflate.findViewById(2131363066);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                    final EditText editText = (EditText)findViewById;
                    final View viewById = inflate.findViewById(2131362996);
                    Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
                    final TextView textView = (TextView)viewById;
                    final View viewById2 = inflate.findViewById(2131362993);
                    Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
                    final TextView textView2 = (TextView)viewById2;
                    final View viewById3 = inflate.findViewById(2131363037);
                    Intrinsics.checkNotNullExpressionValue(viewById3, "findViewById(...)");
                    final TextView textView3 = (TextView)viewById3;
                    // The date label and pendingState are both formatted from the current time
                    // with the same pattern key, so the dialog opens on today's date.
                    textView.setText(ChartUtils.localizeDate(pedometerActivity, ChartUtils.formatDate(System.currentTimeMillis(), "date_locale")));
                    pedometerActivity.pendingState = ChartUtils.formatDate(System.currentTimeMillis(), "date_locale");
                    // The coroutine runs on the IO dispatcher in a fresh scope that is not tied to
                    // the activity, and it receives the shared stepsRef and the edit field that
                    // the confirm listener reads later.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EditStepsCoroutine(stepsRef, pedometerActivity, editText));
                    editText.addTextChangedListener(new DateTextWatcher(editText));
                    inflate.findViewById(R.id.iv_minus).setOnClickListener(new PedometerClickListener2(editText, -1));
                    // The dialog is created after its view is configured but before the cancel and
                    // confirm listeners, because both of those listeners need the dialog instance.
                    final AlertDialog dialog = builder.create();
                    // i is still 1 here, since only the GPS branch changes it.
                    textView2.setOnClickListener(new DialogActionListener(dialog, i));
                    // Tapping the date row hands the activity and the date label to
                    // DateDialogClickListener, with 0 as its third argument.
                    dateLayout.setOnClickListener(new DateDialogClickListener(pedometerActivity, textView, 0));
                    // Confirm gets the same edit field, stepsRef and dialog used above, so it sees
                    // whatever the coroutine stored.
                    textView3.setOnClickListener(new DateConfirmClickListener(pedometerActivity, editText, stepsRef, dialog));
                    dialog.show();
                }
            }
            else {
                final DashboardActivity dashboardActivity = (DashboardActivity)target;
                Intrinsics.checkNotNullParameter(dashboardActivity, "<this>");
                // CLEAR_TOP with SINGLE_TOP reuses an existing speedometer activity in the task
                // and closes the screens above it, instead of stacking a new copy.
                dashboardActivity.startActivity(new Intent(dashboardActivity, SpeedometerActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        }
        catch (Throwable thrown) {
            // rethrow never returns, so this throw only ends the catch block for Java's flow
            // rules.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions such as Settings.SettingNotFoundException unchanged.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // T is erased at runtime, so the cast cannot fail, and the original throwable, checked or
        // not, propagates without being declared or wrapped.
        throw (T) thrown;
    }
}
