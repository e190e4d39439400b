/*
 * Formats chart values to two decimals in the default locale. For example, 12.5 becomes "12.50",
 * or "12,50" where the locale uses a decimal comma.
 */
package app.speedometer.history;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/** Calories above a bar with two decimals; a zero day shows nothing. */
public class CalorieFormatter implements ValueFormatter {
    /** Leftover id of the merged lambda this replaces; the output does not depend on it. */
    public final int type;

    public CalorieFormatter(int type) {
        this.type = type;
    }

    @Override
    public String getFormattedValue(float value) {
        // Only an exact 0 is hidden; 0.001 still shows "0.00".
        return value == 0f ? "" : String.format(Locale.getDefault(), "%.2f", value);
    }
}
