// Stand-in for MPAndroidChart's ComponentBase (the library is not served here), written from this app's callers.
// The chart's description and legend are plain ComponentBase objects here.
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;

/** What every chart part has: an enabled flag, a typeface, a text colour and a text size. */
public class ComponentBase {
    protected boolean enabled = true;
    protected Typeface typeface;
    protected int textColor = Color.BLACK;
    private float textSizeDp = 10f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** Sets the text size in dp. */
    public void setTextSize(float sizeDp) {
        // Not clamped here; MPAndroidChart limits the size to between 6 and 24 dp.
        textSizeDp = sizeDp;
    }

    public float getTextSizePx() {
        return textSizeDp * Resources.getSystem().getDisplayMetrics().density;
    }
}
