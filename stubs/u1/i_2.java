// Stand-in for MPAndroidChart's XAxis (the library is not served here), written from this app's callers.
package u1;

import com.github.mikephil.charting.components.AxisBase;

/** The x axis; H says whether its labels sit below or above the bars. */
public class i_2 extends AxisBase {
    public enum a_2 { TOP, BOTTOM }

    public a_2 H = a_2.BOTTOM;
}
