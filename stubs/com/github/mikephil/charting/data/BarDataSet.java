// Stand-in for MPAndroidChart's BarDataSet (the library is not served here), written from this app's callers.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** The bars of one series with their colours and value labels. */
public class BarDataSet {
    /**
     * Grey here; MPAndroidChart's data sets default to a light blue, Color.rgb(140, 234, 255).
     */
    private static final int DEFAULT_COLOR = Color.GRAY;

    private List<BarEntry> values = new ArrayList<>();
    /** Bar colours, used by bar index and cycled when there are fewer colours than bars. */
    private List<Integer> colors = new ArrayList<>();
    /** Formats the value drawn above each bar. */
    private ValueFormatter valueFormatter;
    private boolean drawValues = true;
    /** Int settings the callers set to 0; kept, not used in drawing. */
    public int t;
    public int x;

    /**
     * Takes no label here; MPAndroidChart's constructor also takes the set's label.
     */
    public BarDataSet(List<BarEntry> values) {
        setValues(values);
    }

    /** Replaces the entries with a copy of the given list (null gives an empty set). */
    public void setValues(List<BarEntry> values) {
        this.values = values == null ? new ArrayList<>() : new ArrayList<>(values);
    }

    public List<BarEntry> getValues() {
        return values;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    /** The colour of the bar at index, cycling through the colours; grey when there are none. */
    public int getColor(int index) {
        if (colors == null || colors.isEmpty()) {
            return DEFAULT_COLOR;
        }
        Integer color = colors.get(index % colors.size());
        return color == null ? DEFAULT_COLOR : color;
    }
}
