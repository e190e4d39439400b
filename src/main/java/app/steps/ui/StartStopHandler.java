/*
 * Callback that maps a button label to GpsFragment's layouts. A label equal to the localized start
 * text shows the start layout, zeroes distance, speed, time and current speed, resets the counters
 * and posts "resume_speed". Any other label shows the stop layout.
 */
package app.steps.ui;

import android.view.View;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StartStopHandler implements Function1 {
    public final View view;
    public final GpsFragment fragment;

    public StartStopHandler(GpsFragment fragment, View view) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null label gives false from areEqual and so takes the stop branch.
        boolean areEqual = Intrinsics.areEqual((String) obj, view.getContext().getResources().getString(R.string.start));
        GpsFragment speedometerFragment = this.fragment;
        if (areEqual) {

            speedometerFragment.binding.layoutStart.setVisibility(View.VISIBLE);
            speedometerFragment.binding.layoutStop.setVisibility(View.GONE);
            speedometerFragment.binding.tvDistance.setText("0");
            speedometerFragment.binding.tvSpeed.setText("0.0");
            speedometerFragment.binding.tvTime.setText("00:00:00");
            speedometerFragment.tvCurrentSpeed.setText("0");
            // Counters are reset before the status is posted. postValue delivers later on the main
            // thread, so observers run only after this handler has returned.
            speedometerFragment.resetCounters();
            speedometerFragment.getViewModel().getSpeedStatus().postValue("resume_speed");

        } else {

            speedometerFragment.binding.layoutStart.setVisibility(View.GONE);
            speedometerFragment.binding.layoutStop.setVisibility(View.VISIBLE);

        }
        return Unit.INSTANCE;
    }
}
