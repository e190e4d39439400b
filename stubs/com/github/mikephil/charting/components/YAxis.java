// Stand-in for MPAndroidChart's YAxis (the library is not served here), written from this app's callers.
package com.github.mikephil.charting.components;

/** A y axis; the left one's maximum scales the bars and holds the limit lines. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }
}
