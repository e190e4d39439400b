// Stand-in for MPAndroidChart's ComponentBase (the library is not served here), written from this app's callers.
// The chart's description and legend are plain ComponentBase objects here.
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;

/** What every chart part has: enabled flag a, typeface d, text colour f and a text size. */
public class ComponentBase {
    public boolean a = true;
    public Typeface d;
    public int f = Color.BLACK;
    private float textSizeDp = 10f;

    /** Sets the text size in dp. */
    public void a(float sizeDp) {
        textSizeDp = sizeDp;
    }

    public float getTextSizePx() {
        return textSizeDp * Resources.getSystem().getDisplayMetrics().density;
    }
}
