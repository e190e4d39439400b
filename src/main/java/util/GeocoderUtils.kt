/*
 * Holds the speedometer's chosen unit and vehicle type as mutable global fields, "km" and "car"
 * until set, and turns a trip position into a one-line address.
 */
package util

import android.content.Context
import android.location.Geocoder
import app.model.LatLngLocation
import java.util.Locale

/** The speedometer's current unit and vehicle type, and address look-ups for trips. */
object GeocoderUtils {
    @JvmField
    var speedUnit = "km"

    @JvmField
    var vehicleType = "car"

    /** The first address line at the position, or "---" when none is found. Blocking. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getAddress(context: Context, location: LatLngLocation): String = try {
        // Asks for at most one match; a null or empty result, or any exception from the look-up,
        // gives "---".
        Geocoder(context, Locale.getDefault())
            .getFromLocation(location.latitude, location.longitude, 1)
            ?.firstOrNull()?.getAddressLine(0) ?: "---"
    } catch (e: Exception) {
        "---"
    }
}
