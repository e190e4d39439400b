/*
 * Drives the speedometer's analog page from three sources: the activity-scoped
 * SpeedometerViewModel (button label, pause status, start visibility), ClickActions.speedData with
 * the running trip's figures, and ClickActions.speedSettings with unit changes. Views are looked
 * up once in onViewCreated. refreshUi reapplies the stored preferences at creation and on every
 * resume, and show converts each trip update into the current unit. Trip start, pause, resume and
 * stop all go to SpeedometerService as intents.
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
import app.chart.ClickDispatcher
import app.chart.ClickDispatcher2
import app.chart.DateDialogClickListener
import app.chart.FunctionObserver
import app.chart.NavClickListener
import app.chart.PedometerClickListener
import app.chart.ServiceActionListener
import app.databinding.SpeedometerBinding
import app.events.ClickActions
import app.model.SpeedModel
import app.model.UnitModel
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.services.SpeedometerService
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.util.SuperGaugeView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import speedometer.SpeedUnits
import speedometer.SpeedometerViewModel

/** The speedometer's analog page (page 0): a gauge, the trip readouts, start/stop and pause/resume. */
class GpsFragment : Fragment() {
    /**
     * Cleared in onDestroyView; show returns early while it is null.
     */
    @JvmField
    var binding: SpeedometerBinding? = null
    lateinit var mView: View
    @JvmField
    var locationManager: LocationManager? = null
    lateinit var ivPause: ImageView
    lateinit var ivResume: ImageView
    lateinit var gaugeView: SuperGaugeView
    lateinit var tvCurrentSpeed: TextView
    lateinit var tvCurrentSpeedUnit: TextView
    /**
     * currentType and currentUnit start empty, so the first refreshUi finds a difference unless
     * the stored values are empty too; show converts with currentUnit.
     */
    @JvmField
    var currentType = ""
    @JvmField
    var currentUnit = ""
    /**
     * Scoped to the activity, so this page shares its state with the activity's other fragments.
     */
    val viewModel: SpeedometerViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_gps, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mView = view
        // Uses bind because this page inflates fragment_gps itself.
        binding = SpeedometerBinding.bind(view)
        locationManager = view.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        ivPause = view.findViewById(R.id.ivPause)
        ivResume = view.findViewById(R.id.ivResume)
        gaugeView = view.findViewById(R.id.gaugeView)
        tvCurrentSpeed = view.findViewById(R.id.tvCurrentSpeed)
        tvCurrentSpeedUnit = view.findViewById(R.id.tvCurrentSpeedUnit)

        binding!!.layoutStart.setOnClickListener(DateDialogClickListener(this, view, 1))
        // Stop goes straight to the service, with no check first.
        view.findViewById<View>(R.id.btnStop).setOnClickListener {
            it.context.startService(Intent(it.context, SpeedometerService::class.java).setAction(SpeedometerService.ACTION_STOP))
        }
        ivPause.setOnClickListener(PedometerClickListener(this, 3))
        ivResume.setOnClickListener(ClickDispatcher(this, 3))
        view.findViewById<View>(R.id.ivHistory).setOnClickListener(NavClickListener(this, 1))
        view.findViewById<View>(R.id.ivSetting).setOnClickListener(ServiceActionListener(this, 3))
        view.findViewById<View>(R.id.ivPermission).setOnClickListener(ClickDispatcher2(this, 2))

        viewModel.buttonLabel.observe(viewLifecycleOwner, FunctionObserver(StartStopHandler(this, view)))
        // Any status other than "pause_speed", including null, shows pause and hides resume.
        viewModel.speedStatus.observe(viewLifecycleOwner) { status ->
            ivPause.visibility = if (status == "pause_speed") View.GONE else View.VISIBLE
            ivResume.visibility = if (status == "pause_speed") View.VISIBLE else View.GONE
        }
        // A trip has begun (LocationCheckCallback) or is running: the service tracks it.
        viewModel.isStartVisible.observe(viewLifecycleOwner) { visible ->
            if (visible == false) {
                // LiveData replays its latest value to a new observer. A false value still held
                // when the view is recreated therefore sends START again, while null and true send
                // nothing.
                view.context.startService(Intent(view.context, SpeedometerService::class.java).setAction(SpeedometerService.ACTION_START))
            }
        }
        // The stored unit is applied before the trip's last value is shown, at onStart.
        refreshUi()
        ClickActions.speedData.observe(viewLifecycleOwner) { it?.let(::show) }
        // Unit changes published by the map page go through the same observer type that refreshUi
        // uses.
        ClickActions.speedSettings.observe(viewLifecycleOwner, UnitChangeObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // Picks up unit or type changes made while the page was hidden.
        refreshUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding's view references so they do not outlive the view.
        binding = null
    }

    fun getStringRes(id: Int): String = getString(id)

    /** Applies the stored vehicle type and unit when they differ from the shown ones. */
    fun refreshUi() {
        // A missing key falls back to car and km.
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val type = prefs.getString("vehicle_type_key", "car").orEmpty()
        val unit = prefs.getString("speed_unit_key", "km").orEmpty()
        if (type != currentType || unit != currentUnit) {
            // The stored unit fills both unit slots of UnitModel.
            UnitChangeObserver(this).onChanged(UnitModel(type, unit, unit))
        }
    }

    /** The trip's figures are counted by the service, afresh for each trip; the needle goes back to zero. */
    fun resetCounters() {
        // Relies on gaugeView, so calling it before onViewCreated throws
        // UninitializedPropertyAccessException.
        resetGauge()
    }

    fun resetGauge() {
        gaugeView.setProgress(0f)
    }

    private fun show(model: SpeedModel) {
        val binding = binding ?: return
        // SpeedUnits.fromKm converts each figure for currentUnit. The big readout truncates, so
        // 42.9 shows "42".
        val speed = SpeedUnits.fromKm(model.speed, currentUnit)
        gaugeView.setProgress(speed.toFloat())
        tvCurrentSpeed.text = speed.toInt().toString()
        // tvSpeed carries the average speed rather than the current one, and "%.1f" formats in the
        // default locale.
        binding.tvSpeed.text = "%.1f".format(SpeedUnits.fromKm(model.averageSpeed, currentUnit))
        // Distance goes through the same conversion and shows two decimals; for example, 3.456
        // gives "3.46".
        binding.tvDistance.text = "%.2f".format(SpeedUnits.fromKm(model.distance, currentUnit))
        binding.tvTime.text = model.time
    }
}
