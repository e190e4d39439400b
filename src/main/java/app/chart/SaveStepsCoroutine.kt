/*
 * Runs as the body of a coroutine launched from the step-entry dialog. It parses the typed steps,
 * resolves the chosen day, stores the count through the view model, then dismisses the dialog on
 * the main dispatcher.
 */
package app.chart

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerActivity
import common.DayKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Saves the typed step count for the day picked in the step-entry dialog (pendingState, "d-M-yyyy";
 * today when none is picked), then closes the dialog on the main thread.
 */
class SaveStepsCoroutine(
    private val activity: PedometerActivity,
    private val stepsInput: EditText,
    private val stepsRef: Ref.IntRef,
    private val dialog: AlertDialog
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Blank, non-numeric or out-of-range text saves 0. The value also lands in stepsRef, where
        // the caller can read it.
        stepsRef.element = stepsInput.text.toString().toIntOrNull() ?: 0
        val picked = activity.pendingState?.takeIf { it.isNotEmpty() }
            ?.let { SimpleDateFormat("d-M-yyyy", Locale.ENGLISH).parse(it) }
        val day = if (picked != null) DayKey.of(picked.time) else DayKey.current()
        activity.getViewModel().saveSteps(day, stepsRef.element)
        // The dialog has to be closed on the main thread, whatever dispatcher the save ran on.
        withContext(Dispatchers.Main) { dialog.dismiss() }
    }
}
