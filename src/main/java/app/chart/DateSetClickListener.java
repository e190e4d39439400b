/*
 * Confirms the picker dialog: it joins the chosen day, month and year into a "d-M-yyyy" string,
 * shows a localized version of it, and stores the parts on PedometerActivity.
 * DateDialogClickListener reads those values to restore the pickers the next time it opens. The
 * dialog is dismissed only after all of these steps succeed.
 */
package app.chart;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.PedometerActivity;

import utils.ChartUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateSetClickListener implements View.OnClickListener {
    public final NumberPicker dayPicker;
    public final NumberPicker monthPicker;
    public final NumberPicker yearPicker;
    public final TextView dateLabel;
    public final PedometerActivity activity;
    public final AlertDialog dialog;

    public DateSetClickListener(NumberPicker dayPicker, NumberPicker monthPicker, NumberPicker yearPicker, TextView dateLabel, PedometerActivity activity, AlertDialog dialog) {
        super();
        this.dayPicker = dayPicker;
        this.monthPicker = monthPicker;
        this.yearPicker = yearPicker;
        this.dateLabel = dateLabel;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            // No zero padding is added: day 5, month 3 of year Y gives "5-3-Y". The dd-MM-yyyy
            // pattern still parses single-digit fields, because they are separated by dashes.
            String dateHuman = dayPicker.getValue() + "-" + monthPicker.getValue() + '-' + yearPicker.getValue();
            String label = ChartUtils.localizeDate(activity, dateHuman);
            dateLabel.setText(label);
            String dateInternal = dateHuman;
            Date dateBarTemp = dateInternal != null ? new SimpleDateFormat("dd-MM-yyyy").parse(dateInternal) : null;
            Calendar calendar = Calendar.getInstance();
            if (dateBarTemp != null) {
                calendar.setTime(dateBarTemp);
            }

            Calendar firstCal = Calendar.getInstance();
            Calendar secondCal = Calendar.getInstance();
            secondCal.add(5, -1);
            SimpleDateFormat dayTimeFormat = new SimpleDateFormat("hh:mma");
            // pendingState holds the chosen date string; Cancel in the picker dialog resets it to
            // "".
            activity.pendingState = String.valueOf(dateHuman);
            // A non-zero selectedMonth is the signal DateDialogClickListener uses to restore these
            // values instead of today's date.
            activity.selectedDay = dayPicker.getValue();
            activity.selectedYear = yearPicker.getValue();
            activity.selectedMonth = monthPicker.getValue();
            dialog.dismiss();
        } catch (Throwable thrown) {
            // Checked exceptions such as ParseException are rethrown unchanged. Because this skips
            // dismiss, the dialog stays open when anything fails.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable (including checked ParseException) without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
