/*
 * Saves the item with its new start address through the repository's update method; callers run it
 * on IO.
 */
package app.speedometer.history

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.entity.SpeedometerEntity

internal fun SpeedometerHistoryAdapter.notifyStartAddressCoroutine(
    item: SpeedometerEntity
) {
    lazyRepository.value.update(item)
}
