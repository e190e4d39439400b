/*
 * Inflates the pedometer screen's layout and looks up each of its views once, so the activity
 * reads them as final fields. The constructor is private, so inflate is the only way to get one,
 * and getRoot gives the view to show as content.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.radiobutton.MaterialRadioButton;

/** View binding of activity_pedometer.xml. */
public final class ActivityPedometerBinding {
    /**
     * The inflated layout's top view, returned by getRoot.
     */
    private final View root;
    public final RadioGroup chipGroup;
    public final MaterialRadioButton stepButton;
    public final MaterialRadioButton calorieButton;
    public final MaterialRadioButton timeButton;
    public final MaterialRadioButton distanceButton;
    public final BarChart barChart;
    public final ImageView ivStartStopService;
    public final ImageView ivBack;
    public final ImageView ivSetting;
    public final View btnReport;
    public final View btnEditSteps;
    public final TextView tvSteps;
    public final TextView tvGoal;
    public final TextView tvDistance;
    public final TextView tvCalories;
    public final TextView tvTime;

    private ActivityPedometerBinding(View root) {
        this.root = root;
        // findViewById returns null when the layout has no view with that id, and the field then
        // stays null for the binding's lifetime.
        chipGroup = root.findViewById(R.id.chipGroup);
        stepButton = root.findViewById(R.id.stepButton);
        calorieButton = root.findViewById(R.id.calorieButton);
        timeButton = root.findViewById(R.id.timeButton);
        distanceButton = root.findViewById(R.id.distanceButton);
        barChart = root.findViewById(R.id.barChart);
        ivStartStopService = root.findViewById(R.id.ivStartStopService);
        ivBack = root.findViewById(R.id.ivBack);
        ivSetting = root.findViewById(R.id.ivSetting);
        btnReport = root.findViewById(R.id.btnReport);
        btnEditSteps = root.findViewById(R.id.btnEditSteps);
        tvSteps = root.findViewById(R.id.tvSteps);
        tvGoal = root.findViewById(R.id.tvGoal);
        tvDistance = root.findViewById(R.id.tvDistance);
        tvCalories = root.findViewById(R.id.tvCalories);
        tvTime = root.findViewById(R.id.tvTime);
    }

    public View getRoot() {
        return root;
    }

    /**
     * Inflated without a parent: the root's layout_ attributes have no parent to apply to, and the
     * view is not attached, so the caller attaches it.
     */
    public static ActivityPedometerBinding inflate(LayoutInflater inflater) {
        return new ActivityPedometerBinding(inflater.inflate(R.layout.activity_pedometer, null, false));
    }
}
