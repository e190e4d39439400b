// Stand-in for MPAndroidChart's Entry (the library is not served here), written from this app's callers.
package com.github.mikephil.charting.data;

/** One chart point: public x value e, y value read with c(). */
public class Entry {
    public float e;
    private final float y;

    public Entry(float x, float y) {
        this.e = x;
        this.y = y;
    }

    public float c() {
        return y;
    }
}
