/*
 * Wraps DayRecordDao and republishes all rows after each write. Every call runs its DAO query
 * synchronously on the calling thread.
 */
package app.speedometer.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import common.DayKey

/**
 * The pedometer's daily records. Every write refreshes stepsLiveData, which the pedometer's chart
 * observes.
 */
class StatsRepository(private val dao: DayRecordDao) {
    /**
     * Updated with postValue, so writes may come from any thread and observers receive the list
     * later on the main thread.
     */
    private val records = MutableLiveData<List<DayRecord>>()

    fun getRecords(): List<DayRecord> = dao.getAll()

    fun getRecordsBetween(from: Long, to: Long): List<DayRecord> = dao.getBetween(from, to)

    /** Day of the oldest record, or now when there is none. */
    fun getFirstRecordTime(): Long = dao.getFirstDate() ?: System.currentTimeMillis()

    /**
     * A day without a row counts as 0 steps.
     */
    fun getStepsForDay(day: DayKey): Int = dao.get(day.start)?.steps ?: 0

    /**
     * Queries and posts at once, so observers get a fresh list even before any write.
     */
    fun getStepsLiveData(): LiveData<List<DayRecord>> {
        records.postValue(dao.getAll())
        return records
    }

    fun save(record: DayRecord) {
        dao.save(record)
        records.postValue(dao.getAll())
    }

    /** Sets one day's step count, keeping the day's other figures. */
    fun saveSteps(day: DayKey, steps: Int) {
        // A day without a row starts from zero figures. Saving 500 for a new day, for example,
        // stores 500 steps with zero duration, distance and calories.
        val record = dao.get(day.start) ?: DayRecord(day.start, 0, 0, 0.0, 0.0)
        record.steps = steps
        save(record)
    }
}
