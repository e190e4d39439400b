// Stand-in for MPAndroidChart's AxisBase (the library is not served here), written from this app's callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import format.ValueFormatter;

import u1.g;

import java.util.ArrayList;
import java.util.List;

/** Settings shared by the x and y axes. */
public class AxisBase extends ComponentBase {
    /** Label text of each x position (field g; the method g(float) sets the maximum). */
    public ValueFormatter g;
    /** Draw the axis line. */
    public boolean q = true;
    /** Draw grid lines (kept; this stand-in draws none). */
    public boolean r = true;
    /** Draw the labels. */
    public boolean s = true;
    /** Draw the limit lines behind the bars instead of over them. */
    public boolean v;
    /** Axis line colour. */
    public int j = Color.GRAY;
    /** Axis maximum; 0 or less means "fit the data". */
    public float B;
    private int labelCount = 6;
    private final List<g> limitLines = new ArrayList<>();

    /** Sets the axis maximum. */
    public void g(float maximum) {
        B = maximum;
    }

    /** Resets the maximum so the axis fits the data again. */
    public void h() {
        B = 0f;
    }

    /** Sets the label count (kept; this stand-in draws no y labels). */
    public void i(int count) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** Adds a limit line. */
    public void b(g line) {
        limitLines.add(line);
    }

    /** Removes all limit lines. */
    public void f() {
        limitLines.clear();
    }

    public List<g> getLimitLines() {
        return limitLines;
    }
}
