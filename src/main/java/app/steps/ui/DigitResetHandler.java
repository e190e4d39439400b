/*
 * Callback that takes a button label and switches SpeedometerFragment2 between its running and
 * idle layouts. When the label equals the localized start text, it shows the running layout and
 * zeroes distance, average speed, time and current speed. It then posts "resume_speed" to the view
 * model, resets the fragment's counters, zeroes the digit display and rewrites both unit labels
 * for the fragment's current unit. Any other label only swaps the layouts back.
 */
package app.steps.ui;

import android.view.View;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R;
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.util.DigitSpeedView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DigitResetHandler implements Function1 {
    public final View view;
    public final SpeedometerFragment2 fragment;

    public DigitResetHandler(SpeedometerFragment2 fragment, View view) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String startText = (String) obj;
        View startView = view;
        // The match is against the localized resource string, so the caller must pass that same
        // text. A null label makes areEqual false and takes the idle branch.
        boolean areEqual = Intrinsics.areEqual(startText, startView.getContext().getResources().getString(R.string.start));
        SpeedometerFragment2 speedometerFragment = fragment;
        if (areEqual) {

            speedometerFragment.binding.layoutRunning.setVisibility(View.VISIBLE);
            speedometerFragment.binding.layoutIdle.setVisibility(View.GONE);
            speedometerFragment.binding.tvDistance.setText("0");
            speedometerFragment.binding.tvAvgSpeed.setText("0.0");
            speedometerFragment.binding.tvTime.setText("00:00:00");
            speedometerFragment.tvCurrentSpeed.setText("0");
            speedometerFragment.getViewModel().getSpeedStatus().postValue("resume_speed");
            speedometerFragment.resetCounters();
            DigitSpeedView digitSpeedView = speedometerFragment.tvDigitSpeed;

            // Integer.parseInt("00") yields 0, so the digit display is set to zero.
            digitSpeedView.setSpeed(Integer.parseInt("00"));
            speedometerFragment.binding.tvMaxSpeed.setHint("88");
            // A String switch calls hashCode on currentUnit, so a null unit throws
            // NullPointerException here. A unit other than km, knot or mph leaves both unit labels
            // as they were.
            switch (speedometerFragment.currentUnit) {
                case "km":
                    speedometerFragment.binding.tvUnit.setText(startView.getResources().getString(R.string.kmph));
                    speedometerFragment.tvCurrentSpeedUnit.setText(speedometerFragment.getStringRes(R.string.kmph));
                    break;
                case "knot":
                    speedometerFragment.binding.tvUnit.setText(startView.getResources().getString(R.string.knot));
                    speedometerFragment.tvCurrentSpeedUnit.setText(speedometerFragment.getStringRes(R.string.knot));
                    break;
                case "mph":
                    speedometerFragment.binding.tvUnit.setText(startView.getResources().getString(R.string.mph));
                    speedometerFragment.tvCurrentSpeedUnit.setText(speedometerFragment.getStringRes(R.string.mph));
                    break;
            }

        } else {

            speedometerFragment.binding.layoutRunning.setVisibility(View.GONE);
            speedometerFragment.binding.layoutIdle.setVisibility(View.VISIBLE);

        }
        // The return value carries no data; it is there only because Function1 must return
        // something.
        return Unit.INSTANCE;
    }
}
