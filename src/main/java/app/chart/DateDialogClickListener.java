/*
 * Handles clicks for several screens, and the int type picks the branch. Type 0 builds a
 * year/month/day picker dialog for PedometerActivity and fills it from the last saved selection or
 * from today. It then wires DayRangeChangeListener, YearChangeListener, DialogActionListener and
 * DateSetClickListener so the pickers keep valid ranges and the chosen date is written back to the
 * activity. Type 1 zeroes the GPS readouts and requests location permissions. Type 2 sets and
 * stores the "car" vehicle type. Any other type re-hides the system bars and dismisses a dialog.
 * Owner and callback are cast per branch, so a mismatched pair throws ClassCastException.
 */
package app.chart;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import app.databinding.SpeedometerBinding;
import app.steps.ui.GpsFragment;
import app.steps.ui.LocationCheckCallback;
import app.steps.ui.SpeedometerFragment2;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateDialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    /**
     * Its real type depends on type: a TextView for the date label in case 0, a View in cases 1
     * and 2, and an AlertDialog otherwise.
     */
    public final KeyEvent.Callback callback;

    public DateDialogClickListener(Object currentInstance, KeyEvent.Callback callback, int type) {
        this.type = type;
        this.owner = currentInstance;
        this.callback = callback;
    }

    @Override
    public final void onClick(View clickedView) {
        int selectedType = this.type;
        KeyEvent.Callback tv = this.callback;
        Object obj = this.owner;
        switch (selectedType) {
            case 0: {
                PedometerActivity activity = (PedometerActivity) obj;
                // Each date format below uses the current configuration locale, so text built from
                // the pickers and from today's date is formatted the same way.
                Locale currentLocale = activity.getResources().getConfiguration().locale;
                Intrinsics.checkNotNullParameter(currentLocale, "<set-?>");
                activity.locale = currentLocale;
                Locale tempLocale = activity.locale;
                // Kotlin lateinit guard: the Intrinsics call throws by itself, so the following
                // throw null is never reached.
                if (tempLocale == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locale");
                    throw null;
                }
                activity.dayFormat = new SimpleDateFormat("dd", tempLocale);
                Locale tempLocale2 = activity.locale;
                if (tempLocale2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locale");
                    throw null;
                }
                activity.monthFormat = new SimpleDateFormat("MM", tempLocale2);
                Locale tempLocale3 = activity.locale;
                if (tempLocale3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locale");
                    throw null;
                }
                activity.yearFormat = new SimpleDateFormat("yyyy", tempLocale3);
                AlertDialog.Builder builder2 = new AlertDialog.Builder(activity, 0x7F13013F);
                View view = activity.getLayoutInflater().inflate(0x7F0D0062, null);
                Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
                builder2.setView(view);
                // The dialog cannot be cancelled, so only the Ok and Cancel texts wired below
                // close it.
                builder2.setCancelable(false);
                AlertDialog alertDialog = builder2.create();
                View view2 = view.findViewById(0x7F0A0376);
                Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
                NumberPicker npYear = (NumberPicker) view2;
                View view3 = view.findViewById(0x7F0A0377);
                Intrinsics.checkNotNullExpressionValue(view3, "findViewById(...)");
                NumberPicker npMonth = (NumberPicker) view3;
                View view4 = view.findViewById(0x7F0A0378);
                Intrinsics.checkNotNullExpressionValue(view4, "findViewById(...)");
                NumberPicker npDay = (NumberPicker) view4;
                View view5 = view.findViewById(0x7F0A04BE);
                Intrinsics.checkNotNullExpressionValue(view5, "findViewById(...)");
                TextView textViewDiss = (TextView) view5;
                View view6 = view.findViewById(0x7F0A04DD);
                Intrinsics.checkNotNullExpressionValue(view6, "findViewById(...)");
                TextView txtOk = (TextView) view6;
                View view7 = view.findViewById(0x7F0A04B1);
                Intrinsics.checkNotNullExpressionValue(view7, "findViewById(...)");
                TextView txtCancel = (TextView) view7;
                View view8 = view.findViewById(0x7F0A04C4);
                Intrinsics.checkNotNullExpressionValue(view8, "findViewById(...)");
                TextView textViewTitle = (TextView) view8;
                View view9 = view.findViewById(0x7F0A04B9);
                Intrinsics.checkNotNullExpressionValue(view9, "findViewById(...)");
                TextView textViewDef = (TextView) view9;
                // INVISIBLE hides the text but keeps its layout space; GONE on the definition text
                // also removes its space.
                textViewDiss.setVisibility(View.INVISIBLE);
                textViewTitle.setText(activity.getString(0x7F1200DA));
                textViewDef.setVisibility(View.GONE);
                Calendar maxDate = Calendar.getInstance();
                // Field 1 is Calendar.YEAR. If the current year is Y, the year picker spans Y-2 to
                // Y; the add of 0 on endDate leaves it at the current year.
                maxDate.add(1, -2);
                npYear.setMinValue(maxDate.get(1));
                Calendar endDate = Calendar.getInstance();
                endDate.add(1, 0);
                npYear.setMaxValue(endDate.get(1));

                // Holds the month picker's upper bound. YearChangeListener gets this same box and
                // rewrites it whenever the year changes.
                Ref.IntRef selectedDate = new Ref.IntRef();
                selectedDate.element = 1;

                // A month of 0 can't come from the month picker, whose minimum is 1, so a non-zero
                // selectedMonth means DateSetClickListener stored a date earlier and the pickers
                // restore it.
                if (activity.selectedMonth != 0) {
                    npYear.setValue(activity.selectedYear);
                    // The order matters: year first, then the month range taken from that year,
                    // then the day range from both. Otherwise a saved day such as 31 would be
                    // checked against a stale maximum.
                    selectedDate.element = Integer.parseInt(PedometerActivity.getMonthLabel(npYear.getValue()));

                    npMonth.setMinValue(1);
                    npMonth.setMaxValue(selectedDate.element);
                    npMonth.setValue(activity.selectedMonth);

                    npDay.setMinValue(1);
                    npDay.setMaxValue(activity.getDaysInMonth(npYear.getValue(), npMonth.getValue()));
                    npDay.setValue(activity.selectedDay);
                } else {
                    DateFormat dateFormat = activity.yearFormat;
                    if (dateFormat == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("yearFormat");
                        throw null;
                    }
                    // With no saved date, today's year, month and day are formatted with yyyy, MM
                    // and dd and parsed back to ints to set the pickers.
                    String currentYear = dateFormat.format(new Date(System.currentTimeMillis()));
                    Intrinsics.checkNotNullExpressionValue(currentYear, "format(...)");
                    npYear.setValue(Integer.parseInt(currentYear));

                    selectedDate.element = Integer.parseInt(PedometerActivity.getMonthLabel(npYear.getValue()));

                    npMonth.setMinValue(1);
                    npMonth.setMaxValue(selectedDate.element);
                    DateFormat dateFormat2 = activity.monthFormat;
                    if (dateFormat2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("monthFormat");
                        throw null;
                    }
                    String currentMonth = dateFormat2.format(new Date(System.currentTimeMillis()));
                    Intrinsics.checkNotNullExpressionValue(currentMonth, "format(...)");
                    npMonth.setValue(Integer.parseInt(currentMonth));

                    npDay.setMinValue(1);
                    npDay.setMaxValue(activity.getDaysInMonth(npYear.getValue(), npMonth.getValue()));
                    DateFormat dateFormat3 = activity.dayFormat;
                    if (dateFormat3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dayFormat");
                        throw null;
                    }
                    String currentDay = dateFormat3.format(new Date(System.currentTimeMillis()));
                    Intrinsics.checkNotNullExpressionValue(currentDay, "format(...)");
                    npDay.setValue(Integer.parseInt(currentDay));
                }

                // Changing the month recomputes only the day range; changing the year recomputes
                // both the month and day ranges.
                npMonth.setOnValueChangedListener(new DayRangeChangeListener(npDay, activity, npYear, npMonth));
                npYear.setOnValueChangedListener(new YearChangeListener(selectedDate, activity, npYear, npMonth, npDay));
                // Cancel uses DialogActionListener type 0, which clears the activity's
                // pendingState to an empty string and dismisses the dialog.
                txtCancel.setOnClickListener(new DialogActionListener(activity, alertDialog, 0));
                TextView finalTv = (TextView) tv;
                // Ok passes the three pickers and the TextView label, so the chosen date is shown
                // and stored on the activity.
                txtOk.setOnClickListener(new DateSetClickListener(npDay, npMonth, npYear, finalTv, activity, alertDialog));
                alertDialog.show();
                break;
            }
            case 1: {
                GpsFragment gpsFragment = (GpsFragment) obj;
                SpeedometerBinding binding3 = gpsFragment.binding;
                // checkNotNull throws if the fragment's view binding has already been released.
                Intrinsics.checkNotNull(binding3);
                TextView textView = binding3.tvSpeed;
                // The speed and distance texts are reset to zero before refreshUi and before the
                // permission request, so old readings are not shown while permission is pending.
                textView.setText("0");
                SpeedometerBinding binding4 = gpsFragment.binding;
                Intrinsics.checkNotNull(binding4);
                TextView textView2 = binding4.tvDistance;
                textView2.setText("0.0");
                gpsFragment.refreshUi();
                PermissionBuilder permission = PermissionX.init(gpsFragment).permissions("android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION");
                // When permissions are denied in a way that can still be explained, a reason
                // dialog is shown with the permit_all text and OK and Cancel buttons.
                permission.onExplainRequestReason((scope, denied) -> scope.showRequestReasonDialog(denied, gpsFragment.getString(R.string.permit_all), "OK", "Cancel"));
                View anchor = (View) tv;
                // The result of the request goes to LocationCheckCallback together with the
                // clicked view.
                permission.request(new LocationCheckCallback(gpsFragment, anchor));
                break;
            }
            case 2: {
                SpeedometerFragment2 speedometerFragment = (SpeedometerFragment2) obj;
                // The field and the default SharedPreferences are both set to "car", so the
                // in-memory choice and the stored one agree; apply writes to disk asynchronously.
                speedometerFragment.vehicleType = "car";
                // The preferences come from the clicked view's context, not from the fragment.
                Context ctx = ((View) tv).getContext();
                Intrinsics.checkNotNullExpressionValue(ctx, "getContext(...)");
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
                Intrinsics.checkNotNullExpressionValue(prefs, "getDefaultSharedPreferences(...)");
                prefs.edit().putString("vehicle_type_key", "car").apply();
                speedometerFragment.refreshUi();
                break;
            }
            default: {
                ((BaseActivity) obj).getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                // The immersive flags are set again before the dialog is dismissed, so the
                // navigation bar stays hidden after it closes.
                AlertDialog alert = (AlertDialog) tv;
                alert.dismiss();
                break;
            }
        }
    }
}
