/*
 * Turns chart values into display text and offers two helpers for building strings with
 * StringBuilder.
 */
package app.speedometer.history;

import com.github.mikephil.charting.formatter.ValueFormatter;

import utils.ChartUtils;

/**
 * The chart value formatter of the TIME mode: a minutes value as "h:mm".
 */
public final class TypeDispatcher implements ValueFormatter {
    public final int type;
    public TypeDispatcher(int i) {
        this.type = i;
    }
    /**
     * Appends the four strings in order and returns all of the builder's text, including anything
     * already in sb.
     */
    public static String joinParts(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }
    public static StringBuilder newBuilderWith(String str) {
        return new StringBuilder().append(str);
    }
    /**
     * The cast truncates toward zero, so 90.9 reaches ChartUtils.formatTime as 90.
     */
    @Override
    public String getFormattedValue(float f) {
        return ChartUtils.formatTime((long) f);
    }
}
