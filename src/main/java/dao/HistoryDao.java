/*
 * Room data access for the speedometer_history table; Room generates the implementation. insert
 * returns the new row id, and update and delete match rows by the entity's primary key.
 * deleteByIds removes a whole batch in one statement, and getAll lists every trip ordered by
 * endTime.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.entity.SpeedometerEntity;

import java.util.List;

/** The recorded speedometer trips. */
@Dao
public interface HistoryDao {
    @Insert
    long insert(SpeedometerEntity entity);

    @Update
    void update(SpeedometerEntity entity);

    @Delete
    void delete(SpeedometerEntity entity);

    @Query("DELETE FROM speedometer_history WHERE id IN (:ids)")
    void deleteByIds(List<Integer> ids);

    /** Newest trip first. */
    @Query("SELECT * FROM speedometer_history ORDER BY endTime DESC")
    List<SpeedometerEntity> getAll();
}
