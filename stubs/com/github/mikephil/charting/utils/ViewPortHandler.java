// Stand-in for MPAndroidChart's ViewPortHandler (the library is not served here), written from this app's callers.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The area of the chart view in which the bars are drawn, in pixels. */
public class ViewPortHandler {
    /**
     * Nothing here sizes this rectangle, so it stays empty; the library's setChartDimens sets it.
     */
    private final RectF content = new RectF();

    public RectF getContentRect() {
        return content;
    }
}
