// Stand-in for MPAndroidChart's MarkerView (the library is not served here), written from this app's callers.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** A small view the chart draws over the highlighted bar; subclasses fill it in refreshContent. */
public class MarkerView extends FrameLayout {
    private BarChart chartView;

    public MarkerView(Context context) {
        super(context);
    }

    public void setChartView(BarChart chart) {
        chartView = chart;
    }

    public BarChart getChartView() {
        return chartView;
    }

    /** Called before each draw with the highlighted entry; subclasses update their views, then call super. */
    public void refreshContent(Entry entry, Highlight highlight) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Draws this view centred above (posX, posY), kept inside the chart view. */
    public void draw(Canvas canvas, float posX, float posY) {
        // Centred above the point here; MPAndroidChart puts the marker's top-left at the point
        // plus getOffset(), zero by default, and does no such centring.
        float left = posX - getWidth() / 2f;
        if (chartView != null) {
            left = Math.min(left, chartView.getWidth() - getWidth());
        }
        float top = Math.max(0f, posY - getHeight());
        int saved = canvas.save();
        canvas.translate(Math.max(0f, left), top);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
