package app.chart

import android.widget.EditText
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerActivity
import common.DayKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class EditStepsCoroutine(
    private val stepsRef: Ref.IntRef,
    private val activity: PedometerActivity,
    private val editText: EditText
) : suspend (CoroutineScope) -> Unit {
    // Loads the stored step count and shows it in the edit field on the main thread
    override suspend fun invoke(scope: CoroutineScope) {
        // The count goes into the shared ref so the caller can read it after run returns.
        stepsRef.element = activity.getViewModel().getStepsForDay(DayKey.current())
        // The view is only updated on the main thread.
        withContext(Dispatchers.Main) { editText.setText(stepsRef.element.toString()) }
    }
}
