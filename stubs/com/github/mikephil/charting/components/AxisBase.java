// Stand-in for MPAndroidChart's AxisBase (the library is not served here), written from this app's callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** Settings shared by the x and y axes. */
public class AxisBase extends ComponentBase {
    /** Label text of each x position. */
    protected ValueFormatter valueFormatter;
    protected boolean drawAxisLine = true;
    /** Kept; this stand-in draws no grid lines. */
    protected boolean drawGridLines = true;
    protected boolean drawLabels = true;
    /** Draw the limit lines behind the bars instead of over them. */
    protected boolean drawLimitLinesBehindData;
    protected int axisLineColor = Color.GRAY;
    /** Axis maximum; 0 or less means "fit the data". */
    protected float axisMaximum;
    private int labelCount = 6;
    private final List<LimitLine> limitLines = new ArrayList<>();

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return drawLimitLinesBehindData;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        drawLimitLinesBehindData = enabled;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /**
     * A value of 0 or less falls back to fitting the data here; MPAndroidChart keeps any value
     * set, zero or negative included, until resetAxisMaximum.
     */
    public void setAxisMaximum(float maximum) {
        axisMaximum = maximum;
    }

    /** Resets the maximum so the axis fits the data again. */
    public void resetAxisMaximum() {
        axisMaximum = 0f;
    }

    /** Kept; this stand-in draws no y labels. */
    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
}
