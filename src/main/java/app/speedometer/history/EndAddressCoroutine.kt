package app.speedometer.history

import util.GeocoderUtils
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.entity.SpeedometerEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Throws if endLatLng is null; the lookup runs on the caller's dispatcher, not Main.
 */
internal suspend fun SpeedometerHistoryAdapter.SpeedometerHistoryViewHolder.endAddressCoroutine(item: SpeedometerEntity) {
    val address = GeocoderUtils.getAddress(context, item.endLatLng!!)
    withContext(Dispatchers.Main) {
        storeEndAddressCoroutine(item, address)
    }
}
