// Stand-in for the premium/ads SDK's "show an interstitial on this activity" action, which is not
// served here. No ad is ever shown: the activity it would have been shown on is only recorded.
package prefs

import android.app.Activity

class ActivityCallbacks(private val preferences: AppPreferences) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        shownOn = activity.javaClass.simpleName
    }

    companion object {
        /** Simple name of the last activity the (absent) interstitial was due on. */
        @JvmStatic
        var shownOn: String? = null
    }
}
