// Stand-in for MPAndroidChart's YAxis (the library is not served here), written from this app's callers.
package u1;

import com.github.mikephil.charting.components.AxisBase;

/** A y axis; the left one's maximum scales the bars and holds the limit lines. */
public class j_2 extends AxisBase {
    public enum a_2 { LEFT, RIGHT }
}
