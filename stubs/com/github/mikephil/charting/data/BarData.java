// Stand-in for MPAndroidChart's BarData (the library is not served here), written from this app's callers.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The data sets of a bar chart, the bar width and whether taps may highlight bars. */
public class BarData {
    private final List<BarDataSet> dataSets;
    /** Bar width in x units (1 = bars touch). */
    private float barWidth = 0.85f;
    private boolean highlightEnabled = true;
    private float yMax;

    public BarData(List<BarDataSet> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : new ArrayList<>(dataSets);
        calcMinMax();
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /** The data set at index, or null when there is none. */
    public BarDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    /** The entries changed: recompute the largest y. */
    public void notifyDataChanged() {
        calcMinMax();
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /** Recomputes the largest y over all data sets (used when the y axis has no maximum set). */
    public void calcMinMax() {
        // Starting at 0 keeps the result at 0 or more; MPAndroidChart takes the true largest y,
        // even when all values are negative.
        float max = 0f;
        for (BarDataSet set : dataSets) {
            for (BarEntry entry : set.getValues()) {
                max = Math.max(max, entry.getY());
            }
        }
        yMax = max;
    }

    public float getYMax() {
        return yMax;
    }
}
