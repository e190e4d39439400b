// Stand-in for MPAndroidChart's BarChart (the library is not served here), written from this app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import B1.d_2;
import u1.g;
import u1.i_2;
import u1.j_2;
import v1.a_2;
import v1.b_2;
import x1.c_2;

/**
 * Draws data set 0 as plain bars scaled to the left axis maximum, the x labels, the left axis limit lines and the
 * marker of the highlighted bar. A tap highlights the bar under it and tells the listener.
 */
public class BarChart extends View {
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final i_2 xAxis = new i_2();
    private final j_2 axisLeft = new j_2();
    private final j_2 axisRight = new j_2();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Transformer transformer = new Transformer(viewPortHandler);
    private final Paint paint = new Paint();
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, transformer);
    private a_2 data;
    private c_2 highlighted;
    private d_2 listener;
    private MarkerView marker;
    private boolean drawGridBackground;
    private boolean scaleEnabled = true;
    private float extraBottomOffsetDp;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public i_2 getXAxis() {
        return xAxis;
    }

    public j_2 getAxisLeft() {
        return axisLeft;
    }

    public j_2 getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Kept only: this stand-in never zooms. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(d_2 listener) {
        this.listener = listener;
    }

    public void setExtraBottomOffset(float offsetDp) {
        extraBottomOffsetDp = offsetDp;
    }

    /** Fit the chart to the screen: this stand-in never zooms, so it only redraws. */
    public void e() {
        invalidate();
    }

    /** Reset the zoom before new data: this stand-in never zooms, so it only redraws. */
    public void g() {
        invalidate();
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    /** The transformer of an axis; both y axes share one value range here. */
    public Transformer a(j_2.a_2 side) {
        return transformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    public a_2 getData() {
        return data;
    }

    /** Sets the data and clears the highlight. */
    public void setData(a_2 data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    /** The data changed: recompute and redraw. */
    public void l() {
        if (data != null) {
            data.a();
        }
        invalidate();
    }

    /** Highlights the bar of data set 0 at x (nothing when there is none) without telling the listener. */
    public void i(float x) {
        Entry entry = entryAtX(x);
        highlighted = entry == null ? null : new c_2(entry.e, entry.c(), 0);
        invalidate();
    }

    /** Highlights h (null clears) and, when callListener, tells the listener. */
    public void j(c_2 h, boolean callListener) {
        highlighted = h;
        invalidate();
        if (callListener && listener != null) {
            Entry entry = h == null ? null : entryAtX(h.x);
            if (entry == null) {
                listener.g();
            } else {
                listener.f(entry, h);
            }
        }
    }

    /** The highlighted bar, or null. */
    public c_2 getHighlighted() {
        return highlighted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || !data.isHighlightEnabled()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        Entry hit = barUnder(event.getX());
        j(hit == null ? null : new c_2(hit.e, hit.c(), 0), true);
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        layoutContent();
        if (drawGridBackground) {
            resetPaint(Color.rgb(240, 240, 240));
            canvas.drawRect(viewPortHandler.getContentRect(), paint);
        }
        if (axisLeft.v) {
            drawLimitLines(canvas);
        }
        drawBars(canvas);
        if (!axisLeft.v) {
            drawLimitLines(canvas);
        }
        xAxisRenderer.renderAxisLabels(canvas, highlighted == null ? Float.NaN : highlighted.x);
        drawMarker(canvas);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private void resetPaint(int color) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(color);
    }

    private b_2 firstSet() {
        return data == null ? null : data.b(0);
    }

    private Entry entryAtX(float x) {
        b_2 set = firstSet();
        if (set != null) {
            for (BarEntry entry : set.getEntries()) {
                if (entry.e == x) {
                    return entry;
                }
            }
        }
        return null;
    }

    private Entry barUnder(float px) {
        layoutContent();
        b_2 set = firstSet();
        float x = transformer.valueX(px);
        if (set != null) {
            for (BarEntry entry : set.getEntries()) {
                if (Math.abs(entry.e - x) <= data.j / 2f) {
                    return entry;
                }
            }
        }
        return null;
    }

    /** Sets the content area (room left for the x labels) and the value ranges of the transformer. */
    private void layoutContent() {
        float pad = dp(8f);
        float labels = xAxis.a && xAxis.s ? xAxis.getTextSizePx() * 2f : 0f;
        float top = pad;
        float bottom = getHeight() - pad - dp(extraBottomOffsetDp);
        if (xAxis.H == i_2.a_2.TOP) {
            top += labels;
        } else {
            bottom -= labels;
        }
        viewPortHandler.getContentRect().set(pad, top, getWidth() - pad, bottom);

        float xMin = 0f;
        float xMax = 0f;
        b_2 set = firstSet();
        if (set != null && !set.getEntries().isEmpty()) {
            xMin = Float.MAX_VALUE;
            xMax = -Float.MAX_VALUE;
            for (BarEntry entry : set.getEntries()) {
                xMin = Math.min(xMin, entry.e);
                xMax = Math.max(xMax, entry.e);
            }
        }
        float yMax = axisLeft.B > 0f ? axisLeft.B : data != null ? data.getYMax() : 0f;
        transformer.prepare(xMin - 0.5f, xMax + 0.5f, yMax);
    }

    private void drawBars(Canvas canvas) {
        b_2 set = firstSet();
        if (set == null) {
            return;
        }
        RectF content = viewPortHandler.getContentRect();
        float half = data.j / 2f;
        for (int k = 0; k < set.getEntries().size(); k++) {
            BarEntry entry = set.getEntries().get(k);
            float top = Math.max(content.top, transformer.pixelY(Math.max(entry.c(), 0f)));
            resetPaint(set.getColor(k));
            canvas.drawRect(transformer.pixelX(entry.e - half), top, transformer.pixelX(entry.e + half),
                    transformer.pixelY(0f), paint);
            if (set.j && set.f != null) {
                resetPaint(Color.DKGRAY);
                paint.setTextSize(dp(10f));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(set.f.formatTime(entry.c()), transformer.pixelX(entry.e), top - dp(4f), paint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas) {
        RectF r = viewPortHandler.getContentRect();
        for (g line : axisLeft.getLimitLines()) {
            float y = transformer.pixelY(line.getLimit());
            if (!line.a || y < r.top || y > r.bottom) {
                continue;
            }
            resetPaint(line.i);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1f));
            paint.setPathEffect(line.l);
            canvas.drawLine(r.left, y, r.right, y, paint);

            boolean left = line.m == g.a_2.LEFT_TOP || line.m == g.a_2.LEFT_BOTTOM;
            boolean above = line.m != g.a_2.LEFT_BOTTOM && line.m != g.a_2.RIGHT_BOTTOM;
            resetPaint(line.f);
            paint.setTypeface(line.d);
            paint.setTextSize(line.getTextSizePx());
            paint.setTextAlign(left ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(line.getLabel(), left ? r.left : r.right,
                    above ? y - dp(2f) : y + dp(2f) + paint.getTextSize(), paint);
        }
    }

    private void drawMarker(Canvas canvas) {
        Entry entry = highlighted == null ? null : entryAtX(highlighted.x);
        if (marker == null || entry == null) {
            return;
        }
        marker.refreshContent(entry, highlighted);
        float top = Math.max(viewPortHandler.getContentRect().top, transformer.pixelY(Math.max(entry.c(), 0f)));
        marker.draw(canvas, transformer.pixelX(entry.e), top);
    }
}
