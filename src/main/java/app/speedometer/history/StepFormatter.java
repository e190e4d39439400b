/*
 * Labels chart bars with the value rounded half up; for example, 12.5 shows "13".
 */
package app.speedometer.history;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Steps above a bar as a whole number (rounded); a zero day shows nothing. */
public class StepFormatter implements ValueFormatter {
    /** Leftover id of the merged lambda this replaces; the output does not depend on it. */
    public final int type;

    public StepFormatter(int type) {
        this.type = type;
    }

    @Override
    public String getFormattedValue(float value) {
        // Only an exact zero, or -0, is blank; 0.4 shows "0".
        return value == 0f ? "" : String.valueOf(Math.round(value));
    }
}
