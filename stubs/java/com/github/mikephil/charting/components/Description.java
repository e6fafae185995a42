/* Stand-in for MPAndroidChart (plain: views and data holders that keep what they are given): the chart's description label (not drawn). Written from this app's callers. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
