// Stand-in for MPAndroidChart's BarDataSet (the library is not served here), written from this app's callers.
package v1;

import android.graphics.Color;

import com.github.mikephil.charting.data.BarEntry;

import format.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/** The bars of one series with their colours and value labels. */
public class b_2 {
    private static final int DEFAULT_COLOR = Color.GRAY;

    private List<BarEntry> entries = new ArrayList<>();
    /** Bar colours, used by bar index and cycled when there are fewer colours than bars. */
    public List<Integer> a = new ArrayList<>();
    /** Formats the value drawn above each bar. */
    public ValueFormatter f;
    /** Whether values are drawn above the bars. */
    public boolean j = true;
    /** Int settings the callers set to 0; kept, not used in drawing. */
    public int t;
    public int x;

    public b_2(List<BarEntry> entries) {
        O(entries);
    }

    /** Replaces the entries with a copy of the given list (null gives an empty set). */
    public void O(List<BarEntry> entries) {
        this.entries = entries == null ? new ArrayList<>() : new ArrayList<>(entries);
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    /** The colour of the bar at index, cycling through a; grey when a is empty. */
    public int getColor(int index) {
        if (a == null || a.isEmpty()) {
            return DEFAULT_COLOR;
        }
        Integer color = a.get(index % a.size());
        return color == null ? DEFAULT_COLOR : color;
    }
}
