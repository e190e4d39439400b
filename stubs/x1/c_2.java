// Stand-in for MPAndroidChart's Highlight (the library is not served here), written from this app's callers.
package x1;

/** A highlighted bar: its x and y values and the index of its data set. */
public class c_2 {
    public final float x;
    public final float y;
    public final int dataSetIndex;

    public c_2(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
