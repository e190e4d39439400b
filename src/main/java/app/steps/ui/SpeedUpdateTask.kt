/*
 * A coroutine body for the map page: it copies the map fragment's controller into the page's
 * mapController, then has the page publish its stored speed unit.
 */
package app.steps.ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs once the map page's views are bound: hands the map to the page (its map-type button uses
 * it) and publishes the stored unit, so every page labels its speeds from the start.
 */
class SpeedUpdateTask(private val fragment: SpeedometerFragment, private val completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mapController = fragment.mapFragment.controller
        fragment.updateSpeedUnit()
    }
}
