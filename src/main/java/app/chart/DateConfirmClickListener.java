package app.chart;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Ref;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerActivity;

import Q6.h_2;
import R7.D_2;
import W7.r_2;

/**
 * On click, passes the activity, the input field, the shared IntRef and the dialog to B_2. None of
 * them are used directly here.
 */
public final class DateConfirmClickListener implements View.OnClickListener {
    public final PedometerActivity activity;
    public final EditText dateInput;
    public final Ref.IntRef selectedDate;
    public final AlertDialog dialog;

    public DateConfirmClickListener(PedometerActivity activity, EditText dateInput, Ref.IntRef selectedDate, AlertDialog dialog) {
        this.activity = activity;
        this.dateInput = dateInput;
        this.selectedDate = selectedDate;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        h_2.o(D_2.a(r_2.a), null, new B_2(activity, dateInput, selectedDate, dialog, null), 3);
    }
}
