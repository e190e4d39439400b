package speedometer

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The speedometer screen's state, shared by SpeedometerActivity and its three pages.
 */
class SpeedometerViewModel : ViewModel() {
    /** "pause_speed" or "resume_speed". */
    val speedStatus = MutableLiveData<String>()

    /** The start/stop label: R.string.start while no trip runs, R.string.stop during one. */
    val buttonLabel = MutableLiveData<String>()

    /** False while a trip runs. */
    val isStartVisible = MutableLiveData<Boolean>()

    /** The last known position, shown by the map page. */
    val locationState = MutableLiveData<Location>()

    /** Title of the map page's display mode. */
    val modeTitle = MutableLiveData<String>()

    /** True when the map page shows its second mode (average speed). */
    val modeSelected = MutableLiveData<Boolean>()
}
