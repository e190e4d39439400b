/*
 * Rebuilds the month and day limits when the picker year changes. It parses getMonthLabel for that
 * year as the month maximum, stores it in the IntRef shared with DateDialogClickListener, and then
 * recomputes the day maximum.
 */
package app.chart;

import android.widget.NumberPicker;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerActivity;

import kotlin.jvm.internal.Ref;

public final class YearChangeListener implements NumberPicker.OnValueChangeListener {
    public final Ref.IntRef selectedDate;
    public final PedometerActivity activity;
    public final NumberPicker yearPicker;
    public final NumberPicker monthPicker;
    public final NumberPicker dayPicker;

    public YearChangeListener(Ref.IntRef selectedDate, PedometerActivity activity, NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPicker) {
        super();
        this.selectedDate = selectedDate;
        this.activity = activity;
        this.yearPicker = yearPicker;
        this.monthPicker = monthPicker;
        this.dayPicker = dayPicker;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        try {
            // The month maximum is set before the day range is computed, since lowering it may
            // also lower the picked month.
            selectedDate.element = Integer.parseInt(PedometerActivity.getMonthLabel(yearPicker.getValue()));
            monthPicker.setMaxValue(selectedDate.element);
            dayPicker.setMaxValue(activity.getDaysInMonth(yearPicker.getValue(), monthPicker.getValue()));
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }

    }
}
