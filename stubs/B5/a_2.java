// Stand-in for the premium SDK call that the dashboard's premium button makes (obfuscated name kept
// as the caller writes it); the SDK is not served here. It shows the premium offering.
package B5;

import android.app.Activity;

import navigation.SettingsNavigator;

public final class a_2 {
    private a_2() {
    }

    public static void k(Activity activity) {
        SettingsNavigator.Companion.open(activity, "dashboard", -1);
    }
}
