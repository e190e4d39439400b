/*
 * Shows the speedometer's digital page: it binds the fragment_digital layout, wires its start,
 * stop, vehicle, pause and resume controls, and draws the service's trip figures in the stored
 * unit. Trip values arrive through ClickActions.speedData and the pause state through the view
 * model's speedStatus, while the unit and vehicle are read from the default preferences. Every
 * handler reads binding first and stops once onDestroyView has cleared it, so late LiveData
 * deliveries do nothing.
 */
package app.steps.ui

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import app.chart.ClickDispatcher2
import app.chart.DateDialogClickListener
import app.chart.FunctionObserver
import app.chart.NavTabClickListener
import app.chart.ServiceActionListener
import app.databinding.SpeedometerBinding
import app.events.ClickActions
import app.model.SpeedModel
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.services.SpeedometerService
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SpeedometerActivity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.util.DigitSpeedView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import speedometer.SpeedUnits
import speedometer.SpeedometerViewModel

/** The speedometer's digital page (page 1): digit speed, average and maximum, pause/resume. */
class SpeedometerFragment2 : Fragment() {
    /**
     * Set in onViewCreated and cleared in onDestroyView; null means there is no view to write to.
     */
    @JvmField
    var binding: SpeedometerBinding? = null
    lateinit var mView: View
    @JvmField
    var locationManager: LocationManager? = null
    lateinit var ivPause: ImageView
    lateinit var ivResume: ImageView
    lateinit var tvCurrentSpeed: TextView
    lateinit var tvDigitSpeed: DigitSpeedView
    lateinit var tvCurrentSpeedUnit: TextView
    /**
     * The unit and vehicle as last read by refreshUi; until it runs, the km and car defaults apply
     * when speeds are converted.
     */
    @JvmField
    var currentUnit = "km"
    @JvmField
    var vehicleType = "car"
    val viewModel: SpeedometerViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_digital, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mView = view
        binding = SpeedometerBinding.bind(view)
        locationManager = view.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        ivPause = view.findViewById(R.id.ivPause)
        ivResume = view.findViewById(R.id.ivResume)
        tvCurrentSpeed = view.findViewById(R.id.tvCurrentSpeed)
        tvDigitSpeed = view.findViewById(R.id.tvDigitSpeed)
        tvCurrentSpeedUnit = view.findViewById(R.id.tvCurrentSpeedUnit)

        // A trip is started on the analog page, which asks for the location permission.
        view.findViewById<View>(R.id.btnStart).setOnClickListener(NavTabClickListener(requireActivity() as SpeedometerActivity, 1))
        // Stop goes straight to the service with ACTION_STOP, which saves a running trip and ends
        // the service; with no trip running, the service only stops itself.
        view.findViewById<View>(R.id.btnStop).setOnClickListener {
            it.context.startService(Intent(it.context, SpeedometerService::class.java).setAction(SpeedometerService.ACTION_STOP))
        }
        view.findViewById<View>(R.id.btnCar).setOnClickListener(DateDialogClickListener(this, view, 2))
        ivPause.setOnClickListener(ServiceActionListener(this, 4))
        ivResume.setOnClickListener(ClickDispatcher2(this, 3))

        viewModel.buttonLabel.observe(viewLifecycleOwner, FunctionObserver(DigitResetHandler(this, view)))
        // Only the exact status "pause_speed" shows the resume icon; any other value, null
        // included, shows the pause icon.
        viewModel.speedStatus.observe(viewLifecycleOwner) { status ->
            ivPause.visibility = if (status == "pause_speed") View.GONE else View.VISIBLE
            ivResume.visibility = if (status == "pause_speed") View.VISIBLE else View.GONE
        }
        // The stored unit is applied before the trip's last value is shown, at onStart.
        refreshUi()
        // A null value, which the service posts once a trip is saved, is skipped, so the last
        // figures stay until the view is made again.
        ClickActions.speedData.observe(viewLifecycleOwner) { it?.let(::show) }
        // The posted settings value is not read; the stored preferences are read again instead.
        ClickActions.speedSettings.observe(viewLifecycleOwner) { refreshUi() }
    }

    override fun onResume() {
        super.onResume()
        // Reads the preferences again, so a unit or vehicle changed on another screen shows on
        // return.
        refreshUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Lets helper classes fetch strings through this fragment.
     */
    fun getStringRes(id: Int): String = getString(id)

    /** Shows the stored unit and vehicle type. */
    fun refreshUi() {
        val binding = binding ?: return
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // orEmpty turns a stored null into "", which falls through to the km/h label and the car
        // type below; any unknown unit also shows km/h.
        currentUnit = prefs.getString("speed_unit_key", "km").orEmpty()
        vehicleType = prefs.getString("vehicle_type_key", "car").orEmpty()
        val label = getString(
            when (currentUnit) {
                "mph" -> R.string.mph
                "knot" -> R.string.knot
                else -> R.string.kmph
            }
        )
        binding.tvUnit.text = label
        tvCurrentSpeedUnit.text = label
        // Looked up through the fragment's view, so it is skipped when the view is gone.
        view?.findViewById<TextView>(R.id.tvVehicle)?.text = getString(
            when (vehicleType) {
                "cycle" -> R.string.cycle
                "train" -> R.string.train
                else -> R.string.car
            }
        )
    }

    /** The trip's figures are counted by the service, afresh for each trip; the maximum is cleared, so its hint shows. */
    fun resetCounters() {
        binding?.tvMaxSpeed?.text = ""
    }

    /**
     * Each figure arrives in km or km/h and goes through SpeedUnits.fromKm with the current unit
     * before it is shown.
     */
    private fun show(model: SpeedModel) {
        val binding = binding ?: return
        val speed = SpeedUnits.fromKm(model.speed, currentUnit)
        // The digit display gets a truncated whole number: 42.8 shows there as 42, while the text
        // beside it shows 42.8.
        tvDigitSpeed.setSpeed(speed.toInt())
        tvCurrentSpeed.text = "%.1f".format(speed)
        binding.tvAvgSpeed.text = "%.1f".format(SpeedUnits.fromKm(model.averageSpeed, currentUnit))
        binding.tvMaxSpeed.text = "%.1f".format(SpeedUnits.fromKm(model.maxSpeed, currentUnit))
        // The distance goes through the same conversion as the speeds and keeps two decimals; the
        // time arrives already formatted by the service.
        binding.tvDistance.text = "%.2f".format(SpeedUnits.fromKm(model.distance, currentUnit))
        binding.tvTime.text = model.time
    }
}
