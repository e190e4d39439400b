/*
 * Draws the step charts' x-axis labels through the charting library's renderer, setting the
 * paint's colour and size before each label is drawn.
 */
package axis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * X axis labels of the step charts: the selected (highlighted) day in colors[1], every other day in colors[0],
 * all at textSizePx pixels.
 */
public class ChartAxisRenderer extends XAxisRenderer {
    private final List<Integer> colors;
    private final int textSizePx;

    /** context is part of the caller's signature; nothing here needs it. */
    public ChartAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer,
                             List<Integer> colors, Context context, int textSizePx) {
        super(viewPortHandler, xAxis, transformer);
        this.colors = colors;
        this.textSizePx = textSizePx;
    }

    /** The label colour for a selected or an unselected day; null when no colours were given. */
    public Integer labelColor(boolean selected) {
        if (colors == null || colors.isEmpty()) {
            return null;
        }
        // With a single colour a selected label also gets colors[0]; with two or more, only
        // indexes 0 and 1 are used.
        return colors.get(selected && colors.size() > 1 ? 1 : 0);
    }

    @Override
    protected void drawLabel(Canvas c, String text, float px, float axisY, Paint paint, boolean highlighted) {
        // The colour is set for every label, selected or not, so a selected label's colour does
        // not carry over to the labels drawn after it.
        Integer color = labelColor(highlighted);
        if (color != null) {
            paint.setColor(color);
        }
        // A size of 0 or less leaves the paint's current text size.
        if (textSizePx > 0) {
            paint.setTextSize(textSizePx);
        }
        super.drawLabel(c, text, px, axisY, paint, highlighted);
    }
}
