/*
 * Sets the item's end address, then persists the item on the IO dispatcher.
 */
package app.speedometer.history

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.entity.SpeedometerEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SpeedometerHistoryAdapter.storeEndAddressCoroutine(
    item: SpeedometerEntity,
    address: String
) {
    // Set first so the repository update writes the new address.
    item.endAddress = address
    withContext(Dispatchers.IO) {
        notifyEndAddressCoroutine(item)
    }

}
