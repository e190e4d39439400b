/*
 * Saves the item with its new end address through the repository's update method.
 */
package app.speedometer.history

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.entity.SpeedometerEntity

internal fun SpeedometerHistoryAdapter.notifyEndAddressCoroutine(item: SpeedometerEntity) {
    lazyRepository.value.update(item)
}
