/*
 * Labels a chart bar with its value to two decimals in the default locale, so 1.236 becomes
 * "1.24", or "1,24" where a comma is the decimal mark. Only an exact 0f gives an empty label.
 */
package formatter;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/** Distance above a bar with two decimals; a zero day shows nothing. */
public class DistanceValueFormatter implements ValueFormatter {
    /** Leftover id of the merged lambda this replaces; the output does not depend on it. */
    public final int type;

    public DistanceValueFormatter(int type) {
        this.type = type;
    }

    @Override
    public String getFormattedValue(float value) {
        return value == 0f ? "" : String.format(Locale.getDefault(), "%.2f", value);
    }
}
