/*
 * Immutable snapshot of one speed reading: a time string, distance, current speed, an optional
 * Location, and the trip average and maximum. equals compares all six fields, the doubles through
 * Double.compare, and hashCode mixes the same six, so models that are equal hash alike.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import android.location.Location;

public final class SpeedModel {
    public final String time;
    public final double distance;
    public final double speed;
    /**
     * May be null; equals uses Intrinsics.areEqual on it, and hashCode counts a null location as
     * 0.
     */
    public final Location location;
    /** The trip's mean and highest fix speeds so far, in km/h, so that every page shows the same. */
    public final double averageSpeed;
    public final double maxSpeed;

    public SpeedModel(String time, double distance, double speed, Location location, double averageSpeed, double maxSpeed) {
        // Only time is checked, which lets hashCode call time.hashCode() without a null test.
        Intrinsics.checkNotNullParameter(time, "time");
        this.time = time;
        this.distance = distance;
        this.speed = speed;
        this.location = location;
        this.averageSpeed = averageSpeed;
        this.maxSpeed = maxSpeed;
    }

    @Override
    public final String toString() {
        return "SpeedModel(time=" + this.time + ", distance=" + this.distance + ", speed=" + this.speed + ", location=" + this.location + ", averageSpeed=" + this.averageSpeed + ", maxSpeed=" + this.maxSpeed + ')';
    }

    @Override
    public final int hashCode() {
        // time, distance and speed go through the multiply-by-31 chain; then location's hash, 31
        // times averageSpeed's hash and maxSpeed's hash are added on.
        return (((((this.time.hashCode() * 31) + Double.hashCode(this.distance)) * 31) + Double.hashCode(this.speed)) * 31) + (this.location == null ? 0 : this.location.hashCode()) + 31 * Double.hashCode(this.averageSpeed) + Double.hashCode(this.maxSpeed);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpeedModel)) {
            return false;
        }
        SpeedModel speedModel = (SpeedModel) obj;
        return Intrinsics.areEqual(this.time, speedModel.time) && Double.compare(this.distance, speedModel.distance) == 0 && Double.compare(this.speed, speedModel.speed) == 0 && Intrinsics.areEqual(this.location, speedModel.location) && Double.compare(this.averageSpeed, speedModel.averageSpeed) == 0 && Double.compare(this.maxSpeed, speedModel.maxSpeed) == 0;
    }
}
