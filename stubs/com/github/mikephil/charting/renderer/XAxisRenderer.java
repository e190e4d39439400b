// Stand-in for MPAndroidChart's XAxisRenderer (the library is not served here), written from this app's callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws the x axis line and one label per whole x value, the text coming from the axis value formatter. */
public class XAxisRenderer {
    protected final ViewPortHandler viewPortHandler;
    protected final XAxis xAxis;
    protected final Transformer transformer;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer) {
        this.viewPortHandler = viewPortHandler;
        this.xAxis = xAxis;
        this.transformer = transformer;
    }

    /** highlightedX is the x of the highlighted bar, or NaN when none is. */
    public void renderAxisLabels(Canvas c, float highlightedX) {
        // In MPAndroidChart, renderAxisLabels takes only the canvas and the axis line is drawn by
        // renderAxisLine. This stub draws the line here too and passes the highlight on to
        // drawLabel.
        if (xAxis == null || viewPortHandler == null || transformer == null || !xAxis.isEnabled()) {
            return;
        }
        RectF r = viewPortHandler.getContentRect();
        float axisY = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? r.top : r.bottom;
        if (xAxis.isDrawAxisLineEnabled()) {
            linePaint.setColor(xAxis.getAxisLineColor());
            linePaint.setStrokeWidth(1f);
            c.drawLine(r.left, axisY, r.right, axisY, linePaint);
        }
        if (!xAxis.isDrawLabelsEnabled() || xAxis.getValueFormatter() == null) {
            return;
        }
        // Puts a label at every whole x between the bounds, where the library labels the entries
        // its axis computed.
        for (int x = (int) Math.ceil(transformer.getXMin()); x <= transformer.getXMax(); x++) {
            labelPaint.setTypeface(xAxis.getTypeface());
            labelPaint.setTextSize(xAxis.getTextSizePx());
            labelPaint.setColor(xAxis.getTextColor());
            labelPaint.setTextAlign(Paint.Align.CENTER);
            drawLabel(c, xAxis.getValueFormatter().getFormattedValue(x), transformer.pixelX(x), axisY, labelPaint,
                    x == highlightedX);
        }
    }

    /**
     * Draws one label centred on px, just below the axis line at axisY (above it for a TOP axis). Override to
     * restyle the paint first; highlighted says whether this label's bar is the highlighted one.
     */
    protected void drawLabel(Canvas c, String text, float px, float axisY, Paint paint, boolean highlighted) {
        float gap = paint.getTextSize() / 4f;
        float baseline = xAxis.getPosition() == XAxis.XAxisPosition.TOP
                ? axisY - gap : axisY + gap + paint.getTextSize();
        c.drawText(text, px, baseline, paint);
    }
}
