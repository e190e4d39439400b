/*
 * Turns a trip's start coordinates into an address, saves it on the item and in the repository,
 * then redraws the adapter; geocoding runs on the caller's dispatcher.
 */
package app.speedometer.history

import util.GeocoderUtils
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.entity.SpeedometerEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SpeedometerHistoryAdapter.startAddressCoroutine(item: SpeedometerEntity) {
    // Throws if startLatLng is null, so the item needs a start point.
    val address = GeocoderUtils.getAddress(context, item.startLatLng!!)
    withContext(Dispatchers.Main) {
        storeStartAddressCoroutine(item, address)
    }
}

/** Looks up and stores the trip's start address off the main thread, then redraws the list. */
class StartAddressCoroutine(
    private val adapter: SpeedometerHistoryAdapter,
    private val item: SpeedometerEntity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        adapter.startAddressCoroutine(item)
        // Runs only after the save returns, so the redraw shows the new address.
        withContext(Dispatchers.Main) { adapter.notifyDataSetChanged() }
    }
}
