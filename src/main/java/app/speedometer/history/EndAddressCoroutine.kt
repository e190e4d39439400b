/*
 * Turns a trip's end coordinates into an address, saves it on the item and in the repository, then
 * redraws the adapter; geocoding runs on the caller's dispatcher.
 */
package app.speedometer.history

import util.GeocoderUtils
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.entity.SpeedometerEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SpeedometerHistoryAdapter.endAddressCoroutine(item: SpeedometerEntity) {
    // Throws if endLatLng is null, so the item needs an end point.
    val address = GeocoderUtils.getAddress(context, item.endLatLng!!)
    withContext(Dispatchers.Main) {
        storeEndAddressCoroutine(item, address)
    }
}

/** Looks up and stores the trip's end address off the main thread, then redraws the list. */
class EndAddressCoroutine(
    private val adapter: SpeedometerHistoryAdapter,
    private val item: SpeedometerEntity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        adapter.endAddressCoroutine(item)
        // Runs only after the save returns, so the redraw shows the new address.
        withContext(Dispatchers.Main) { adapter.notifyDataSetChanged() }
    }
}
