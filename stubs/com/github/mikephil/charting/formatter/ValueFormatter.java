// Stand-in for MPAndroidChart's ValueFormatter (the library is not served here), written from this app's callers.
package com.github.mikephil.charting.formatter;

/** Turns a chart value (a bar's y, or an x position on the axis) into the text drawn for it. */
public interface ValueFormatter {
    /**
     * An abstract class in MPAndroidChart.
     */
    String getFormattedValue(float value);
}
