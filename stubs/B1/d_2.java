// Stand-in for MPAndroidChart's OnChartValueSelectedListener (the library is not served here), written from this
// app's callers.
package B1;

import com.github.mikephil.charting.data.Entry;

import x1.c_2;

/** Told when a tap on the chart selects a bar (f) or hits no bar (g). */
public interface d_2 {
    void f(Entry entry, c_2 highlight);

    void g();
}
