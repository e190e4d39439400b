/*
 * Sends a tap on a ProActivity view to that activity's onBackPressed, so the tap leaves the screen
 * the same way the system back does.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity;

import android.view.View;

public final class ProBackClickListener implements View.OnClickListener {
    public final ProActivity activity;

    public ProBackClickListener(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
