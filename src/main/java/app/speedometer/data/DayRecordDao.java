/*
 * Room access to the day_records table, read and written through StatsRepository.
 */
package app.speedometer.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/** Daily pedometer records, one row per day. */
@Dao
public interface DayRecordDao {
    /**
     * Saving a date that already has a row replaces the whole row, so callers must carry over any
     * figures they want to keep.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(DayRecord record);

    @Query("SELECT * FROM day_records WHERE date = :date")
    DayRecord get(long date);

    @Query("SELECT * FROM day_records ORDER BY date")
    List<DayRecord> getAll();

    /**
     * Both bounds are inclusive, so a range ending at a day's midnight includes that day's row.
     */
    @Query("SELECT * FROM day_records WHERE date BETWEEN :from AND :to ORDER BY date")
    List<DayRecord> getBetween(long from, long to);

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT MIN(date) FROM day_records")
    Long getFirstDate();
}
