/*
 * Declares the Room database holding trips and day records; Room generates its implementation and
 * the DAO bodies. LatLngLocation fields are stored as text through Converters, and with
 * exportSchema false no schema file is written.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.entity.SpeedometerEntity;

import app.speedometer.data.DayRecord;
import app.speedometer.data.DayRecordDao;
import dao.HistoryDao;

/** The app's one database: speedometer trips and daily pedometer records. */
@Database(entities = {SpeedometerEntity.class, DayRecord.class}, version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class AppDatabase extends RoomDatabase {
    public abstract HistoryDao historyDao();

    public abstract DayRecordDao dayRecordDao();
}
