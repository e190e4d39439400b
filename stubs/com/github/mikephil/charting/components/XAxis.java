// Stand-in for MPAndroidChart's XAxis (the library is not served here), written from this app's callers.
package com.github.mikephil.charting.components;

/** The x axis; its position says whether its labels sit below or above the bars. */
public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    /**
     * MPAndroidChart defaults to TOP.
     */
    private XAxisPosition position = XAxisPosition.BOTTOM;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
