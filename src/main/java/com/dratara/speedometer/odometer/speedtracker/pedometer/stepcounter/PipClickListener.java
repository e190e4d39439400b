/*
 * A click listener that puts its activity into picture-in-picture mode with default parameters;
 * PictureInPictureParams needs Android 8.0 (API 26) or later.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter;

import android.app.PictureInPictureParams;
import android.view.View;

/** Puts the screen into picture-in-picture mode. */
public final class PipClickListener implements View.OnClickListener {
    public final PictureInPictureActivity activity;

    public PipClickListener(PictureInPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
    }
}
