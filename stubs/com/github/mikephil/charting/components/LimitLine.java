// Stand-in for MPAndroidChart's LimitLine (the library is not served here), written from this app's callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

/** A horizontal line at a y value with a label; its text colour, typeface and text size come from the base. */
public class LimitLine extends ComponentBase {
    public enum LimitLabelPosition { LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM }

    private final String label;
    private final float limit;
    /** Dash pattern of the line; null draws it solid. */
    private DashPathEffect dashPathEffect;
    /**
     * Red here; MPAndroidChart defaults to Color.rgb(237, 91, 91).
     */
    private int lineColor = Color.RED;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    /**
     * Takes the label first here; MPAndroidChart's constructors take the limit first, then the
     * optional label.
     */
    public LimitLine(String label, float limit) {
        this.label = label == null ? "" : label;
        this.limit = limit;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }

    public void disableDashedLine() {
        dashPathEffect = null;
    }

    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public LimitLabelPosition getLabelPosition() {
        return labelPosition;
    }

    public void setLabelPosition(LimitLabelPosition position) {
        labelPosition = position;
    }

    public String getLabel() {
        return label;
    }

    public float getLimit() {
        return limit;
    }
}
