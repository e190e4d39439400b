package app.chart;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Ref;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new B_2(activity, dateInput, selectedDate, dialog));
    }
}
