package app.chart

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerHistoryDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the shown entry, then closes the screen; Room work runs in the caller's context before
 * switching to Main.
 */
internal class HistoryDetailInitCoroutine(
    private val scope: CoroutineScope,
    private val activity: SpeedometerHistoryDetailActivity
) {
    // Deletes the shown entry, then closes the screen on the main thread
    suspend fun execute() {
        // Does nothing when no entity is loaded.
        activity.entityState.value?.let { entity ->
            val parentId = entity.id
            val historyDao = activity.historyDao.value
            // A non-null id deletes by id and shows a toast; otherwise the entity is deleted and the
            // screen closes silently.
            if (parentId != null) {
                historyDao.deleteByIds(listOf(parentId.toLong().toInt()))
                // The toast and finish touch the UI, so they run on the main dispatcher.
                withContext(Dispatchers.Main) {
                    HistoryToastFinishCoroutine(activity).execute()
                }
            } else {
                historyDao.delete(entity)
                withContext(Dispatchers.Main) {
                    HistoryFinishCoroutine(activity).execute()
                }
            }
        }
    }
}
