/*
 * Turns an x value of the step bar charts into its day label by index, with empty text for any
 * index outside the list. A null list becomes an empty one, so every label is then empty.
 */
package axis;

import android.content.Context;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** X axis labels of the step charts: the label at index (int) x, or "" outside the list. */
public class ChartAxisFormatter implements ValueFormatter {
    private final List<String> labels;
    /** The start of each day, in the order of the labels (kept; the labels already carry the day). */
    private final List<Long> timestamps;

    /** Report screen: day labels with the start time of each day. */
    public ChartAxisFormatter(ArrayList<String> labels, List<Long> timestamps, Context context) {
        this.labels = labels == null ? new ArrayList<>() : labels;
        this.timestamps = timestamps == null ? new ArrayList<>() : timestamps;
    }

    /** Pedometer screen: day labels only. */
    public ChartAxisFormatter(Context context, List<String> labels) {
        this.labels = labels == null ? new ArrayList<>() : labels;
        this.timestamps = new ArrayList<>();
    }

    @Override
    public String getFormattedValue(float value) {
        // The cast truncates toward zero: 2.7 gives label 2, and -0.5 gives label 0 rather than
        // empty text.
        int index = (int) value;
        return index >= 0 && index < labels.size() ? labels.get(index) : "";
    }
}
