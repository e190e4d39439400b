/*
 * Builds the chart's highlight bubble as one rounded, translucent dark TextView added to the
 * MarkerView. On each highlight, refreshContent sets the text from the entry and then lets the
 * base class lay the marker out. The entry's x serves as the bar index into the two label lists,
 * and the mode decides between a TIME detail label and a formatted value with its day label
 * beneath.
 */
package graph;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import app.speedometer.utils.ChartMode;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;
import java.util.Locale;

/**
 * The bubble over the selected bar. In TIME mode it shows that day's detail label ("Xh Ym") when there is one;
 * otherwise the bar's value (steps and time whole, distance and calories with two decimals) above the day label.
 */
public class ChartMarkerView extends MarkerView {
    private final ChartMode mode;
    private final List<String> xLabels;
    private final List<String> detailLabels;
    private final TextView textView;

    public ChartMarkerView(Context context, ChartMode mode, List<String> xLabels, List<String> detailLabels) {
        super(context);
        this.mode = mode;
        this.xLabels = xLabels;
        this.detailLabels = detailLabels;
        // Corner radius and padding are 6 dp converted with the display density, so 6 px at
        // density 1 and 18 px at density 3.
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(220, 40, 40, 40));
        background.setCornerRadius(6 * density);
        textView = new TextView(context);
        textView.setBackground(background);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        int pad = (int) (6 * density);
        textView.setPadding(pad, pad, pad, pad);
        addView(textView);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        // The text is set before the base call, which measures and lays out the marker, so the
        // bubble is sized for the new text rather than the previous one.
        textView.setText(textFor(entry));
        super.refreshContent(entry, highlight);
    }

    /** The text shown now. */
    public String getText() {
        return textView.getText().toString();
    }

    private String textFor(Entry entry) {
        // Bars sit at whole-number x positions; the cast truncates, so x 2.0 reads index 2.
        int index = (int) entry.getX();
        // The index is checked against the list, so a null or shorter list falls through to the
        // numeric text instead of throwing.
        if (mode == ChartMode.TIME && detailLabels != null && index >= 0 && index < detailLabels.size()) {
            return detailLabels.get(index);
        }
        // Distance and calories keep two decimals (3.5 gives "3.50"); steps and time are rounded
        // to whole numbers (1234.6 gives "1235").
        String value = mode == ChartMode.DISTANCE || mode == ChartMode.CALORIE
                ? String.format(Locale.getDefault(), "%.2f", entry.getY())
                : String.valueOf(Math.round(entry.getY()));
        if (xLabels != null && index >= 0 && index < xLabels.size()) {
            // Value and day label go on two lines, so "1235" and "Tue" give "1235\nTue".
            return value + "\n" + xLabels.get(index);
        }
        return value;
    }
}
