/*
 * Converts kilometre figures to miles or nautical miles by fixed factors, and picks the gauge's
 * top value from a per-vehicle row of km, mph and knot maxima.
 */
package speedometer

/** Converts the service's km and km/h figures to the unit chosen in settings. */
object SpeedUnits {
    /**
     * Any unit other than "mph" or "knot", null included, leaves the value in km; 100 in "mph"
     * gives 62.1371.
     */
    @JvmStatic
    fun fromKm(value: Double, unit: String?): Double = when (unit) {
        "mph" -> value * 0.621371
        "knot" -> value * 0.539957
        else -> value
    }

    /** Top of the speed scale for a vehicle type in a unit (the analog gauge's maximum). */
    @JvmStatic
    fun gaugeMax(vehicleType: String?, unit: String?): Double {
        // Row positions are km, mph and knot; an unknown or null vehicle type uses the last row,
        // so "train" in "mph" gives 220.0 and "car" in "km" gives 240.0.
        val perUnit = when (vehicleType) {
            "cycle" -> doubleArrayOf(56.0, 32.0, 24.0)
            "train" -> doubleArrayOf(360.0, 220.0, 200.0)
            else -> doubleArrayOf(240.0, 160.0, 128.0)
        }
        return when (unit) {
            "mph" -> perUnit[1]
            "knot" -> perUnit[2]
            else -> perUnit[0]
        }
    }
}
