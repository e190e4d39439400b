// Stand-in for MPAndroidChart's Transformer (the library is not served here), written from this app's callers.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** Maps chart values to pixels of the content area: x from xMin..xMax, y from 0..yMax (bottom to top). */
public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin = -0.5f;
    private float xMax = 0.5f;
    private float yMax = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /**
     * MPAndroidChart sets this up through prepareMatrixValuePx and matrices. This stub maps
     * linearly, with y fixed to start at zero.
     */
    public void prepare(float xMin, float xMax, float yMax) {
        this.xMin = xMin;
        this.xMax = xMax > xMin ? xMax : xMin + 1f;
        this.yMax = yMax > 0f ? yMax : 1f;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float pixelX(float x) {
        RectF r = viewPortHandler.getContentRect();
        return r.left + (x - xMin) / (xMax - xMin) * r.width();
    }

    public float pixelY(float y) {
        RectF r = viewPortHandler.getContentRect();
        return r.bottom - y / yMax * r.height();
    }

    public float valueX(float px) {
        RectF r = viewPortHandler.getContentRect();
        return r.width() <= 0f ? Float.NaN : xMin + (px - r.left) / r.width() * (xMax - xMin);
    }
}
