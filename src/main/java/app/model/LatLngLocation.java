/*
 * Immutable, serializable latitude and longitude pair compared by value.
 */
package app.model;

import java.io.Serializable;

public final class LatLngLocation implements Serializable {
    public final double latitude;
    public final double longitude;

    public LatLngLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final String toString() {
        return "LatLngLocation(latitude=" + this.latitude + ", longitude=" + this.longitude + ')';
    }

    @Override
    public final int hashCode() {
        // Combines as latitudeHash * 31 + longitudeHash, so swapping the two coordinates normally
        // gives a different hash.
        return (Double.hashCode(this.latitude) * 31) + Double.hashCode(this.longitude);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LatLngLocation)) {
            return false;
        }
        LatLngLocation latLngLocation = (LatLngLocation) obj;
        // Double.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, which matches
        // Double.hashCode, so equal objects hash alike.
        return Double.compare(this.latitude, latLngLocation.latitude) == 0 && Double.compare(this.longitude, latLngLocation.longitude) == 0;
    }
}
