// Stand-in for the premium/ads SDK's "do on the next activity resume" adapter, which is not served
// here. It runs the action once, on the first activity resumed after the one it was made for.
package callbacks

import android.app.Activity
import android.app.Application
import android.os.Bundle
import prefs.ActivityCallbacks

class ActivityLifecycleHandler(
    private val from: Activity,
    private val fromName: String?,
    private val action: ActivityCallbacks
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        if (activity === from || activity.javaClass.simpleName == fromName) return
        activity.application.unregisterActivityLifecycleCallbacks(this)
        action(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
