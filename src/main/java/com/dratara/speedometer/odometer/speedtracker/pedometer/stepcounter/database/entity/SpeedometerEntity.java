/*
 * A Room row for one trip that can also travel in an Intent as a Parcelable; the speedometer
 * service broadcasts each saved trip this way.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.model.LatLngLocation;

/**
 * One recorded speedometer trip. Times are epoch milliseconds, the distance is in kilometres and
 * the speeds in km/h. An address holds the text "null" until it has been looked up.
 */
@Entity(tableName = "speedometer_history")
public class SpeedometerEntity implements Parcelable {
    /**
     * A boxed Long, so a new trip can have a null id and Room assigns one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public Long id;
    public long startTime;
    public long endTime;
    public double distance;
    public double maxSpeed;
    public double avgSpeed;
    /**
     * The service replaces this with "---" when the trip had no fix.
     */
    public String startAddress = "null";
    public String endAddress = "null";
    public LatLngLocation startLatLng;
    public LatLngLocation endLatLng;

    public SpeedometerEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other mixes the values up.
     */
    protected SpeedometerEntity(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        startTime = in.readLong();
        endTime = in.readLong();
        distance = in.readDouble();
        maxSpeed = in.readDouble();
        avgSpeed = in.readDouble();
        startAddress = in.readString();
        endAddress = in.readString();
        startLatLng = (LatLngLocation) in.readSerializable();
        endLatLng = (LatLngLocation) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue also carries a null id, which readValue gives back as null.
        dest.writeValue(id);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeDouble(distance);
        dest.writeDouble(maxSpeed);
        dest.writeDouble(avgSpeed);
        dest.writeString(startAddress);
        dest.writeString(endAddress);
        // writeSerializable takes a Serializable, which LatLngLocation therefore is; the reading
        // constructor casts it back.
        dest.writeSerializable(startLatLng);
        dest.writeSerializable(endLatLng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild trips, and arrays of trips, on the receiving
     * side.
     */
    public static final Creator<SpeedometerEntity> CREATOR = new Creator<SpeedometerEntity>() {
        @Override
        public SpeedometerEntity createFromParcel(Parcel in) {
            return new SpeedometerEntity(in);
        }

        @Override
        public SpeedometerEntity[] newArray(int size) {
            return new SpeedometerEntity[size];
        }
    };
}
