/*
 * Holds the ProActivity it serves and acts on it only when clicked.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity;

import android.view.View;

/** Starts the yearly subscription (with its free trial) through the billing connector. */
public final class ProContinueClickListener implements View.OnClickListener {
    public final ProActivity activity;

    public ProContinueClickListener(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With no billingClient on the activity the tap does nothing, and no message is shown.
        if (activity.billingClient != null) {
            activity.billingClient.a().subscribe(activity, "yearly");
        }
    }
}
