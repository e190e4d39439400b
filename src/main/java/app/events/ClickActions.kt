package app.events

import androidx.lifecycle.MutableLiveData
import app.model.SpeedModel
import app.model.UnitModel

/** Events shared by the speedometer screen's parts. */
object ClickActions {
    /** The chosen vehicle type and unit, published by the map page. */
    @JvmField
    val speedSettings = MutableLiveData<UnitModel>()

    /** The running trip's latest figures, posted by SpeedometerService. */
    @JvmField
    val speedData = MutableLiveData<SpeedModel>()

    /** Toggles the HUD mirror of the speedometer screen. */
    @JvmField
    var rotationCallback: (() -> Unit)? = null

    /** True for the light screen background, false in HUD mode. */
    @JvmField
    val activeState = MutableLiveData(true)
}
