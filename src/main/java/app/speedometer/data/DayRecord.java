/*
 * Room row holding one day's pedometer totals. It is keyed by date, so a day has at most one row.
 */
package app.speedometer.data;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The pedometer's figures for one day. date is the day's local midnight in epoch milliseconds,
 * duration the walking time in milliseconds, distance in kilometres and calories in kcal.
 */
@Entity(tableName = "day_records")
public class DayRecord {
    @PrimaryKey
    public long date;
    /**
     * steps is a primitive and is never null, while the boxed figures below can hold null.
     */
    public int steps;
    public Integer duration;
    public Double distance;
    public Double calories;

    public DayRecord(long date, int steps, Integer duration, Double distance, Double calories) {
        this.date = date;
        this.steps = steps;
        this.duration = duration;
        this.distance = distance;
        this.calories = calories;
    }
}
