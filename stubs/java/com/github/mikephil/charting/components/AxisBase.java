/* Stand-in for MPAndroidChart (plain: views and data holders that keep what they are given): what both axes have. Written from this app's callers. */
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;

    /** Grid lines are not drawn; the dash is ignored. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /** NaN when unset, so the data decides. */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** No limit line can be added here, so there is none to remove. */
    public void removeAllLimitLines() {
    }
}
