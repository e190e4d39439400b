// Stand-in for MPAndroidChart's Highlight (the library is not served here), written from this app's callers.
package com.github.mikephil.charting.highlight;

/** A highlighted bar: its x and y values and the index of its data set. */
public class Highlight {
    /**
     * MPAndroidChart keeps these private behind getX(), getY() and getDataSetIndex(); here they
     * are public fields.
     */
    public final float x;
    public final float y;
    public final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
