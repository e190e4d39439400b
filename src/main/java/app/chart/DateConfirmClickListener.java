/*
 * Starts background work when the step-entry dialog's confirm button is clicked, so the click
 * handler itself never blocks the UI thread. The four constructor values are held only so that
 * each click can give them to a fresh SaveStepsCoroutine.
 */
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
 * On click, passes the activity, the input field, the shared IntRef and the dialog to SaveStepsCoroutine. None of
 * them are used directly here.
 */
public final class DateConfirmClickListener implements View.OnClickListener {
    public final PedometerActivity activity;
    public final EditText stepsInput;
    /**
     * One mutable int box; the same instance reaches every coroutine this listener starts.
     */
    public final Ref.IntRef stepsRef;
    public final AlertDialog dialog;

    public DateConfirmClickListener(PedometerActivity activity, EditText stepsInput, Ref.IntRef stepsRef, AlertDialog dialog) {
        this.activity = activity;
        this.stepsInput = stepsInput;
        this.stepsRef = stepsRef;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Each click builds a new IO-dispatcher scope that is not stored anywhere, so onClick
        // returns at once, the coroutine cannot be cancelled from here, and repeated clicks start
        // one coroutine each.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveStepsCoroutine(activity, stepsInput, stepsRef, dialog));
    }
}
