// Stand-in for the premium/ads SDK's main object (PremiumHelper), which is not served here.
// Written from this app's callers. It shows no ad: it only keeps the requests it was given.
package prefs

class AppPreferences private constructor() {
    /** How many times an exit (interstitial on the next screen) was prepared. */
    var exitsPrepared = 0
        private set

    /** True after ignoreNextAppStart(), until the next app start would have been handled. */
    var ignoringNextAppStart = false
        private set

    /** Prepares the "ad on the next activity" step of leaving a screen; no ad is loaded. */
    fun prepareForExit() {
        exitsPrepared++
    }

    /** Called right after the app opens a system settings screen, so coming back is no app start. */
    fun ignoreNextAppStart() {
        ignoringNextAppStart = true
    }

    companion object {
        private val instance = AppPreferences()

        @JvmStatic
        fun getInstance(): AppPreferences = instance
    }
}
