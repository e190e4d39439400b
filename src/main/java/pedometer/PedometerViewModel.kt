/*
 * Hands each call straight to the injected StatsRepository and adds no caching or threading of its
 * own. It covers a day's step count, the LiveData list of day records the chart observes, and
 * saving a count for a day.
 */
package pedometer

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.speedometer.data.DayRecord
import app.speedometer.data.StatsRepository
import common.DayKey

/** The pedometer screen's access to the daily records. */
class PedometerViewModel(private val repository: StatsRepository) : ViewModel() {
    fun getStepsForDay(day: DayKey): Int = repository.getStepsForDay(day)

    fun getStepsLiveData(): LiveData<List<DayRecord>> = repository.getStepsLiveData()

    fun saveSteps(day: DayKey, steps: Int) = repository.saveSteps(day, steps)
}
