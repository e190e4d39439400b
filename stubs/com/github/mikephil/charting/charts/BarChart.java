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
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws data set 0 as plain bars scaled to the left axis maximum, the x labels, the left axis limit lines and the
 * marker of the highlighted bar. A tap highlights the bar under it and tells the listener.
 */
public class BarChart extends View {
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Transformer transformer = new Transformer(viewPortHandler);
    private final Paint paint = new Paint();
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, transformer);
    private BarData data;
    private Highlight highlighted;
    private OnChartValueSelectedListener listener;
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

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Kept only: this stand-in never zooms. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setExtraBottomOffset(float offsetDp) {
        extraBottomOffsetDp = offsetDp;
    }

    /** Fit the chart to the screen: this stand-in never zooms, so it only redraws. */
    public void fitScreen() {
        invalidate();
    }

    /** Reset the zoom before new data: this stand-in never zooms, so it only redraws. */
    public void resetZoom() {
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
    public Transformer getTransformer(YAxis.AxisDependency side) {
        return transformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    public BarData getData() {
        return data;
    }

    /** Sets the data and clears the highlight. */
    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    /** The data changed: recompute and redraw. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    /** Highlights the bar of data set 0 at x (nothing when there is none) without telling the listener. */
    public void highlightValue(float x) {
        Entry entry = entryAtX(x);
        highlighted = entry == null ? null : new Highlight(entry.getX(), entry.getY(), 0);
        invalidate();
    }

    /** Highlights h (null clears) and, when callListener, tells the listener. */
    public void highlightValue(Highlight h, boolean callListener) {
        // The highlight is kept as given even when no bar of data set 0 sits at h.x, and it is
        // matched by x alone; MPAndroidChart clears a highlight whose entry it cannot find.
        highlighted = h;
        invalidate();
        if (callListener && listener != null) {
            Entry entry = h == null ? null : entryAtX(h.x);
            if (entry == null) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(entry, h);
            }
        }
    }

    /** The highlighted bar, or null. */
    public Highlight getHighlighted() {
        return highlighted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a tap is handled here: there is no drag, pinch or double-tap zoom, and tapping the
        // highlighted bar again highlights it anew, whereas MPAndroidChart's touch listener clears
        // it.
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
        highlightValue(hit == null ? null : new Highlight(hit.getX(), hit.getY(), 0), true);
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No legend, description, y axis labels or y grid lines are drawn and the right axis is
        // ignored, all of which MPAndroidChart handles; only the grid background, bars, left limit
        // lines, x labels and marker appear.
        super.onDraw(canvas);
        layoutContent();
        if (drawGridBackground) {
            resetPaint(Color.rgb(240, 240, 240));
            canvas.drawRect(viewPortHandler.getContentRect(), paint);
        }
        if (axisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas);
        }
        drawBars(canvas);
        if (!axisLeft.isDrawLimitLinesBehindDataEnabled()) {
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

    /**
     * Only data set 0 is drawn, hit-tested and highlighted here; MPAndroidChart handles every data
     * set.
     */
    private BarDataSet firstSet() {
        return data == null ? null : data.getDataSetByIndex(0);
    }

    private Entry entryAtX(float x) {
        BarDataSet set = firstSet();
        if (set != null) {
            for (BarEntry entry : set.getValues()) {
                if (entry.getX() == x) {
                    return entry;
                }
            }
        }
        return null;
    }

    private Entry barUnder(float px) {
        layoutContent();
        BarDataSet set = firstSet();
        float x = transformer.valueX(px);
        if (set != null) {
            for (BarEntry entry : set.getValues()) {
                if (Math.abs(entry.getX() - x) <= data.getBarWidth() / 2f) {
                    return entry;
                }
            }
        }
        return null;
    }

    /** Sets the content area (room left for the x labels) and the value ranges of the transformer. */
    private void layoutContent() {
        float pad = dp(8f);
        float labels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? xAxis.getTextSizePx() * 2f : 0f;
        float top = pad;
        float bottom = getHeight() - pad - dp(extraBottomOffsetDp);
        if (xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            top += labels;
        } else {
            bottom -= labels;
        }
        viewPortHandler.getContentRect().set(pad, top, getWidth() - pad, bottom);

        float xMin = 0f;
        float xMax = 0f;
        BarDataSet set = firstSet();
        if (set != null && !set.getValues().isEmpty()) {
            xMin = Float.MAX_VALUE;
            xMax = -Float.MAX_VALUE;
            for (BarEntry entry : set.getValues()) {
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
            }
        }
        // No room is added above the largest bar; MPAndroidChart by default leaves 10% extra space
        // at the top when no maximum is set.
        float yMax = axisLeft.getAxisMaximum() > 0f ? axisLeft.getAxisMaximum() : data != null ? data.getYMax() : 0f;
        transformer.prepare(xMin - 0.5f, xMax + 0.5f, yMax);
    }

    private void drawBars(Canvas canvas) {
        BarDataSet set = firstSet();
        if (set == null) {
            return;
        }
        RectF content = viewPortHandler.getContentRect();
        float half = data.getBarWidth() / 2f;
        for (int k = 0; k < set.getValues().size(); k++) {
            BarEntry entry = set.getValues().get(k);
            // Negative values become empty bars here, clamped at 0, while MPAndroidChart draws
            // them below the zero line.
            float top = Math.max(content.top, transformer.pixelY(Math.max(entry.getY(), 0f)));
            resetPaint(set.getColor(k));
            canvas.drawRect(transformer.pixelX(entry.getX() - half), top, transformer.pixelX(entry.getX() + half),
                    transformer.pixelY(0f), paint);
            if (set.isDrawValuesEnabled() && set.getValueFormatter() != null) {
                resetPaint(Color.DKGRAY);
                paint.setTextSize(dp(10f));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(set.getValueFormatter().getFormattedValue(entry.getY()), transformer.pixelX(entry.getX()),
                        top - dp(4f), paint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas) {
        RectF r = viewPortHandler.getContentRect();
        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = transformer.pixelY(line.getLimit());
            if (!line.isEnabled() || y < r.top || y > r.bottom) {
                continue;
            }
            resetPaint(line.getLineColor());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1f));
            paint.setPathEffect(line.getDashPathEffect());
            canvas.drawLine(r.left, y, r.right, y, paint);

            LimitLine.LimitLabelPosition position = line.getLabelPosition();
            boolean left = position == LimitLine.LimitLabelPosition.LEFT_TOP
                    || position == LimitLine.LimitLabelPosition.LEFT_BOTTOM;
            boolean above = position != LimitLine.LimitLabelPosition.LEFT_BOTTOM
                    && position != LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
            resetPaint(line.getTextColor());
            paint.setTypeface(line.getTypeface());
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
        float top = Math.max(viewPortHandler.getContentRect().top, transformer.pixelY(Math.max(entry.getY(), 0f)));
        marker.draw(canvas, transformer.pixelX(entry.getX()), top);
    }
}
