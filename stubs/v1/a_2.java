// Stand-in for MPAndroidChart's BarData (the library is not served here), written from this app's callers.
package v1;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/** The data sets of a bar chart, the bar width and whether taps may highlight bars. */
public class a_2 {
    private final List<b_2> dataSets;
    /** Bar width in x units (1 = bars touch). */
    public float j = 0.85f;
    private boolean highlightEnabled = true;
    private float yMax;

    public a_2(List<b_2> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : new ArrayList<>(dataSets);
        g();
    }

    /** Number of data sets. */
    public int c() {
        return dataSets.size();
    }

    /** The data set at index, or null when there is none. */
    public b_2 b(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    /** The entries changed: recompute the largest y. */
    public void a() {
        g();
    }

    /** Whether a tap may highlight a bar. */
    public void h(boolean enabled) {
        highlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    /** Recomputes the largest y over all data sets (used when the y axis has no maximum set). */
    public void g() {
        float max = 0f;
        for (b_2 set : dataSets) {
            for (BarEntry entry : set.getEntries()) {
                max = Math.max(max, entry.c());
            }
        }
        yMax = max;
    }

    public float getYMax() {
        return yMax;
    }
}
