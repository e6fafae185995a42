/* Stand-in for MPAndroidChart (plain: views and data holders that keep what they are given): a vertical axis. Written from this app's callers. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /** Zero and limit lines are not drawn; these settings are ignored. */
    public void setDrawZeroLine(boolean draw) {
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
    }
}
