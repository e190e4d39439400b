/*
 * Hosts three fragments in a ViewPager2 whose swiping is turned off, and keeps a bottom bar of
 * three tabs (analog, digital, map) in step with the current page through updateNavSelection.
 * onCreate seeds default preferences and pushes the saved pause state into the shared
 * SpeedometerViewModel. It also checks whether SpeedometerService is already running so the
 * start/stop label begins correct. Between onResume and onPause, a receiver handles "Speedo
 * receiver" broadcasts: it shows a speed alert dialog, resets the start label, or opens a history
 * detail screen. Back navigation hands control to DashboardActivity and finishes this screen.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity

import android.annotation.SuppressLint
import prefs.ActivityCallbacks
import prefs.AppPreferences
import app.events.ClickActions
import listeners.BackClickListener
import listeners.SettingClickListener
import callbacks.ActivityLifecycleHandler
import app.chart.BaseActivity
import app.chart.DateDialogClickListener
import base.DigitalTabClickListener
import app.chart.NavTabClickListener
import androidx.lifecycle.Observer
import base.PageChangeCallback
import base.ReportFragment
import base.RotationCallback
import base.ScreenRotationClickListener
import app.steps.ui.GpsFragment
import app.steps.ui.SpeedometerFragment
import app.steps.ui.SpeedometerFragment2
import util.DialogHelper
import util.GeocoderUtils
import speedometer.SpeedometerPagerAdapter
import speedometer.SpeedometerViewModel
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Typeface
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.entity.SpeedometerEntity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.services.SpeedometerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Most view fields are lateinit and assigned only in onCreate, so any override that touches them,
 * such as onConfigurationChanged or updateNavSelection, must run after onCreate has finished.
 */
class SpeedometerActivity : BaseActivity() {
    /**
     * The Koin-provided view model carries the LiveData shared with the fragments: speedStatus,
     * buttonLabel and isStartVisible.
     */
    val viewModel: SpeedometerViewModel by viewModel()
    lateinit var ivNavAnalog: ImageView
    lateinit var ivNavDigital: ImageView
    lateinit var ivNavMap: ImageView
    lateinit var tvNavAnalog: TextView
    lateinit var tvNavDigital: TextView
    lateinit var tvNavMap: TextView
    /**
     * Set in onCreate; onActivityResult reads it with a safe call, so a null manager never
     * triggers the location prompt.
     */
    var locationManager: LocationManager? = null
    lateinit var ivSetting: ImageView
    /**
     * Non-cancelable progress dialog; only code dismisses it, either when isStartVisible turns
     * false or after a history entity has been read.
     */
    var progressDialog: AlertDialog? = null
    lateinit var ivBack: ImageView
    lateinit var smartViewPager: ViewPager2
    /**
     * Built once in onCreate and reused; the receiver shows it only if it is not already showing,
     * so repeated alerts do not stack dialogs.
     */
    lateinit var speedAlertDialog: AlertDialog
    lateinit var fragList: MutableList<Fragment>
    lateinit var lyNavAnalog: ConstraintLayout
    lateinit var lyNavDigital: ConstraintLayout
    lateinit var lyNavMap: ConstraintLayout
    lateinit var lyActivityMain: ConstraintLayout
    @JvmField
    var selectedTypeface: Typeface? = null
    @JvmField
    var unselectedTypeface: Typeface? = null
    lateinit var ivScreenRotation: ImageView

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 101 is handled. The "== false" test means the prompt appears only when
        // a manager exists and the GPS provider is disabled.
        if (requestCode == 101) {
            // Check if GPS is enabled after user action
            if (locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == false) {
                DialogHelper.showEnableLocationPrompt(this@SpeedometerActivity)
            }
        }

    }

    @SuppressLint("UseCompatLoadingForDrawables", "ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speedometer_main)
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Sticky immersive mode with the navigation bar hidden
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )
        // setCancelable(false) stops back presses and outside taps from closing this dialog.
        val builder = AlertDialog.Builder(this@SpeedometerActivity,R.style.TransparentDialog)
        val dialogView_app = layoutInflater.inflate(R.layout.speedometer_dailog_progress, null)
        builder.setView(dialogView_app)
        builder.setCancelable(false)

        progressDialog = builder.create()

        val prefs = PreferenceManager.getDefaultSharedPreferences(this@SpeedometerActivity)

        // A missing key reads as false, so a fresh install posts "resume_speed"; postValue
        // delivers the value to observers later on the main thread.
        val isPause = prefs.getBoolean("is_pause_speedometer", false)

        if (isPause) {
            viewModel.speedStatus.postValue("pause_speed")
        } else {
            viewModel.speedStatus.postValue("resume_speed")
        }
        ivSetting = findViewById(R.id._speedometer_setting)
        ivBack = findViewById(R.id._main_head_right11)
        lyNavAnalog = findViewById(R.id._con_lay_analogue)
        lyNavDigital = findViewById(R.id._con_lay_digital)
        lyNavMap = findViewById(R.id._con_lay_map)
        ivNavAnalog = findViewById(R.id.nav_analog_icon)
        ivNavDigital = findViewById(R.id.nav_digital_icon)
        ivNavMap = findViewById(R.id.nav_map_icon)
        tvNavAnalog = findViewById(R.id.nav_analog_label)
        tvNavDigital = findViewById(R.id.nav_digital_label)
        tvNavMap = findViewById(R.id.nav_map_label)
        lyActivityMain = findViewById(R.id._con_lay_screen)
        smartViewPager = findViewById(R.id.smartViewPager)
        ivScreenRotation = findViewById(R.id.screen_rotation_icon)
        // Insertion order fixes the page indices: 0 is GpsFragment, 1 is SpeedometerFragment2, 2
        // is SpeedometerFragment. updateNavSelection maps 0, 1 and 2 to the analog, digital and
        // map tabs.
        fragList = mutableListOf()
        val finalList = mutableListOf<Fragment>()
        fragList.add(GpsFragment())
        fragList.add(SpeedometerFragment2())

        fragList.add(SpeedometerFragment())
        // Non-cancelable dialog whose _ok__ button is wired to DateDialogClickListener with the
        // dialog itself and 3.
        val builder1 = AlertDialog.Builder(this@SpeedometerActivity,R.style.PermissionDialog)
        val dialogView = layoutInflater.inflate(R.layout.diaolog_permission, null)
        builder1.setView(dialogView)
        builder1.setCancelable(false)
        val settingsButton = dialogView.findViewById<TextView>(R.id._ok__)
        speedAlertDialog = builder1.create()
        settingsButton.setOnClickListener(DateDialogClickListener(this, speedAlertDialog, 3))
        // A missing or empty value is replaced with "car" (and speed unit below with "km"); a
        // non-empty saved value is left as it is. apply() writes asynchronously.
        val vehicleType =
            prefs.getString("vehicle_type_key", "")
        if (vehicleType.isNullOrEmpty()) {
            prefs.edit().putString(
                "vehicle_type_key",
                "car"
            ).apply()
        }
        val selectedSpeedUnit =
            prefs.getString("speed_unit_key", "")

        if (selectedSpeedUnit.isNullOrEmpty()) {
            prefs.edit().putString(
                "speed_unit_key",
                "km"
            ).apply()
        }
        // The initial highlight matches page 0. Only the analog label gets a typeface here; the
        // others keep their layout font until updateNavSelection runs on window focus.
        ivNavAnalog.isSelected = true
        tvNavAnalog.isSelected = true
        ivNavDigital.isSelected = false
        ivNavMap.isSelected = false
        tvNavDigital.isSelected = false
        tvNavMap.isSelected = false

        // Load fonts
        selectedTypeface = ResourcesCompat.getFont(this@SpeedometerActivity, R.font.bold)
        unselectedTypeface = ResourcesCompat.getFont(this@SpeedometerActivity, R.font.regular)

        tvNavAnalog.typeface = selectedTypeface
        lyNavAnalog.setOnClickListener(
            NavTabClickListener(
                this@SpeedometerActivity,
                1
            )
        )
        lyNavDigital.setOnClickListener(
            DigitalTabClickListener(
                this@SpeedometerActivity,
                1
            )
        )
        lyNavMap.setOnClickListener(ReportFragment(this@SpeedometerActivity, 0))
        // With user input disabled, pages change only through code such as the tab click
        // listeners, never by swiping.
        smartViewPager.adapter = SpeedometerPagerAdapter(this@SpeedometerActivity, fragList)
        smartViewPager.isUserInputEnabled = false
        smartViewPager.registerOnPageChangeCallback(PageChangeCallback(this@SpeedometerActivity))
        // ClickActions stores the rotation callback statically. activeState is observed with this
        // activity as lifecycle owner: true gives background b_whi_1, false gives b_black_lay.
        ClickActions.rotationCallback = RotationCallback(this)
        ClickActions.activeState.observe(this, Observer { isActive ->
            lyActivityMain.setBackgroundResource(
                if (isActive) R.drawable.b_whi_1 else R.drawable.b_black_lay
            )
        })
        ivScreenRotation.setOnClickListener(ScreenRotationClickListener(this, 0))
        // Only a false value does anything: it closes the progress dialog if it is showing; true
        // is ignored.
        viewModel.isStartVisible.observe(this,
            Observer { isVisible ->
                if (!isVisible) {
                    if (progressDialog?.isShowing == true) {
                        progressDialog?.dismiss()

                    }
                }
            })

        ivSetting.setOnClickListener(SettingClickListener(this@SpeedometerActivity, 2))
        ivBack.setOnClickListener(BackClickListener(this, 2))
        // Int.MAX_VALUE asks for every running-service entry. If SpeedometerService is among them,
        // the label becomes stop_ and isStartVisible is set to false right away; the observer
        // above receives that once the activity is started.
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (SpeedometerService::class.java.name == service.service.className) {
                val _type = getString(R.string.stop_)
                viewModel.buttonLabel.postValue(_type)
                viewModel.isStartVisible.value = false
                break
            }

        }

    }

    /**
     * Extras are checked in a fixed order ("alert", then "stop_alert", then "history"), and only
     * the first match is acted on.
     */
    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if ("Speedo receiver" == intent?.action) {
                // Only the exact value "alert" shows the dialog; any other value falls through to
                // the next checks.
                if (intent.getStringExtra("alert") == "alert") {

                    if (!speedAlertDialog.isShowing) {
                        speedAlertDialog.show()
                    }

                } else if (intent.getStringExtra("stop_alert") == "stop") {
                    // Resets the control to its start state. Setting value directly needs the main
                    // thread, which is where a receiver registered without a handler runs.
                    val _type = this@SpeedometerActivity.getString(R.string.start_)
                    viewModel.buttonLabel.postValue(_type)
                    viewModel.isStartVisible.value = true

                } else if (intent.getParcelableExtra<SpeedometerEntity>("history") != null) {

                    // For a history entity: show the progress dialog, re-read the parcelable,
                    // dismiss the dialog, then open SpeedometerHistoryDetailActivity. The extras
                    // carry the entity and from_speedometer_activity=true, and
                    // FLAG_ACTIVITY_NEW_TASK is added.
                    CoroutineScope(Dispatchers.Main).launch {
                        if (progressDialog?.isShowing == false) {
                            progressDialog?.show()

                        }
                        val activitytype =
                            intent.getParcelableExtra<SpeedometerEntity>(
                                "history"
                            )
                        if (activitytype != null) {

                            if (progressDialog?.isShowing == true) {
                                progressDialog?.dismiss()
                            }

                            val detailIntent = Intent(
                                this@SpeedometerActivity,
                                SpeedometerHistoryDetailActivity::class.java
                            ).apply {
                                putExtra("speedometer_", activitytype)
                                putExtra("from_speedometer_activity", true)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            this@SpeedometerActivity.startActivity(detailIntent)
        }
                    }
                }
            }
        }
    }

    /**
     * Only a vertically mirrored layout (scaleY exactly -1) is reset to 1 on a configuration
     * change; any other scale is left untouched.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (lyActivityMain.scaleY == -1.0f) {
            lyActivityMain.scaleY = 1f
        }
    }
    /**
     * Reapplies the same immersive flags set in onCreate.
     */
    override fun onPostResume() {
        super.onPostResume()
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    /**
     * super is not called, so default back handling is skipped. The app preferences singleton runs
     * prepareForExit, and an ActivityLifecycleHandler tagged with this class's simple name is
     * registered on the application.
     */
    override fun onBackPressed() {
        AppPreferences.getInstance().run {
            prepareForExit()
            ActivityCallbacks(
                this
            ).also {
                this@SpeedometerActivity.application.registerActivityLifecycleCallbacks(
                    ActivityLifecycleHandler(
                        this@SpeedometerActivity,SpeedometerActivity::class.simpleName,it
                    )
                )
            }
        }
        // CLEAR_TOP with SINGLE_TOP reuses an existing dashboard instance in the task and removes
        // activities above it; finish() then closes this screen.
        startActivity(Intent(this@SpeedometerActivity, DashboardActivity::class.java).addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        finish()


    }

    /**
     * The immersive flags are set again on every resume.
     */
    override fun onResume() {
        super.onResume()
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

        // The receiver exists only while the activity is resumed. On API 33 and above,
        // RECEIVER_NOT_EXPORTED keeps it from receiving broadcasts sent by other apps.
        val intentFilter = IntentFilter("Speedo receiver")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                updateReceiver,
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(
                updateReceiver,
                intentFilter,
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration made in onResume, so a broadcast is handled once.
        unregisterReceiver(updateReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Resets the static GeocoderUtils fields to "km" and "cycle". These do not touch the
        // vehicle_type_key and speed_unit_key preferences seeded in onCreate.
        GeocoderUtils.speedUnit = "km"
        GeocoderUtils.vehicleType = "cycle"
        // Clear the HUD mode flag from shared prefs

        val prefs = PreferenceManager.getDefaultSharedPreferences(this@SpeedometerActivity)
        prefs.edit().remove("hud").apply()

    }

    /**
     * Each time focus is gained, for example when returning from the settings or detail screen,
     * the tab highlight is refreshed from the pager's current page.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            updateNavSelection()
        }
    }

    /**
     * For example, currentItem 1 marks the digital icon and label selected with the bold typeface,
     * while the analog and map tabs get unselected and regular. Any index other than 0, 1 or 2
     * leaves the tabs as they are.
     */
    fun updateNavSelection() {
        when (smartViewPager.currentItem) {
            0 -> {
                ivNavAnalog.isSelected = true
                tvNavAnalog.isSelected = true

                ivNavDigital.isSelected = false
                ivNavMap.isSelected = false
                tvNavDigital.isSelected = false
                tvNavMap.isSelected = false

                tvNavAnalog.typeface = selectedTypeface
                tvNavDigital.typeface = unselectedTypeface
                tvNavMap.typeface = unselectedTypeface
            }

            1 -> {
                ivNavAnalog.isSelected = false
                tvNavAnalog.isSelected = false

                ivNavDigital.isSelected = true
                tvNavDigital.isSelected = true

                ivNavMap.isSelected = false
                tvNavMap.isSelected = false

                tvNavAnalog.typeface = unselectedTypeface
                tvNavDigital.typeface = selectedTypeface
                tvNavMap.typeface = unselectedTypeface
            }

            2 -> {
                ivNavAnalog.isSelected = false
                tvNavAnalog.isSelected = false

                ivNavDigital.isSelected = false
                tvNavDigital.isSelected = false

                ivNavMap.isSelected = true
                tvNavMap.isSelected = true

                tvNavAnalog.typeface = unselectedTypeface
                tvNavDigital.typeface = unselectedTypeface
                tvNavMap.typeface = selectedTypeface
            }
        }
    }
}
