/*
 * Click listener for a ProActivity that turns the terms_url string resource into an ACTION_VIEW
 * intent.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R;

/** Opens the terms page in a browser. */
public final class ProTermsClickListener implements View.OnClickListener {
    public final ProActivity activity;

    public ProTermsClickListener(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The address is read from resources on each tap, so any localized value applies.
        // startActivity throws ActivityNotFoundException when no installed app handles it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.terms_url))));
    }
}
