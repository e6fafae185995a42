/* Stand-in for MPAndroidChart (plain: views and data holders that keep what they are given): the horizontal axis. Written from this app's callers. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
