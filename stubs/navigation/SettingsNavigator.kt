// Stand-in for the premium SDK's "show the premium offering" call, which is not served here.
// The offering is this app's own purchase screen, ProActivity.
package navigation

import android.app.Activity
import android.content.Intent
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.ProActivity

class SettingsNavigator {
    companion object {
        @JvmStatic
        fun open(activity: Activity, source: String, theme: Int) {
            activity.startActivity(Intent(activity, ProActivity::class.java).putExtra("source", source))
        }
    }
}
