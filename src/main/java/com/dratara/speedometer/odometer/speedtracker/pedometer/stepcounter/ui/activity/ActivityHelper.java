/*
 * Call init only after the activity's setContentView has run: it takes the first child of the
 * content frame, which is the inflated layout's root, and sets it to fit system windows; with no
 * layout yet there is no child and nothing changes.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity;

import android.view.View;
import android.view.ViewGroup;

/** Keeps a screen drawn behind the system bars clear of them. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void init(ProActivity activity) {
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (content != null) {
            content.setFitsSystemWindows(true);
        }
    }
}
