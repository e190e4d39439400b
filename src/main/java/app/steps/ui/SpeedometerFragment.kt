/*
 * Runs a speedometer screen that embeds a MapFragment, shows the position in degrees, minutes and
 * seconds, and reacts to LiveData from the shared view model and from ClickActions. onCreateView
 * creates the binding, and onViewCreated calls bindViews first. bindViews assigns the lateinit
 * views, loads the speed unit and vehicle type from default shared preferences, and registers
 * observers and click listeners. updateSpeedUnit publishes a UnitModel to
 * ClickActions.speedSettings, which bindViews observes, and onResume republishes it when either
 * preference has changed. requestLocationUpdates asks the fused location provider for the last
 * known location only when a location permission is granted.
 */
package app.steps.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import app.banner.BannerController
import app.chart.PedometerClickListener
import app.chart.NavClickListener
import app.chart.ServiceActionListener
import app.chart.ClickDispatcher2
import app.chart.PanelClickListener
import app.chart.PedometerClickListener2
import app.chart.LocationSuccessCallback
import app.databinding.SpeedometerBinding
import app.events.ClickActions
import app.listeners.ActionClickListener
import app.map.MapController
import app.map.MapFragment
import app.model.UnitModel
import app.network.NetworkUtils
import util.GeocoderUtils
import speedometer.SpeedometerViewModel
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R
import com.natasa.progressviews.CircleSegmentBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import kotlin.math.abs

class SpeedometerFragment : Fragment() {
    /**
     * Every lateinit view below is assigned in bindViews, so reading one before onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mapController: MapController
    lateinit var locationManager: LocationManager
    lateinit var speedBar: CircleSegmentBar
    lateinit var tvLatitude: TextView
    lateinit var ivScreenRotation: ImageView
    lateinit var ivSetting: ImageView
    lateinit var ivHUDMode: ImageView
    /**
     * Assigned only inside requestLocationUpdates, and only after a location permission check
     * passes.
     */
    lateinit var locationClient: FusedLocationProviderClient
    lateinit var primaryValueText: TextView
    lateinit var secondaryValueText: TextView
    lateinit var ivPause: ImageView
    lateinit var ivResume: ImageView
    lateinit var ivReset: ImageView
    lateinit var ivSpeedometerReport: ImageView
    lateinit var ivChangeMapType: ImageView
    lateinit var ivPointToLastLocation: ImageView
    lateinit var ivHistory: ImageView

    /**
     * Set inside the child fragment transaction in bindViews, at the moment the new MapFragment is
     * created.
     */
    lateinit var mapFragment: MapFragment
    /**
     * These defaults last only until bindViews reads the preferences, and a missing key turns them
     * into an empty string.
     */
    var vehicleType = "car"
    var speedUnit = "km"

    /**
     * Scoped to the hosting activity through Koin, so fragments of the same activity share this
     * instance.
     */
    val viewModel: SpeedometerViewModel by activityViewModel()
    @JvmField
    var pageState = 1
    var bannerController: BannerController? = null
    var lastLocation: Location? = null

    /**
     * Non-null only between onCreateView and onDestroyView, and every !! use in this class relies
     * on that window.
     */
    @JvmField
    var binding: SpeedometerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SpeedometerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment keeps none after its view is gone.
        binding = null
    }

    /**
     * Preferences may have changed in the settings screen or on another page while this fragment
     * was paused. Both values are reloaded when either differs from the cached one.
     */
    override fun onResume() {
        super.onResume()
        // Each comparison reads the stored string, and a missing key yields "", which differs from
        // the "km" and "car" defaults.
        if (speedUnit != PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("speed_unit_key", "").toString()
            || vehicleType != PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("vehicle_type_key", "").toString()) {
            speedUnit = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("speed_unit_key", "").toString()
            vehicleType = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("vehicle_type_key", "").toString()
            // Writes speedSettings, so SpeedSettingsObserver from bindViews receives the new unit
            // while the view exists.
            updateSpeedUnit()
        }

        // The snackbar is anchored to the map container and offers an action handled by
        // NavClickListener with code 2.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Snackbar.make(binding!!.staticMapContainer, getString(R.string.no_internet), Snackbar.LENGTH_LONG)
                .setAction("Turn On Wifi", NavClickListener(this, 2))
                .show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // bindViews must run first because each setOnClickListener below dereferences a lateinit
        // view it assigns.
        bindViews(view)

        // Button click callbacks =============================================
        ivScreenRotation.setOnClickListener(
            PedometerClickListener(
                this,
                4
            )
        )
        ivHUDMode.setOnClickListener(CallbackClickListener(1))
        ivChangeMapType.setOnClickListener(ServiceActionListener(
            this,
            5
        ))
        ivPointToLastLocation.setOnClickListener(ClickDispatcher2(
            this,
            4
        ))
        ivSetting.setOnClickListener(PedometerClickListener(view, 5))
        ivSpeedometerReport.setOnClickListener(ViewNavClickListener(view, 1))
        ivReset.setOnClickListener(ActionClickListener(this, 1, view))
        ivPause.setOnClickListener(PauseClickListener(this, view))
        ivResume.setOnClickListener(FragmentViewClickListener(this, view, 1))
        ivHistory.setOnClickListener(ViewNavClickListener(view, 0))

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.speedStatus.observe(viewLifecycleOwner, TripStateObserver(this))
    }

    /**
     * Only "km", "mph" and "knot" publish a UnitModel, and any other value, including "" from an
     * unset preference, leaves speedSettings unchanged.
     */
    fun updateSpeedUnit() {
        when (speedUnit) {
            "km" -> {
                ClickActions.speedSettings.value = UnitModel(vehicleType, speedUnit, getString(R.string.kmPerHour))
            }
            "mph" -> {
                ClickActions.speedSettings.value = UnitModel(vehicleType, speedUnit, getString(R.string.mphPerHour))
            }
            "knot" -> {
                ClickActions.speedSettings.value = UnitModel(vehicleType, speedUnit, getString(R.string.knotPerHour))
            }
        }
    }

    // Shows the position as degrees, minutes and seconds with a hemisphere letter
    @SuppressLint("SetTextI18n")
    fun showCoordinates(location: Location) {
        // Worked longitude: 2.2945 gives 2 degrees, then 0.2945 × 60 = 17.67 truncates to 17
        // minutes, then (0.2945 − 17/60) × 3600 = 40.2 seconds, so the text reads 2° 17' 40.2'' E.
        val lon = location.longitude
        val lat = location.latitude
        val lonDeg = abs(lon).toInt()
        // A value of exactly 0 is labelled W, and latitude 0 is labelled S below, because both
        // tests use a strict greater-than.
        val lonDir = if (lon > 0) "E" else "W"
        val lonMin = ((abs(lon) - lonDeg) * 60).toInt()
        val lonSec = (abs(lon) - lonDeg - lonMin / 60.0) * 3600

        // Whole degrees and minutes of the magnitude, then seconds: for example, 48.50899 gives
        // 48° 30' 32.4'' N, and -33.5 gives 33° 30' 0.0'' S.
        val latDeg = abs(lat).toInt()
        val latDir = if (lat > 0) "N" else "S"
        val latMin = ((abs(lat) - latDeg) * 60).toInt()
        val latSec = (abs(lat) - latDeg - latMin / 60.0) * 3600
        // "%.1f" formats with the default locale, so on some devices the decimal separator is a
        // comma.
        val longDegree = "$lonDeg° $lonMin' ${"%.1f".format(lonSec)}'' $lonDir"
        val latDegree = "$latDeg° $latMin' ${"%.1f".format(latSec)}'' $latDir"
        tvLatitude.text = "$latDegree, $longDegree"
    }

    fun bindViews(view: View) {
        ivScreenRotation = view.findViewById(R.id.locationButton)
        ivSpeedometerReport = view.findViewById(R.id.report_btn)
        ivSetting = view.findViewById(R.id.settings_btn)
        ivHUDMode = view.findViewById(R.id.hud_mode_toggle_btn)
        speedBar = view.findViewById(R.id.speedBar)
        tvLatitude = view.findViewById(R.id.latitude_text)
        primaryValueText = view.findViewById(R.id.speed_2_value_text)
        secondaryValueText = view.findViewById(R.id.speedTextShadow)
        ivPause = view.findViewById(R.id.pause_btn)
        ivResume = view.findViewById(R.id.resume_btn)
        ivReset = view.findViewById(R.id.reset_btn)
        ivChangeMapType = view.findViewById(R.id.change_map_type_btn)
        ivHistory = view.findViewById(R.id.history_btn)
        ivPointToLastLocation = view.findViewById(R.id.point_to_last_location_btn)
        // The cast throws if the context or the service is null.
        locationManager = view.context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            // replace puts this MapFragment in the container in place of any fragment already
            // there, and commit runs asynchronously, so the child is attached later. Any exception
            // from the transaction is caught and ignored, and setup continues.
            childFragmentManager.beginTransaction().replace(R.id.staticMapContainer, MapFragment().also { mapFragment = it }).commit()
        } catch (e: Exception){

        }
        // GeocoderUtils receives copies of both values for code that reads them from there.
        speedUnit = PreferenceManager.getDefaultSharedPreferences(view.context).getString("speed_unit_key", "").toString()
        vehicleType = PreferenceManager.getDefaultSharedPreferences(view.context).getString("vehicle_type_key", "").toString()
        GeocoderUtils.speedUnit = speedUnit
        GeocoderUtils.vehicleType = vehicleType
        // Selecting the TextView is what lets a marquee ellipsize scroll, if the layout sets one,
        // and titleText below is selected for the same reason.
        binding!!.subtitleText.isSelected = true
        ClickActions.speedData.observe(viewLifecycleOwner, SpeedDataObserver(this))
        binding!!.titleText.isSelected=true
        // Shows a zero speed until SpeedDataObserver delivers data.
        binding!!.speedText.setText("0")

        // Registers these observer and panel listeners only while the fragment is attached to an
        // activity.
        if (activity != null) {
            viewModel.locationState.observe(viewLifecycleOwner, LocationStateObserver(this, view))
            binding!!.firstPanel.setOnClickListener(PanelClickListener(this, 4))
            binding!!.secondPanel.setOnClickListener(PedometerClickListener2(this, 3))
        }

        binding!!.secondaryActionButton.setOnClickListener(FragmentViewClickListener(this, view, 0))
        binding!!.actionButton.setOnClickListener(ButtonClickListener(this, view))
        binding!!.iconButton.setOnClickListener(IconClickListener(this, view, 0))
        // Pairs with updateSpeedUnit, which is the writer of speedSettings in this class.
        ClickActions.speedSettings.observe(viewLifecycleOwner, SpeedSettingsObserver(this, view))

        // Starts SpeedUpdateTask on the main dispatcher with this fragment as its receiver.
        CoroutineScope(Dispatchers.Main).launch(block = SpeedUpdateTask(this, null))
    }

    @SuppressLint("SetTextI18n")
    fun requestLocationUpdates() {
        // Returns quietly when the fragment is detached and has no context.
        val context: Context = context ?: return
        // Either fine or coarse permission is enough to continue.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val activity = requireActivity()
            val locationClient = LocationServices.getFusedLocationProviderClient(activity)
            this.locationClient = locationClient
            // The Task can succeed with a null Location when the device has no cached fix, so
            // LocationSuccessCallback may receive null.
            val task: Task<Location> = locationClient.lastLocation
            task.addOnSuccessListener(LocationSuccessCallback(this, 1))
        }
    }
}
