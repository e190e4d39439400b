/*
 * Keeps the day picker's maximum in step with the chosen month. For example, moving from a 31-day
 * month to a 30-day month drops the maximum to 30, and NumberPicker lowers a current day of 31 to
 * 30.
 */
package app.chart;

import android.widget.NumberPicker;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerActivity;

public final class DayRangeChangeListener implements NumberPicker.OnValueChangeListener {
    public final NumberPicker dayPicker;
    public final PedometerActivity activity;
    public final NumberPicker yearPicker;
    public final NumberPicker monthPicker;

    public DayRangeChangeListener(NumberPicker dayPicker, PedometerActivity activity, NumberPicker yearPicker, NumberPicker monthPicker) {
        super();
        this.dayPicker = dayPicker;
        this.activity = activity;
        this.yearPicker = yearPicker;
        this.monthPicker = monthPicker;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Reads both pickers rather than newVal, so the year currently shown is always used, which
        // matters for February.
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        int daysInMonth = activity.getDaysInMonth(year, month);
        dayPicker.setMaxValue(daysInMonth);
    }
}
