/*
 * Converts a LatLngLocation to one text column and back; null stays null both ways.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database;

import androidx.room.TypeConverter;

import app.model.LatLngLocation;

/** Stores a trip's start and end position as "latitude,longitude". */
public final class Converters {
    @TypeConverter
    public static String fromLatLng(LatLngLocation location) {
        return location == null ? null : location.latitude + "," + location.longitude;
    }

    @TypeConverter
    public static LatLngLocation toLatLng(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        // Example: "52.5,13.4" splits into 52.5 and 13.4, the two values fromLatLng wrote.
        return new LatLngLocation(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
    }
}
