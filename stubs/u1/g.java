// Stand-in for MPAndroidChart's LimitLine (the library is not served here), written from this app's callers.
package u1;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.components.ComponentBase;

/** A horizontal line at a y value with a label; text colour f, typeface d and text size a(float) come from the base. */
public class g extends ComponentBase {
    public enum a_2 { LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM }

    private final String label;
    private final float limit;
    /** Dash pattern of the line; null draws it solid. */
    public DashPathEffect l;
    /** Line colour. */
    public int i = Color.RED;
    /** Where the label sits. */
    public a_2 m = a_2.RIGHT_TOP;

    public g(String label, float limit) {
        this.label = label == null ? "" : label;
        this.limit = limit;
    }

    /** Makes the line solid again (clears l). */
    public void b() {
        l = null;
    }

    public String getLabel() {
        return label;
    }

    public float getLimit() {
        return limit;
    }
}
